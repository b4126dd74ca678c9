/*
 * Chooses where a URL opens. A URL containing ".pdf" is sent to another app through an ACTION_VIEW
 * intent, and any other URL loads in the given WebView. If starting the activity throws, for
 * example when no app handles the intent, a long toast shows the browser_not_found string.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.Toast

class WebViewUrlHandler(
        private val context: Context,
        private val webView: WebView
) : (String) -> Unit {
    override fun invoke(url: String) {
        // This is a plain substring test, so ".pdf" anywhere in the URL, including a query string,
        // takes this branch.
        if (url.contains(".pdf")) {

            val uri: Uri = Uri.parse(url)
            runCatching {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                context.startActivity(intent)
            }.onFailure {
                Toast.makeText(
                        context,
                        context.getString(sid.sdk.auth.R.string.browser_not_found),
                        Toast.LENGTH_LONG
                )
                        .show()
            }
        } else {
            webView.loadUrl(url)
        }
    }
}
