/*
 * Holds every argument of a MenuItem call and repeats that call with the composer it is invoked
 * with, drawing the same state, modifier, color, shape and content again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposeContentLambda11(
  @JvmField val state: ELKHotKey,
  @JvmField val modifier: Modifier,
  @JvmField val color: Long,
  @JvmField val shape: androidx.compose.ui.graphics.p1_2,
  @JvmField val content: Function2<Composer, Int, Unit>,
  @JvmField val changedFlags: Int,
  @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, composer1: Int) {
    // The incoming int is not used: the captured flags get their lowest bit set and pass through
    // updateChangedFlags, while defaultFlags are passed as captured.
    MenuItem(state, modifier, color, shape, content, composer, updateChangedFlags(changedFlags or 1),
        defaultFlags)
  }
}
