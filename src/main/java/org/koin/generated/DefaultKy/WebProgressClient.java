/*
 * WebChromeClient that calls state.onFinished with false each time the reported progress is
 * exactly 100; all lower progress values are ignored.
 */
package org.koin.generated.DefaultKy;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebProgressClient extends WebChromeClient {
    public final WebState state;

    public WebProgressClient(WebState state) {
        this.state = state;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            state.onFinished.invoke(Boolean.FALSE);
        }
    }
}
