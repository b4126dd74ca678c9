/*
 * Replays a BrowserHeaderText call with the stored text and modifier under whichever composer
 * invokes it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

class LoadingWebViewContentLambda(
  val text: String?,
  val modifier: Modifier?,
  val webViewSpinner: Int,
  val webViewBackground: Int
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // webViewSpinner, with bit 1 forced on, goes through updateChangedFlags as the change flags,
    // and webViewBackground is passed unchanged.
    TextCollection.BrowserHeaderText(
      text,
      modifier,
      composer,
      RecomposeScopeImplKt.updateChangedFlags(this.webViewSpinner or 1),
      this.webViewBackground
    )
  }
}
