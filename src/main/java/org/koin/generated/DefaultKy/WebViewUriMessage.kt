/*
 * Wraps a Uri and, when invoked, returns a log text that embeds it.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class WebViewUriMessage(val uri: Uri) : () -> String {
    override fun invoke(): String {
        return "SidWebView - uri - ${uri}"
    }
}
