package org.koin.generated.DefaultKy

import android.webkit.WebView

/**
 * Передаёт введённую строку в WebView.
 */
class LoadUrlLambda(
    val webView: WebView
)  : (String) -> Unit {
    /**
     * The input is passed on unchanged, and loadInput decides how it is loaded.
     */
    override fun invoke(input: String) {
        loadInput(webView, input)
    }
}
