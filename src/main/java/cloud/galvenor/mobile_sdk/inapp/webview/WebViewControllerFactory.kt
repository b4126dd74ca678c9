/*
 * Adds a create extension to WebViewController.Factory that always returns an
 * AndroidWebViewController, passing context, both flags and the log callback through unchanged.
 */
package cloud.galvenor.mobile_sdk.inapp.webview

import android.content.Context

fun WebViewController.Factory.create(
    context: Context,
    isDebug: Boolean,
    isVerbose: Boolean,
    log: (String) -> Unit,
): WebViewController {
    return AndroidWebViewController(
        context,
        isDebug,
        isVerbose,
        log,
    )
}
