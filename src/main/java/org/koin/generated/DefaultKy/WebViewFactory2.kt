/*
 * Creates the WebView for an embedded page. It stores the view in webViewState, makes it fill its
 * parent, and wires page callbacks through configureWebViewClient. It then either restores
 * urlHolder.savedState or loads the URL in urlState, and attaches a back key listener. Any
 * exception during setup is caught, in which case onFallback runs and a plain View is returned.
 * The instance parameter is not kept.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.MutableState

class WebViewFactory2(
    instance: BoxScopeInstance,
    private val onPageStarted: () -> Unit,
    private val onUrlChanged: (String) -> Unit,
    private val onPageFinished: (String) -> Unit,
    private val onError: () -> Unit,
    private val onRetry: () -> Unit,
    private val urlHolder: WebViewModel,
    private val webViewState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val textState: MutableState<String>,
    private val urlState: MutableState<Any?>,
    private val onLoaded: () -> Unit,
    private val onFallback: () -> Unit
) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        val result = runCatching {
            val webView = WebView(context)
            // This is set before any step that can throw, so it holds this WebView even when a
            // later step fails.
            webViewState.value = webView
            // -1 is MATCH_PARENT for both width and height.
            webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
            configureWebViewClient(
                webView = webView,
                stateCallback = WebViewNavigationCallback(
                    view = webView,
                    isLoading = loadingState,
                    hasError = errorState
                ),
                onPageStarted = onPageStarted,
                onUrlChanged = onUrlChanged,
                onPageFinished = onPageFinished,
                errorCallback = TextChangeCallback(
                    holder = urlHolder,
                    view = webView,
                    errorState = errorState
                ),
                onError = onError,
                backStateCallback = TextStateSetter(textState = textState),
                onRetry = onRetry
            )
            webView.requestFocus()
            val savedState = urlHolder.savedState
            if (savedState == null) {
                // The cast throws when urlState holds null or a non-String; runCatching turns that
                // into the fallback View.
                val url = urlState.value as String
                webView.loadUrl(url)
            } else {
                // A saved Bundle takes priority, so the URL in urlState is not loaded.
                webView.restoreState(savedState)
            }
            // Back presses go to WebViewLoadAction, which hands this view and onLoaded to
            // goBackOrRun.
            WebViewKeyListener.setBackKeyListener(
                view = webView,
                onBackPress = WebViewLoadAction(
                    webView = webView,
                    onLoaded = onLoaded
                )
            )
            webView
        }
        // Falls back to an empty View when the WebView could not be created
        var view: View? = result.getOrNull()
        if (view == null) {
            onFallback()
            view = View(context)
        }
        return view
    }
}
