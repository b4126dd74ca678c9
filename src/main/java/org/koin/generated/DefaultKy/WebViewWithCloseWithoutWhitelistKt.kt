/*
 * Shows a page in an Android WebView beneath a navigation bar, with a loading overlay, back
 * handling and disposal. It resolves a WebViewViewModel for the current URL and keeps shared
 * states: the WebView, the loading flag, the no-WebView flag and the URL before navigation. It
 * hands these to WebViewFactory, WebViewLoadedCallback and the bar so each sees the others'
 * updates. A URL ending in .pdf is also sent to an external viewer.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import sid.sdk.auth.R

@Composable
fun WebViewWithCloseWithoutWhitelist(
    url: () -> String,
    modifier: Modifier = Modifier,
    onError: () -> Unit = DefaultTints.unit0,
    onLoaded: () -> Unit = DefaultTints.unit0,
    onReady: () -> Unit = DefaultTints.unit0,
    onUrlChanged: (String) -> Unit = DefaultTints.unit1,
    onNavigate: (url: String) -> Unit = DefaultTints.unit1,
    onPageFinish: () -> Unit = DefaultTints.unit0,
    onDispose: () -> Unit = DefaultTints.unit0
) {
    // url() is read on every recomposition, and its value keys the view model lookup below.
    val currentUrl: String = url()
    // Composing without a ViewModelStoreOwner in scope throws instead of continuing.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Keyed on currentUrl, so a changed URL makes viewModelLazy run again with the new URL.
    val viewModel: WebViewViewModel = remember(currentUrl, null) {
        viewModelLazy(viewModelStoreOwner, WebViewViewModel::class, currentUrl, null)
    }.value

    // This remember has no key, so urlState takes url() only on first composition and does not
    // follow later changes.
    val urlState = remember { mutableStateOf(url()) }
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    // Starts true when the view model holds no WebView yet. The loading screen is visible while it
    // stays true.
    val hasNoWebView: MutableState<Boolean> = remember { mutableStateOf(viewModel.webView == null) }
    // The suffix test is case-sensitive: "doc.pdf" gives true and "doc.PDF" gives false. It is
    // recomputed whenever urlState.value changes.
    val isPdf: MutableState<Boolean> = remember(urlState.value) { mutableStateOf(urlState.value.endsWith(".pdf")) }
    val beforeNavigationState = remember { mutableStateOf(urlState.value) }
    val context: Context = LocalContext.current

    // PDFs are handed to an external app instead of being shown in the WebView
    if (isPdf.value) {
    // Keyed on the URL, so the viewer is launched once per distinct URL rather than on every
    // recomposition.
    LaunchedEffect(urlState.value) {
        val uri: Uri = Uri.parse(urlState.value)
        // runCatching turns a failed startActivity, such as when no app handles the VIEW intent,
        // into a failed Result instead of a crash.
        val intent1: Result<Unit> = kotlin.runCatching {
            val intent: Intent = Intent("android.intent.action.VIEW")
            intent.setData(uri)
            context.startActivity(intent)
        }

        if (!intent1.isSuccess) {
            val toast: Toast = Toast.makeText(context, context.getString(R.string.browser_not_found), Toast.LENGTH_LONG)
            toast.show()
        }

        // onLoaded runs whether or not the external app opened.
        onLoaded()
    }
    }

    // Both actions are remembered once, so they keep the onLoaded from the first composition even
    // if a new one is passed later.
    val onReload: MutableState<() -> Unit> = remember { mutableStateOf<() -> Unit>(TextStateSetterLambda(onLoaded, webViewState)) }
    val onClose: MutableState<() -> Unit> = remember { mutableStateOf<() -> Unit>(InvokeAction(onLoaded)) }

    Box(modifier = modifier.fillMaxSize()) {
        val density = LocalDensity.current
        // Converts the status bar inset from pixels to dp: 72 px at density 3 gives 24 dp.
        val statusBarHeight: Dp = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
        // Remembered once, so later inset changes do not reset it. The same state pads the web
        // view and the loading screen and is handed to the bar's padding callback.
        val topPadding: MutableState<Dp> = remember { mutableStateOf(statusBarHeight + AppDimens.topBarHeight) }

        // An exception thrown while this block runs goes to onError instead of propagating, and
        // the overlay and bar below are still composed.
        kotlin.runCatching {
            val modifier1: Modifier = Modifier.padding(top = topPadding.value)
            val box: WebViewFactory = WebViewFactory(
                this,
                onReady = onReady,
                onNavigate = onNavigate,
                onPageFinish = onPageFinish,
                onDispose = onDispose,
                viewModel = viewModel,
                webViewState = webViewState,
                hasNoWebView = hasNoWebView,
                isLoading = isLoading,
                beforeNavigationState = beforeNavigationState,
                onLoaded = onLoaded,
                onError = onError,
            )
            AndroidView(
                factory = box,
                modifier = modifier1,
                update = WebViewLoadedCallback(
                    viewModel = viewModel,
                    beforeNavigationState = beforeNavigationState,
                    isLoading = isLoading,
                )
            )
        }.onFailure {
            onError()
        }

        // Drawn after the AndroidView inside the Box, so it sits on top of the web view while
        // visible.
        LoadingWebViewScreen(
            visible = hasNoWebView.value,
            modifier = Modifier.padding(top = topPadding.value)
        )

        // isLoading is the same state object each time, so the getter is built once and reads the
        // flag on each call.
        val loadingStateGetter = remember(isLoading) { LoadingStateGetter(isLoading) }
        val reload: () -> Unit = onReload.value
        val close: () -> Unit = onClose.value
        val applyTopPadding = remember(topPadding) { WebViewNavigationBarApplyTopPadding(topPadding) }
        WebViewNavigationBar(loadingStateGetter, Modifier, reload, close, applyTopPadding)
    }

    BackHandler(
        onBack = remember(webViewState, onLoaded) {
            WebViewReloadAction(onLoaded, webViewState)
        }
    )

    // The Unit key runs the effect once on entering composition, and its dispose part runs on
    // leaving.
    DisposableEffect(Unit, DisposableEffectFactory(viewModel, onDispose, webViewState))
}
