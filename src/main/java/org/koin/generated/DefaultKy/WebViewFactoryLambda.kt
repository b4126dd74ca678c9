/*
 * Factory that builds the native view for an embedded page. It creates a full-size WebView, stores
 * it in webViewState and configures it through WebViewSetup. URL changes go to onUrlChanged, and
 * page state updates hostState and validState through HostStateUpdater. The factory then focuses
 * the view, loads url and attaches back-key handling. If any step throws, an empty plain View is
 * returned instead.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.k_2
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class WebViewFactoryLambda(layoutScope: k_2, private val javaScriptEnabled: Boolean, private val onUrlChanged: (String) -> Unit, private val url: String, private val webViewState: MutableState<WebView?>, private val hostState: MutableState<HostState?>, private val validState: MutableState<ValidState?>, private val onBack: () -> Unit) : Lambda<View>(1), Function1<Context, View> {
    override fun invoke(context: Context): View {
        return runCatching {
            val webView = WebView(context)
            // This is stored before setup, so if a later step throws, webViewState still holds
            // this WebView while a plain View is returned.
            webViewState.value = webView
            webView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            WebViewSetup.setupWebView(webView, javaScriptEnabled, onUrlChanged = onUrlChanged, onPageStateChanged = HostStateUpdater(hostState, validState))
            webView.requestFocus()
            webView.loadUrl(url)
            // apply returns the WebView itself, so it becomes the result. Only a failure turns the
            // result into null, which is then replaced by View(context).
            webView.apply { setBackKeyListener(WebViewSetupAction(webView, onBack)) }
        }.getOrElse { null } ?: View(context)
    }
}
