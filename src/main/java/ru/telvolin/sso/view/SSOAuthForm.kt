/*
 * Hosts the SSO login web form: a centered progress bar under a full-size WebView that is only
 * created when the WebView provider loads. initialize must supply the repository, listener and
 * settings before authorize or openUrl. Both check setup through isInit, build an AuthRequest from
 * the settings and pass it to loginWithWebView, which attaches an AuthWebViewClient with allowed
 * hosts, a validator and a timeout. Success comes back through the proxy AuthCallback to
 * addAccount. Errors are logged, sent as metric events and forwarded to the listener. clear drops
 * every reference and destroys the WebView.
 */
package ru.telvolin.sso.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.core.view.isVisible

import i.d_2

import k1.b_2

import kotlin.collections.q_2
import kotlin.collections.y0_2
import kotlin.collections.z0_2

import ru.telvolin.sso.R
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SDKSSOProvider
import ru.telvolin.sso.data.AuthFormException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOCookiePolicy
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.SSOWebViewNotFoundException
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.data.worker.SSOAvatarUpdateWorker
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventLoginError
import ru.telvolin.sso.metrica.EventStartLogin
import ru.telvolin.sso.network.AuthCallback
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.network.AuthRequest
import ru.telvolin.sso.network.AuthWebViewClient
import ru.telvolin.sso.network.AuthorizeRequestFactory
import ru.telvolin.sso.network.RedirectUriValidator
import ru.telvolin.sso.network.SsoConstants
import ru.telvolin.sso.network.WebViewPlugIn
import ru.telvolin.sso.sms.OtpCodeListener
import ru.telvolin.sso.sms.SmsCodeReceiver
import ru.telvolin.sso.usecases.AccountLoginUseCase
import ru.telvolin.sso.usecases.AddAccountUseCase
import ru.telvolin.sso.utils.clearSsoCookies

/**
 * The WebView built in init turns JavaScript on, and SMS codes are injected with
 * evaluateJavascript.
 */
@SuppressLint("SetJavaScriptEnabled")
class SSOAuthForm @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, attrDif: Int = 0,
) : FrameLayout(context, attrs, attrDif) {

    /**
     * Set by initialize and nulled by clear; authorize and openUrl stop early while settings or
     * repository are null.
     */
    private var repository: IdentityTokenRepository? = null
    private var settings: SSOSettings? = null
    private var listener: AuthFormListener? = null
    private var client: AuthWebViewClient? = null
    /**
     * Invoked from the proxy AuthCallback whenever the web client reports that the auth is
     * processing.
     */
    private var onAuthProcessing: (() -> Unit)? = null
    /**
     * Applied to a new AuthWebViewClient only when set before login starts; null leaves the
     * client's own timeout in place.
     */
    private var timeOut: Long? = null
    /**
     * Kept so that clear can release the OTP listener that authorize registers.
     */
    private var smsListener: SmsCodeReceiver.Listener? = null
    /**
     * Read when each AuthWebViewClient is built, so it must be set before authorize or openUrl to
     * take effect.
     */
    private var webViewPlugIn: WebViewPlugIn? = null
    private var addAccountUseCase: AddAccountUseCase? = null
    /**
     * Applies until initialize copies the policy from settings; clearCookies reads it on every
     * clearContent.
     */
    private var cookiePolicy: SSOCookiePolicy = SSOCookiePolicy.CLEAR_ALL_COOKIES
    /**
     * Created on the first login and then shared by every AuthWebViewClient this form builds.
     */
    private val webClientListener by lazy {
        AuthFormBridge(this)
    }
    init {
        val progressBar = ProgressBar(
            d_2(context, R.style.SDKSSOProgressFormRed),
            null,
            0
        )
        progressBar.id = R.id.sdkSsoProgressForm
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        progressBar.layoutParams = layoutParams
        // Added first, so the WebView added later at full size draws on top of it.
        addView(progressBar)

        // The web form is only added when the WebView provider is available
        kotlin.runCatching { CookieManager.getInstance() }.onSuccess {
            val webView = WebView(context).apply {
                id = R.id.sdkSsoWebLoginForm
                settings.javaScriptEnabled = true
                settings.defaultTextEncodingName = UTF_8
                settings.domStorageEnabled = true
                settings.loadsImagesAutomatically = true
                // Pages are never served from the cache, so each login loads fresh content.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                webChromeClient = WebChromeClient()
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            }
            addView(webView)

            setBackgroundColor(b_2.c(context, R.color.sso_ds_transparent))
            // Cookies are left alone here. They are cleared by the configured policy before every
            // login start.
            webView.loadUrl("about:blank")
            webView.clearCache(true)
        }
    }

    /**
     * Fails when the WebView is missing, settings are unset or the repository is unset. The
     * missing-WebView error is posted to the message queue and reaches the listener after this
     * returns, while the other two are delivered at once. clearContent runs before settings are
     * checked, so the page and cookies are reset even when setup then fails.
     */
    private fun isInit(): Boolean {
        if (findViewById<WebView>(R.id.sdkSsoWebLoginForm) == null) {
            post {
                listener?.onAuthError(
                    SSOWebViewNotFoundException
                )
            }
            return false
        }
        clearContent()

        if (settings == null) {
            val exception = Exception("settings not initialized")
            AccountModule.logger?.log(SSOLog.Error("error", SSOLogCategory.SYSTEM, exception))
            listener?.onAuthError(exception)
            return false
        }
        if (repository == null) {
            val exception = Exception("repository not initialized")
            AccountModule.logger?.log(SSOLog.Error("error", SSOLogCategory.SYSTEM, exception))
            listener?.onAuthError(exception)
            return false
        }
        return true
    }

    /**
     * A new callback is built for each login; it reads listener, settings and onAuthProcessing
     * when called, so after clear its reports reach no one.
     */
    private fun initAuthFormProxyListener() = object : AuthCallback {
        override fun onAuthProcessing() {
            onAuthProcessing?.invoke()
        }

        override fun onAuthError(e: Exception) {
            AccountModule.webLogger()
                ?.log(SSOLog.Error("login error", SSOLogCategory.WEBVIEW, e))
            AccountModule.eventListener().onNewEvent(
                EventLoginError(
                    eventName = "login error: ${e.message}",
                    redirectUri = (e as? AuthFormException)?.failingUrl,
                    requestType = settings?.state,
                    category = SSOLogCategory.WEBVIEW,
                )
            )
            listener?.onAuthError(e)
        }

        override fun onSuccess(result: ValidatorResult.Success) {
            handleValidatorSuccessResult(result)
        }
    }

    /**
     * Incoming codes arrive as script text that runs in the login WebView; if the WebView has been
     * removed, the code is dropped and only a debug log is missing.
     */
    private fun initSMSListener(): OtpCodeListener {
        val smsListener = OtpCodeListener { str ->
            findViewById<WebView>(R.id.sdkSsoWebLoginForm)?.evaluateJavascript(str) {
                AccountModule.logger?.log(SSOLog.Debug("sms inject result - $it", SSOLogCategory.SYSTEM))
            }
        }
        this.smsListener = smsListener
        return smsListener
    }

    private fun handleValidatorSuccessResult(result: ValidatorResult.Success) {
        addAccount(result)
    }

    /**
     * Does nothing when the WebView was never created; otherwise blanks the page, drops the cache
     * and clears cookies by policy.
     */
    fun clearContent() {
        findViewById<WebView>(R.id.sdkSsoWebLoginForm)?.apply {
            loadUrl("about:blank")
            clearCache(true)
            clearCookies()
        }
    }

    private fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        // Any policy other than the two clearing ones leaves cookies untouched.
        when (cookiePolicy) {
            SSOCookiePolicy.CLEAR_ALL_COOKIES -> cookieManager.removeAllCookies(null)
            SSOCookiePolicy.CLEAR_ONLY_SSO_COOKIES -> cookieManager.clearSsoCookies()
            else -> {}
        }
    }

    /**
     * Settings fields map by position onto AuthRequest; the second argument is always null, and
     * openUrl passes a null msisdn.
     */
    private fun getRequest(
        settings: SSOSettings, msisdn: String?,
    ): AuthRequest {
        return AuthRequest(
            settings.clientId,
            null,
            settings.redirectUrl,
            q_2.s1(settings.scopes),
            settings.theme?.parameter,
            settings.state,
            msisdn,
            settings.mode,
            settings.language,
            settings.service,
            settings.tid
        )
    }

    private fun loginWithWebView(request: AuthRequest) {
        val webView = findViewById<WebView>(R.id.sdkSsoWebLoginForm)
        val url = request.url
        val params = request.params
        val tlsProvider = AccountModule.tlsProvider()
        val webClient = AuthWebViewClient(
            provider = tlsProvider,
            clientListener = webClientListener,
            redirectHosts = z0_2.m(
                z0_2.m(
                    y0_2.j(
                        arrayOf(
                            Uri.parse(url).host,
                            Uri.parse(request.redirectUri).host,
                            AccountModule.authHost(),
                        )
                    ),
                    AccountModule.trustedHosts()
                ),
                SsoConstants.trustedHosts
            ),
            webViewPlugIn = webViewPlugIn,
            requestType = settings?.state
        )
        webView?.webViewClient = webClient
        // Callback, validator and timeout are all attached before loadUrl, so the first page
        // events see a fully set-up client.
        webClient.setAuthFormCallback(initAuthFormProxyListener())
        // The validator gets this request, so each login is checked against its own parameters.
        webClient.setResponseValidator(RedirectUriValidator(request))
        timeOut?.let { webClient.setTimeoutMillis(it) }
        // Stored so the latest client stays referenced; clear drops it.
        client = webClient
        AccountModule.webLogger()?.log(SSOLog.Debug("try login: $url", SSOLogCategory.WEBVIEW))

        AccountModule.eventListener().onNewEvent(
            EventStartLogin(
                loginType = settings?.state,
                category = SSOLogCategory.WEBVIEW,
            )
        )
        // params go with the load as extra HTTP headers, and the WebView is shown again in case
        // onError hid it.
        webView?.loadUrl(url, params)
        webView?.isVisible = true
    }

    /**
     * Hides the WebView after blanking it; the next login makes it visible again.
     */
    fun onError() {
        clearContent()
        findViewById<WebView>(R.id.sdkSsoWebLoginForm)?.isVisible = false
    }

    /**
     * initialize must run first. The device id comes from the repository. The OTP listener is
     * registered before the page loads, so codes can fill the form. The auth details built from
     * settings are sent after the load starts.
     */
    fun authorize(
        msisdn: String? = null,
    ) {
        if (!isInit()) return
        val settings = settings ?: return
        val tokenRepository = repository ?: return
        val request = getRequest(settings, msisdn).apply {
            deviceId = tokenRepository.getDeviceId()
        }
        SDKSSOProvider.addSmsListener(initSMSListener())
        loginWithWebView(request)
        AccountModule.requestUseCaseProvider().execute(
            AuthorizeRequestFactory.toAuthDetails(settings)
        )
    }

    /**
     * After this the form has no child views, so any later authorize or openUrl fails with
     * SSOWebViewNotFoundException, and initialize alone does not bring the WebView back.
     */
    fun clear() {
        repository = null
        settings = null
        listener = null
        client = null
        smsListener?.release()
        smsListener = null
        onAuthProcessing = null
        addAccountUseCase = null
        findViewById<WebView>(R.id.sdkSsoWebLoginForm)?.destroy()
        removeAllViews()
    }

    /**
     * Must run before authorize or openUrl; every call also schedules an avatar sync for this
     * client id and redirect URI.
     */
    fun initialize(
        repository: IdentityTokenRepository,
        listener: AuthFormListener,
        ssoSettings: SSOSettings,
    ) {
        this.repository = repository
        this.settings = ssoSettings
        this.listener = listener
        cookiePolicy = ssoSettings.cookiePolicy
        // The use case gets the listener directly, so its login errors bypass the proxy callback.
        addAccountUseCase = AccountLoginUseCase(
            localRepository = repository,
            localUserAccountUseCase = AccountModule.localUserAccountUseCase(),
            loginErrorListener = listener,
            loginRequestType = settings?.state,
        )
        findViewById<WebView>(R.id.sdkSsoWebLoginForm)?.setBackgroundColor(Color.TRANSPARENT)
        SSOAvatarUpdateWorker.AvatarSyncScheduler.enqueueSync(
            context = context,
            clientId = ssoSettings.clientId,
            redirectUri = ssoSettings.redirectUrl,
        )
    }

    /**
     * Unlike authorize, this sets no device id and registers no SMS listener; the request keeps
     * the settings parameters, but its URL is replaced.
     */
    fun openUrl(url: String) {
        if (!isInit()) return
        val settings = settings ?: return
        val request = getRequest(settings, msisdn = null).apply {
            this.url = url
        }
        loginWithWebView(request)
    }

    internal fun setOnAuthProcessingListener(bloc: () -> Unit) {
        onAuthProcessing = bloc
    }

    fun setTimeOut(timeOut: Long) {
        this.timeOut = timeOut
    }

    fun setWebViewPlugin(webViewPlugIn: WebViewPlugIn) {
        this.webViewPlugIn = webViewPlugIn
    }

    /**
     * When initialize has not run, or clear already ran, the success is turned into an
     * AuthFormException for the listener.
     */
    private fun addAccount(result: ValidatorResult.Success) {
        val addAccountUseCase = this.addAccountUseCase

        if (addAccountUseCase == null) {
            AccountModule.logger?.log(
                SSOLog.Debug(
                    message = "[SSOAuthForm] addAccountUseCase is null",
                    category = SSOLogCategory.SYSTEM
                )
            )
            listener?.onAuthError(AuthFormException("[SSOAuthForm] addAccountUseCase is null", null))
            return
        }

        addAccountUseCase.add(
            ssoToken = result.code,
            redirectUri = result.redirectUrl,
            account = SSOAccount(result.token)
        )
    }

    companion object {
        private const val UTF_8 = "utf-8"
    }
}
