/*
 * Binds a WebView and onLoaded so that each call hands both to goBackOrRun.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView

class WebViewLoadAction(
    private val webView: WebView,
    private val onLoaded: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        goBackOrRun(webView, onLoaded)
    }
}
