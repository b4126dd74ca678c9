/*
 * Holds every argument of an ErrorScreenType1WithBubble call, including the modifier, preferences,
 * enabled state and the change and dismiss callbacks, and repeats that call with the composer it
 * is invoked with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import sid.sdk.global.models.SIDPreferences

class PreferencesContentLambda(
  @JvmField val modifier: Modifier,
  @JvmField val preferences: SIDPreferences,
  @JvmField val enabled: Boolean,
  @JvmField val onChange: Function1<Boolean, Unit>,
  @JvmField val onDismiss: Function0<Unit>,
  @JvmField val changedFlags: Int,
  @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, composer1: Int) {
    // The incoming int is ignored: the captured flags get their lowest bit set before
    // updateChangedFlags.
    ErrorScreenType1WithBubble(modifier, preferences, enabled, onChange, onDismiss, composer,
        updateChangedFlags(changedFlags or 1), defaultFlags)
  }
}
