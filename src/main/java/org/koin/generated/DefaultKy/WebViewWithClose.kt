/*
 * Shows a WebView under a navigation bar, with a loading overlay, an animated minimized card and
 * system back handling. A view model is resolved per URL from the current ViewModelStoreOwner.
 * Local state holders (URL, error, loading, back flag, overlay visibility, card text) are created
 * once and passed to WebViewFactory and WebViewStateUpdater. The bar reports its height through a
 * callback that sets topPadding, which pads the WebView and the overlay so both sit below the bar.
 * Back from the bar or the system calls onBack and clears the error state, and leaving composition
 * clears it too.
 */
package org.koin.generated.DefaultKy

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
fun WebViewWithClose(
    url: () -> String,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    onBack: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onUrlChanged: (String) -> Unit = {},
    onPageStarted: (String) -> Unit = {},
    onError: () -> Unit = {},
    onFullscreen: () -> Unit = {},
) {
    val currentUrl = url()
    // Throws when no owner is in composition, so this must run under a host that provides one,
    // such as an activity or a navigation entry.
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // The view model is keyed by the current URL
    val resolvedVm = remember(currentUrl, null) {
        // Recomputed only when currentUrl changes, since the null key is constant: a new URL
        // resolves another view model, while recompositions with the same URL reuse it.
        resolveViewModelState(owner, WebViewModel::class, currentUrl)
    }.value as WebViewModel
    // Seeded once from url(). Because remember has no key here, later url values do not reseed it.
    val urlState  = remember { mutableStateOf(url()) }
    val webViewState = remember { mutableStateOf("") }
    val errorState = remember { mutableStateOf<Throwable?>(null) }
    val loading   = remember { mutableStateOf(false) }
    val canGoBack = remember { mutableStateOf(false) }
    // The overlay starts visible only when the view model's isFullscreen is null.
    val isVisible = remember { mutableStateOf(resolvedVm.isFullscreen == null) }

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Starts at AppDimens.topBarHeight until WebViewNavigationBar reports its measured height.
        val topPadding = remember { mutableStateOf(AppDimens.topBarHeight) }

        // factory builds the view once and keeps these same state holders, so its callbacks write
        // into the states read below. update runs again on recomposition.
        AndroidView(
            factory = WebViewFactory(this@Box, onRefresh, onPageStarted, onUrlChanged, onError, onFullscreen, resolvedVm, errorState, isVisible, loading, webViewState, urlState, onBack, onClose),
            modifier = Modifier
                .padding(top = topPadding.value),
            update = WebViewStateUpdater(resolvedVm, urlState, canGoBack),
        )

        LoadingWebViewScreen(
            visible = isVisible.value,
            modifier = Modifier.padding(top = topPadding.value)
        )

        // Remembered against topPadding so the bar receives the same lambda instance across
        // recompositions.
        val topPaddingCallback: (Dp) -> Unit = remember(topPadding) {
            { height ->
                topPadding.value = height
            }
        }

        WebViewNavigationBar(
            isLoading = { loading.value },
            modifier = Modifier,
            onBack = {
                onBack()
                errorState.value = null
            },
            onClose = onClose,
            onPaddingChanged = topPaddingCallback
        )
    }

    AnimatedVisibility(
        visible = !webViewState.value.isNullOrBlank(),
        enter = EnterExitTransitions.enterTransition,
        exit = EnterExitTransitions.exitTransition
    ) {
        MinimizedWebViewCard(
            title = webViewState.value,
            url = webViewState.value,
            modifier = modifier,
            onClose = onClose,
            onExpand = onFullscreen
        )
    }

    // Mirrors the bar's back action: it forwards to onBack, then drops any stored error.
    BackHandler(onBack = {
        onBack()
        errorState.value = null
    })

    // The Unit key means this effect starts once, and the error is cleared only on disposal.
    DisposableEffect(Unit) {
        onDispose {
            errorState.value = null
        }
    }
}
