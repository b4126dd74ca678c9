/*
 * Builds the explicit Intent that opens SIDWebAuthActivity, passing the target URI as an extra.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.Intent
import android.net.Uri
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

internal object WebAuthIntents {

    @JvmStatic
    fun createWebAuthIntent(activityContext: Context, uri: Uri): Intent =
        Intent(activityContext, SIDWebAuthActivity::class.java).apply {
            // The URI travels as a string, so the receiver must parse it back into a Uri.
            putExtra("SIDWebAuthActivity", uri.toString())
        }
}
