package org.koin.generated.DefaultKy

import android.webkit.WebView

// Передаёт WebView и колбэк в goBackOrRun
class WebViewSetupAction(
    val webView: WebView,
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The callback is only passed through; goBackOrRun decides whether it runs.
        webView.goBackOrRun(callback)
    }
}
