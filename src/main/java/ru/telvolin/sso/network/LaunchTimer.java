/*
 * Counts down a launch timeout for a WebView. When it expires, it reports a timeout load error to
 * the AuthWebViewClient together with the view's current URL.
 */
package ru.telvolin.sso.network;

import android.os.CountDownTimer;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LaunchTimer extends CountDownTimer {

    public final WebView webView;

    public final AuthWebViewClient errorReporter;

    public LaunchTimer(WebView webView, AuthWebViewClient errorReporter,
            long durationMillis, long intervalMillis) {
        super(durationMillis, intervalMillis);
        this.webView = webView;
        this.errorReporter = errorReporter;
    }

    /**
     * Intermediate ticks are ignored; only expiry has an effect.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // A null WebView still produces a report, with a null URL, but errorReporter must be
        // non-null or the call throws.
        String url = webView != null ? webView.getUrl() : null;
        errorReporter.handleLoadError(webView, "launchTimer timeout", WebViewClient.ERROR_TIMEOUT, url);
    }
}
