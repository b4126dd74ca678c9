/*
 * Sets up WebViews for the auth flow. Both setup functions enable JavaScript and DOM storage,
 * block file and content access, turn off caching, and wipe history, cache and form data. Each
 * then gets an optional trust manager from a lazily created holder, wraps the caller's callbacks
 * in handler objects, and installs a custom WebViewClient. The client must be installed before any
 * page is loaded. Two small helpers handle back navigation and typing text into the page.
 */
package org.koin.generated.DefaultKy

import android.view.inputmethod.EditorInfo
import android.webkit.WebSettings
import android.webkit.WebView
import kotlin.LazyThreadSafetyMode
import javax.net.ssl.X509TrustManager

val primaryLazy = lazy(PrimaryValueProvider)
val secondaryLazy = lazy(SecondaryValueProvider)
val tertiaryLazy = lazy(TertiaryValueProvider)

/**
 * Configures a WebView with all necessary settings and client.
 */
fun WebView.setupWebView(
    runDeeplinkOnLoad: Boolean = false,
    processActivityResult: Boolean = false,
    onLoad: (String) -> Unit = {},
    onError: () -> Unit = {},
    deeplinkWasRun: (String) -> Unit = {},
    onPdfLink: (String) -> Unit = {},
    onRedirectCt: () -> Unit = {},
    cancelSmsInput: () -> Unit = {},
    startUpdateHost: (Any?, Any?) -> Unit
) {
    // The lazy is local to this call, so SYNCHRONIZED guards only this call. The trust manager is
    // reused across calls only if TrustHolderInitializer returns the same shared holder each time.
    val trustHolderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TrustHolderInitializer)
    settings.javaScriptEnabled = true
    settings.allowContentAccess = false
    settings.allowFileAccess = false
    settings.domStorageEnabled = true
    settings.cacheMode = WebSettings.LOAD_NO_CACHE
    // The history, cache and form data are cleared on every setup, so no earlier session's state
    // stays. The true argument also clears cached files on disk.
    clearHistory()
    clearCache(true)
    clearFormData()

    // The trust manager is built once per holder; a failure leaves the client without one
    val trustHolder = trustHolderLazy.value
    val sslInterceptor: X509TrustManager? = runCatching {
        trustHolder.cachedTrustManager
            ?: trustHolder.createTrustManager(trustHolder.trustSource).also { trustHolder.cachedTrustManager = it }
    }.getOrNull()

    val navigationHandler = DefaultRedirectHandler
    // This handler reaches the client through its startUpdateHost parameter, not its
    // shouldOverrideUrl parameter.
    val editorActionHandler = ValidatedInputHandler(startUpdateHost, cancelSmsInput)

    val onRun = WebViewDeeplinkHandler(deeplinkWasRun, runDeeplinkOnLoad, this)
    val externalUrlService = WebViewRedirectHandler(this, onRedirectCt)
    // The loading callback is a no-op, so only a found PDF link reaches the caller, through
    // onPdfLink.
    val onUrlWithUtm = WebViewPdfLinkHandler(
        onLoading = {},
        webView = this,
        onPdfFound = onPdfLink,
    )
    val onPageFinished: (String) -> Unit = onLoad
    val onReceivedError: () -> Unit = onError

    webViewClient = TrustingWebViewClient(
        sslInterceptor = sslInterceptor,
        startUpdateHost = editorActionHandler,
        shouldOverrideUrl = navigationHandler,
        onRun = onRun,
        externalUrlService = externalUrlService,
        onUrlWithUtm = onUrlWithUtm,
        onPageFinished = onPageFinished,
        onReceivedError = onReceivedError
    )

    // SharedLaunchers.onResult is a single shared slot. Whichever WebView was set up last with
    // processActivityResult true receives activity results.
    if (processActivityResult) {
        SharedLaunchers.onResult = LoadUrlLambda(this)
    }
}

/**
 * Goes back when there is history. A null WebView, or one with no earlier page, runs the listener
 * instead.
 */
fun goBackOrRun(webView: WebView?, backButtonListener: (() -> Unit)) {
    if (webView != null && webView.canGoBack()) {
        webView.goBack()
    } else {
        backButtonListener.invoke()
    }
}

/**
 * Helper to send text input to WebView
 */
fun WebView.typeText(text: String) {
    // If no input connection is returned, nothing is typed. Otherwise each Char is committed on
    // its own with cursor position 1, which puts the cursor after the inserted character.
    val inputConnection = onCreateInputConnection(EditorInfo())
    inputConnection?.apply {
        for (ch in text) {
            commitText("" + ch, 1)
        }
    }
}

/**
 * Follows the same settings and trust steps as setupWebView, but uses a different trust holder
 * initializer, a no-op URL override, and handlers that send URIs to onRunNewWebView.
 */
fun WebView.configureWebViewClient(
    onLoad: WebViewNavigationCallback,
    onError: () -> Unit,
    deeplinkWasRun: (String) -> Unit,
    onPdfLink: (String) -> Unit,
    startUpdateHost: WebViewStateSaver,
    onRedirectCt: () -> Unit,
    onRunNewWebView: TextStateSetter,
    cancelSmsInput: () -> Unit
) {
    // As in setupWebView, this lazy is created fresh on each call.
    val trustHolderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ClientTrustHolderInitializer)
    settings.javaScriptEnabled = true
    settings.allowContentAccess = false
    settings.allowFileAccess = false
    settings.domStorageEnabled = true
    settings.cacheMode = WebSettings.LOAD_NO_CACHE
    clearHistory()
    clearCache(true)
    clearFormData()

    // The trust manager is built once per holder; a failure leaves the client without one
    val trustHolder = trustHolderLazy.value
    val sslInterceptor: X509TrustManager? = runCatching {
        trustHolder.cachedTrustManager
            ?: trustHolder.createTrustManager(trustHolder.trustSource).also { trustHolder.cachedTrustManager = it }
    }.getOrNull()

    val navigationHandler = NoOpWebViewCallback
    val editorActionHandler = TextChangeHandler(startUpdateHost, cancelSmsInput)

    val onRun = OpenUriHandler(deeplinkWasRun, this)
    val externalUrlService = UriToStringHandler(onRunNewWebView)
    val onUrlWithUtm = UriToStringLambda(onRunNewWebView)
    val onPageFinished = onLoad
    val onReceivedError: () -> Unit = onError

    this.webViewClient = ConfiguredWebViewClient(
        sslInterceptor = sslInterceptor,
        startUpdateHost = editorActionHandler,
        shouldOverrideUrl = navigationHandler,
        onRun = onRun,
        externalUrlService = externalUrlService,
        onUrlWithUtm = onUrlWithUtm,
        onPageFinished = onPageFinished,
        onReceivedError = onReceivedError
    )

    // Unlike setupWebView, this always takes over SharedLaunchers.onResult and binds it to this
    // WebView.
    SharedLaunchers.onResult = LoadUrlLambda2(this)
}
