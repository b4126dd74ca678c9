/*
 * A shared WebView, URL and flag callback whose invoke does nothing.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView

object NoOpWebViewCallback : Function3<WebView, String, Boolean, Unit> {
    override fun invoke(view: WebView, url: String, isError: Boolean) {}
}
