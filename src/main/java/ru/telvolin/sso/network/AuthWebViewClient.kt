/*
 * Drives the SSO login page inside a WebView: it times page loads, turns main-frame load errors
 * into auth errors, settles TLS errors through an optional TLSProvider and intercepts navigations.
 * Each navigation is checked in turn. Non-web schemes and hosts outside internalHosts go to other
 * apps via ACTION_VIEW intents, and the remaining URLs go to the redirect validator, whose Success
 * or Error is reported to authFormCallback and webClientListener. pageTimer is shared by
 * onPageStarted, onPageFinished and handleLoadError. setResponseValidator and setAuthFormCallback
 * must run before navigation for results to be reported.
 */
package ru.telvolin.sso.network

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.data.AuthFormException
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.network.tls.TLSProvider
import ru.telvolin.sso.view.SSOAuthForm
import ru.telvolin.sso.view.WebClientListener

internal class AuthWebViewClient(
    private val tlsProvider: TLSProvider?,
    webClientListener: WebClientListener,
    private val internalHosts: Set<String>,
    private val webViewPlugIn: WebViewPlugIn?,
    private val logTag: String?
) : WebViewClient() {
    /**
     * Receives onError for each reported failure and onClearContent after a successful validation.
     */
    private var webClientListener: AuthFormListener2 = webClientListener
    /**
     * Null until setResponseValidator is called; while null, shouldOverrideUrlLoading loads every
     * web URL itself as an ordinary page.
     */
    private var responseValidator: ValidatorApi? = null
    internal var authFormCallback: AuthFormCallback? = null
    private var pageTimer: CountDownTimer? = null
    /**
     * Default 60 seconds, i.e. 60000 ms, passed twice to LaunchTimer on each page start.
     */
    private var timeoutMillis = TimeUnit.SECONDS.toMillis(DEFAULT_TIMEOUT_SECONDS)
    /**
     * Set by the first -6 error that schedules a reload and never cleared here, so only the first
     * such error during this client's life is retried.
     */
    private var errorRetryPending = false

    /**
     * Only affects timers started by later onPageStarted calls; a timer already running keeps its
     * old length.
     */
    fun setTimeoutMillis(timeoutMillis: Long) {
        this.timeoutMillis = timeoutMillis
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webViewPlugIn?.onPageFinished(view, url)
        // The finished page no longer needs its timer, so it is cancelled and dropped.
        pageTimer?.cancel()
        pageTimer = null
        if (url?.contains("/UI/Login?") == true) {

        }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        // Any timer left from a previous load is cancelled first, so at most one timer runs per
        // client.
        pageTimer?.cancel()
        pageTimer = LaunchTimer(view, this@AuthWebViewClient, timeoutMillis, timeoutMillis).start()
        webViewPlugIn?.onPageStarted(view, url, favicon)
        super.onPageStarted(view, url, favicon)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Handled by the WebResourceRequest overload
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        if (request == null) {
            return
        }
        // Sub-resource failures such as images or scripts are only logged; only a main-frame
        // failure ends the form with an error.
        if (request.isForMainFrame) {
            handleLoadError(view, error?.description?.toString(), error?.errorCode, request.url.toString())
        } else {
            val description = error?.description?.toString()
            AccountModule.sdkLogger.e(
                tag = "AuthForm::onReceivedError",
                message = "description: $description, failingUrl: ${request.url}",
                customTag = logTag
            )
        }
    }

    // 401 responses are not treated as load errors
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        if (errorResponse == null || request == null) {
            return
        }
        if (errorResponse.statusCode != 401) {
            if (request.isForMainFrame) {
                val reason = errorResponse.reasonPhrase
                handleLoadError(view, reason, errorResponse.statusCode, request.url.toString())
            } else {
                AccountModule.sdkLogger.e(
                    tag = "AuthForm::onReceivedHttpError",
                    message = "description: ${errorResponse.reasonPhrase}, failingUrl: ${request.url}",
                    customTag = logTag
                )
            }
        }
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, e: SslError?) {
        // Without a TLSProvider every SSL error is rejected; with one, the server certificate is
        // decoded as X.509 and accepted only if the provider trusts it.
        val tls = tlsProvider
        if (tls == null) {
            handler?.cancel()
        } else {
            val cert = e?.certificate
            if (cert != null && e != null) {
                val x509CertificateByteArray =
                    SslCertificate.saveState(cert).getByteArray("x509-certificate")
                if (x509CertificateByteArray != null) {
                    try {
                        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(
                            ByteArrayInputStream(x509CertificateByteArray)
                        ) as X509Certificate

                        if (tls.isCertificateTrusted(certificate)) {
                            handler?.proceed()
                        } else {
                            handler?.cancel()
                        }
                    } catch (e: Exception) {
                        AccountModule.sdkLogger.e(
                            tag = "AuthForm::onReceivedSslError",
                            message = "${e.message}",
                            t = e,
                            customTag = logTag
                        )
                        handler?.cancel()
                    }
                } else {
                    // Missing certificate bytes count as an auth failure: the callback, SSO logger
                    // and listener are all notified before the handler is cancelled.
                    val exception = NullPointerException("x509-certificate data is null")
                    AccountModule.sdkLogger.e(
                        tag = "AuthForm::onReceivedSslError",
                        message = "failedUrl: ${e.url}",
                        t = exception,
                        customTag = logTag
                    )
                    authFormCallback?.onAuthError(exception)
                    AccountModule.ssoLogger?.log(
                        SSOLog.Error(
                            message = "[AuthForm::handleError] onError: $exception, url: ${e.url}",
                            category = SSOLogCategory.WEBVIEW
                        )
                    )
                    webClientListener.onError()
                    handler?.cancel()
                    return
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning false lets the WebView load about:blank itself.
        if (url == "about:blank") {
            return false
        }
        // Navigation to the authorize endpoint asks the form to clear its content; loading then
        // continues through the checks below.
        if (url.contains("https://login.sso.example/amserver/oauth2/authorize")) {
            authFormCallback?.onClearContent()
        }
        val uri = Uri.parse(url)
        val webScheme = arrayOf("http", "https")
        // A scheme other than http or https, e.g. tel:, is opened by an external activity; true
        // stops the WebView loading it, while false, returned when no activity can handle it, lets
        // the WebView try.
        if (webScheme.contains(uri.scheme).not()) {
            val context = view.context
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            }
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                AccountModule.ssoLogger?.log(
                    SSOLog.Debug("Can't launch app for uri: $url", SSOLogCategory.WEBVIEW)
                )
                return false
            }
            return true
        }

        // An empty set skips the host check. Otherwise a URL is internal if it has no host or its
        // host contains any entry as a substring, so entry sso.example matches both
        // login.sso.example and sso.example.other.
        if (internalHosts.isNotEmpty()) {
            val internal = internalHosts.any { host ->
                uri.host == null || uri.host!!.contains(host)
            }

            if (internal.not()) {
                val context = view.context
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    flags =  Intent.FLAG_ACTIVITY_NEW_TASK
                }
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    AccountModule.ssoLogger?.log(
                        SSOLog.Debug("Can't launch app for uri: $url", SSOLogCategory.WEBVIEW)
                    )
                    return false
                }
                return true
            }
        }

        // Null when no validator is set or the validator does not take the URL for the redirect.
        val response = responseValidator?.validate(url)

        when (response) {
            is ValidatorResult.Success -> {
                authFormCallback?.onAuthSuccess(response)
                webClientListener.onClearContent()
            }
            is ValidatorResult.Error -> {
                val error = (response as ValidatorResult.Error).e
                authFormCallback?.onAuthError(error)
                AccountModule.ssoLogger?.log(
                    SSOLog.Error(
                        message = "[AuthForm::handleError] onError: $error, url: $url",
                        category = SSOLogCategory.WEBVIEW
                    )
                )
                webClientListener.onError()
            }
            else -> {
                // Any non-redirect URL is loaded explicitly, and true keeps the WebView from
                // loading it a second time.
                view.loadUrl(url)
                return true
            }
        }
        // After a Success or Error result the WebView still loads the redirect URL itself.
        return false
    }

    internal fun setResponseValidator(validator: RedirectUriValidator) {
        responseValidator = validator
    }

    internal fun setAuthFormCallback(listener: SSOAuthForm.AuthCallback) {
        authFormCallback = listener
    }

    private fun handleLoadError(
        view: WebView?,
        description: String?,
        errorCode: Int?,
        failingUrl: String?
    ) {
        // The load has already ended in an error, so its timer is stopped.
        pageTimer?.cancel()
        pageTimer = null
        // Error code -6 is retried once by reloading the page
        if (errorCode == -6 && !errorRetryPending) {
            // The reload runs on the main looper after 2000 ms, and no listener or callback is
            // notified for this error.
            scheduleReload(view)
            return
        }
        // Example: description net::ERR_TIMED_OUT with code -8 becomes "net err timed out, code -
        // -8"; a null or empty description becomes NO_MESSAGE, and a null code appends "null".
        val message = StringBuilder(
            description?.replace("::", " ")
                ?.replace("_", " ")
                ?.lowercase()
                ?.takeIf { it.isNotEmpty() }
                ?: "NO_MESSAGE"
        )
        message.append(", code - ").append(errorCode)
        webClientListener.onError()
        authFormCallback?.onAuthError(AuthFormException(message.toString(), failingUrl))
    }

    private fun scheduleReload(view: WebView?) {
        // Without a view nothing is scheduled and errorRetryPending stays false.
        val targetView = view ?: return
        errorRetryPending = true
        Handler(Looper.getMainLooper()).postDelayed({
            reloadWebView(targetView)
        }, ERROR_RETRY_DELAY_MS)
    }

    private fun reloadWebView(view: WebView) {
        view.reload()
    }

    companion object {
        private const val DEFAULT_TIMEOUT_SECONDS = 60L
        private const val ERROR_RETRY_DELAY_MS = 2_000L
    }

    override fun onReceivedClientCertRequest(
        view: WebView?,
        request: ClientCertRequest?
    ) {
        // Uses the module-wide AccountModule plug-in rather than the constructor's webViewPlugIn,
        // falling back to default WebViewClient handling when it is null.
        AccountModule.webViewPlugIn?.onReceivedClientCertRequest(view, request) ?: super.onReceivedClientCertRequest(view, request)
    }
}
