package org.koin.generated.DefaultKy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import sid.sdk.auth.R

/**
 * Opens [uri] with an ACTION_VIEW intent.
 *
 * If starting the activity fails, a [Toast] with `R.string.browser_or_webview_not_found`
 * is shown. [onFallback] is invoked in every case.
 */
internal fun openBrowser(
    context: Context,
    uri: Uri,
    onFallback: () -> Unit,
): suspend kotlinx.coroutines.n0_2.() -> Unit = {
    val resolveResult = runCatching {
        val baseIntent = Intent(Intent.ACTION_VIEW)
        baseIntent.data = uri
        // An exception from startActivity, such as no activity handling the URI, is caught by
        // runCatching and leads to the toast rather than a crash.
        context.startActivity(baseIntent)
    }
    if (!resolveResult.isSuccess) {
        Toast.makeText(
            context,
            context.getString(R.string.browser_or_webview_not_found),
            Toast.LENGTH_LONG
        ).show()
    }
    onFallback()
}
