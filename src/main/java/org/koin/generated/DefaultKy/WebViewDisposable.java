/*
 * Compose disposal result that destroys the WebView held in the given state, if there is one, and
 * then clears the holder's webView reference.
 */
package org.koin.generated.DefaultKy;

import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class WebViewDisposable implements DisposableEffectResult {
    public final WebViewModel holder;
    public final MutableState webViewState;

    public WebViewDisposable(WebViewModel holder, MutableState webViewState) {
        this.holder = holder;
        this.webViewState = webViewState;
    }

    @Override
    public final void dispose() {
        WebView webView = (WebView) webViewState.getValue();
        if (webView != null) {
            webView.destroy();
        }
        // The holder is cleared even when the state already held null, while the state itself
        // keeps its old value.
        holder.webView = null;
    }
}
