/*
 * Starts SID login from a URI the caller has built. Both public methods read state and nonce from
 * the query and fail with error if either is missing. They save both in authRamStorage before
 * anything is opened. handleRedirect tries the app-to-app launcher first and otherwise opens the
 * web flow. openPhoneAuth always uses the web flow. The web flow, in openAuthUri, tries a toggled
 * WebView, then Custom Tabs, then any WebView, then phone auth, and last shows a toast. Each
 * public method reports the auth type to analytics.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.net.Uri
import android.widget.Toast
import sid.sdk.auth.R
import sid.sdk.global.models.TypeAuthModel
import sid.sdk.init.SID
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

internal class SidLoginHandler(
    private val authRamStorage: AuthRamStorage,
    private val generalRamStorage: GeneralRamStorage,
    private val sidUriCreator: ServiceFour,
    private val configInteractor: ConfigSyncer,
    private val authAnalytic: AuthAnalytics,
) : Dependency {

    /**
     * Resolved once, thread-safely, on first use in openPhoneAuth.
     */
    private val browserLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveSecondaryService.instance)

    /**
     * Запуск авторизации по полученной ссылке
     */
    fun handleRedirect(context: Context, uri: Uri) {
        val state = uri.getQueryParameter("state")
            ?: error("state не задан, формируйте URI через метод SID.Login.createLoginUri()")
        val nonce = uri.getQueryParameter("nonce")
            ?: error("nonce не задан, формируйте URI через метод SID.Login.createLoginUri()")
        //Сохраняем state и nonce для дальнейшего использования
        authRamStorage.saveState(state, nonce)

        // If the launcher accepts the raw uri, the type is APP_2_APP and no browser opens.
        // Otherwise the uri is rebuilt by sidUriCreator and opened as APP_2_WEB.
        val authType = if (SidLoginLauncher.openSidLogin(uri)) {
            TypeAuthModel.APP_2_APP
        } else {
            openAuthUri(context, sidUriCreator.buildUri(uri))
            TypeAuthModel.APP_2_WEB
        }
        authRamStorage.setAuthType(authType)
        d("SIDLogin", "SID start login with uri: $this")
        SID.Login.logout()
        authAnalytic.reportButtonEvent(authType)
    }

    private fun openAuthUri(context: Context, uri: Uri): Boolean {
        d("SIDLogin", "SID start OIDC with uri: $uri")
        // This branch needs the config toggle. The third branch repeats the WebView check without
        // it, so with the toggle off, Custom Tabs is tried before WebView.
        if (WebViewChecker.isWebViewAvailable() && configInteractor.getConfigState().toggles.isEnabled && uri.isAllowedHost()) {
            sidd("LOGIN_CONTEXT", ToggledWebViewUriMessage(uri))
            val SDK_VERSION_CODE = SIDWebAuthActivity.DEFAULT_FLAG
            context.startActivity(WebAuthIntents.createWebAuthIntent(context, uri))
            return true
        } else if (AuthLauncher.tryLaunchCustomTabs(context, uri)) {
            sidd("LOGIN_CONTEXT", LaunchCustomTabsMessage(uri))
            SessionRestarter.restart()
            return true
        } else if (WebViewChecker.isWebViewAvailable() && uri.isAllowedHost()) {
            sidd("LOGIN_CONTEXT", WebViewUriMessage(uri))
            val SDK_VERSION_CODE = SIDWebAuthActivity.DEFAULT_FLAG
            context.startActivity(WebAuthIntents.createWebAuthIntent(context, uri))
            return true
        } else if (AuthLauncher.tryLaunchPhoneAuth(context, uri)) {
            sidd("LOGIN_CONTEXT", LaunchBrowserLogLambda(uri))
            return true
        } else {
            sidd("LOGIN_CONTEXT", AnyWayNotFoundLambda(uri))
            Toast.makeText(
                context,
                context.getString(R.string.sid_browser_not_found_toast).translate(),
                Toast.LENGTH_SHORT
            ).show()
            // Returns false only after every way of opening the uri has failed.
            return false
        }
    }

    /**
     * Запуск авторизации по телефону
     */
    fun openPhoneAuth(context: Context, uri: Uri): Boolean {
        //Получаем и сохраняем nonce и state
        val state = uri.getQueryParameter("state")
            ?: error("state не задан, формируйте URI через метод SID.Login.createLoginUri()")
        val nonce = uri.getQueryParameter("nonce")
            ?: error("nonce не задан, формируйте URI через метод SID.Login.createLoginUri()")
        authRamStorage.saveState(state, nonce)
        // The type is set before opening and read back afterwards, so analytics gets whatever
        // value is stored once openAuthUri returns.
        authRamStorage.setAuthType(TypeAuthModel.APP_2_WEB)
        val res = openAuthUri(context, sidUriCreator.buildUri(uri))
        val authType = authRamStorage.getAuthType()
        d("SIDLogin", "SID start login with phone uri: $this")
        browserLazy.value.deleteAppToken()
        authAnalytic.reportButtonEvent(authType)
        return res
    }
}
