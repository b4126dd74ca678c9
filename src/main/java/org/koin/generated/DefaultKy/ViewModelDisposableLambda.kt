/*
 * Maps a DisposableEffectScope to a WebViewDisposable built from the given WebViewModel and the
 * shared WebView state, and ignores the scope itself.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class ViewModelDisposableLambda(
    val viewModel: WebViewModel,
    val currentWebView: MutableState<WebView?>
)  : (DisposableEffectScope) -> Any? {
    override fun invoke(scope: DisposableEffectScope): Any {
        return WebViewDisposable(viewModel, currentWebView)
    }
}
