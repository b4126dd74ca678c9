/*
 * Opens the URI in an external VIEW activity from the WebView's context, then calls onUriOpened
 * even when starting the activity threw.
 */
package org.koin.generated.DefaultKy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView

class OpenUriHandler(
    private val onUriOpened: (Uri) -> Unit,
    private val view: WebView
) : Function1<Uri, Unit> {
    override fun invoke(uri: Uri) {
        // Failures to open the URI externally are ignored
        runCatching {
            val context = view.context
            val intent = Intent("android.intent.action.VIEW", uri)
            // This flag lets startActivity work when the view's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        onUriOpened(uri)
    }
}
