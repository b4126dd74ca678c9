/*
 * Holds every argument of an OfferMediumDescriptionText call, including the text, style, color,
 * enabled state and callback, and repeats that call with the composer it is invoked with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class TextFieldComposableLambda(
  @JvmField val text: String,
  @JvmField val modifier: Modifier,
  @JvmField val textStyle: androidx.compose.ui.text.style.i_2,
  @JvmField val color: Long,
  @JvmField val enabled: Boolean,
  @JvmField val callback: Function1<Boolean, Unit>,
  @JvmField val changedFlags: Int,
  @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, composer1: Int) {
    // The incoming int is ignored: the captured flags get their lowest bit set and pass through
    // updateChangedFlags, and defaultFlags are passed unchanged.
    OfferMediumDescriptionText(text, modifier, textStyle, color, enabled, callback, composer,
        updateChangedFlags(changedFlags or 1), defaultFlags)
  }
}
