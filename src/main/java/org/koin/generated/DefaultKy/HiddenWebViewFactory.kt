/*
 * Builds a focused, invisible 1×1 WebView whose back key triggers onReady, as a view factory that
 * takes a Context.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

internal class HiddenWebViewFactory(
    private val onReady: () -> Unit
) : (Context) -> View {
    override fun invoke(context: Context): View {
        // Any throwable during WebView setup is swallowed, and a plain empty View is returned in
        // its place.
        return runCatching {
            createConfiguredWebView(context)
        }.getOrNull() ?: View(context)
    }

    private fun createConfiguredWebView(context: Context): View {
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(1, 1)
            requestFocus()
            WebViewKeyListener.setBackKeyListener(this, UnitActionWrapper(onReady))
            visibility = View.INVISIBLE
        }
    }
}
