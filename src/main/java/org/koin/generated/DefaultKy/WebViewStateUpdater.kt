/*
 * Updates an existing view. For a WebView, it loads urlState's URL when urlHolder has no saved
 * state, then copies canGoBack() into canGoBackState. Any other view is left untouched.
 */
package org.koin.generated.DefaultKy

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewStateUpdater(
    private val urlHolder: WebViewModel,
    private val urlState: MutableState<String>,
    private val canGoBackState: MutableState<Boolean>
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (view is WebView) {
            // Load the URL only when there is no saved state to restore
            if (urlHolder.savedState == null) {
                val currentUrl = urlState.value
                (view as WebView).loadUrl(currentUrl)
                (view as WebView).saveState(Bundle())
            }
            // This reads history right after any loadUrl call, which only starts loading, so it
            // does not yet count the new page.
            val canGoBack = (view as WebView).canGoBack()
            canGoBackState.value = canGoBack
        }
    }
}
