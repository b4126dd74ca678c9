/*
 * Loads the captured URL when the given view is a WebView, then copies that WebView's canGoBack
 * result into shared state. Any other view is ignored.
 */
package org.koin.generated.DefaultKy

import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableState

/** コンパイラ生成。View が WebView なら URL を読み込み、canGoBack を同期する。 */
internal class WebViewLoadUrlLambda(
    private val canGoBack: MutableState<Boolean>,
    private val url: String,
) : (View) -> Unit {
    override fun invoke(webView: View) {
        (webView as? WebView)?.let { wv ->
            wv.loadUrl(url)
            canGoBack.value = wv.canGoBack()
        }
    }
}
