@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import sid.sdk.ui.models.root.ELKCustomElement

class CustomElementComposableLambda(
  @JvmField val `element`: ELKCustomElement,
  @JvmField val modifier: Modifier,
  @JvmField val changedFlags: Int,
  @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  /**
   * Compose calls this to run showShimmer again with the captured element and modifier. Setting
   * bit 0 makes it re-run. The Int argument is ignored.
   */
  override fun invoke(composer: Composer, composer1: Int) {
    // showShimmer is composable and this invoke is not, so it runs in a composable lambda that is
    // called in its compiled form, with this composer.
    val shimmerContent: @Composable () -> Unit = { showShimmer(element, modifier) }
    @Suppress("UNCHECKED_CAST")
    val compiledShimmerContent = shimmerContent as (Composer, Int) -> Unit
    compiledShimmerContent(composer, updateChangedFlags(changedFlags or 1))
  }
}
