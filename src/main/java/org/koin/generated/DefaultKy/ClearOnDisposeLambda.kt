/*
 * Maps any DisposableEffectScope to a WebViewReleaser built on the shared WebView state, and
 * ignores the scope itself.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class ClearOnDisposeLambda(
    val currentWebView: MutableState<WebView?>
)  : (DisposableEffectScope) -> Any? {
    override fun invoke(scope: DisposableEffectScope): Any {
        return WebViewReleaser(currentWebView)
    }
}
