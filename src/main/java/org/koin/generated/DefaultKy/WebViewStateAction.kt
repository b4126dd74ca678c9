/*
 * Reads the WebView held in webViewState at call time and passes it, with onLoaded, to
 * goBackOrRun.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewStateAction(
    private val onLoaded: () -> Unit,
    private val webViewState: MutableState<Any?>
) : Function0<Unit> {
    override fun invoke() {
        goBackOrRun(
            webViewState.value as WebView,
            onLoaded
        )
    }
}
