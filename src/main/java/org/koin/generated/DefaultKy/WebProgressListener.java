/*
 * WebChromeClient that calls callback.onFinished with false each time the reported progress is
 * exactly 100; all lower progress values are ignored.
 */
package org.koin.generated.DefaultKy;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebProgressListener extends WebChromeClient {
    public final WebCallbacks callback;

    public WebProgressListener(WebCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            callback.onFinished.invoke(Boolean.FALSE);
        }
    }
}
