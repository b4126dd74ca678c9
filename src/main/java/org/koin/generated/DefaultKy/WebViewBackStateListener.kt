/*
 * Loading-change callback that writes the loading flag and the WebView's current canGoBack value
 * into Compose state, so readers of either state recompose.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewBackStateListener(
        private val webView: WebView,
        private val loadingState: MutableState<Boolean>,
        private val canGoBackState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        loadingState.value = isLoading
        canGoBackState.value = webView.canGoBack()
    }
}
