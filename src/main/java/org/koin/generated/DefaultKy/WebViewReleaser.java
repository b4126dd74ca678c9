/*
 * Compose disposal result that destroys the WebView held in the given state; a null value is
 * skipped, and the state is left as it is.
 */
package org.koin.generated.DefaultKy;

import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class WebViewReleaser implements DisposableEffectResult {
    public final MutableState webViewState;

    public WebViewReleaser(MutableState webViewState) {
        this.webViewState = webViewState;
    }

    @Override
    public final void dispose() {
        WebView webView = (WebView) webViewState.getValue();
        if (webView != null) {
            webView.destroy();
        }
    }
}
