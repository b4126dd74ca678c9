/*
 * On each call, reads the WebView held in state at that moment, which may be null, and passes it
 * with onAction to WebViewBridge.goBackOrRun.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewActionLambda(
    private val onAction: () -> Unit,
    private val webViewState: MutableState<WebView?>
) : () -> Unit {
    override fun invoke() {
        WebViewBridge.goBackOrRun(webViewState.value, onAction)
    }
}
