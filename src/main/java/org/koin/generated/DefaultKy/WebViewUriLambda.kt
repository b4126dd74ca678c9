/*
 * Function object that returns a label string containing the given web view URI.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class WebViewUriLambda(val uri: Uri) : () -> String {
    override fun invoke(): String {
        return "SidWebView - uri - ${uri}"
    }
}
