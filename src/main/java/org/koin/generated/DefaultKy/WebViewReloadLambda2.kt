/*
 * Reads the state's WebView at call time rather than at construction, and passes it, possibly
 * null, with onDismiss to WebViewBridge.goBackOrRun.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewReloadLambda2(
    private val onDismiss: () -> Unit,
    private val webViewState: MutableState<WebView?>
) : () -> Unit {
    override fun invoke() {
        WebViewBridge.goBackOrRun(webViewState.value, onDismiss)
    }
}
