/*
 * Hands each received string, together with its WebView, to WebViewBridge.typeText.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView

class LoadUrlLambda2(private val webView: WebView) : (String) -> Unit {
    override fun invoke(input: String) {
        WebViewBridge.typeText(webView, input)
    }
}
