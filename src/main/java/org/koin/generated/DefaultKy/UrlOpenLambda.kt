/*
 * Offers each URI to an external app through ACTION_VIEW in a new task unless skipExternal is set,
 * then passes the same URI to onUri.
 */
package org.koin.generated.DefaultKy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView

/** コンパイラ生成の Function1。skipExternal でなければ URI を外部アプリで開き、その後 onUri に渡す。 */
internal class UrlOpenLambda(
    private val onUri: (Uri) -> Unit,
    private val skipExternal: Boolean,
    private val view: WebView,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        try {
            if (!skipExternal) view.context.startActivity(Intent(Intent.ACTION_VIEW, uri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        } catch (e: Throwable) {
            // Ignore launch errors
        }
        // Reached even when startActivity throws, because the catch takes every Throwable.
        onUri(uri)
    }
}
