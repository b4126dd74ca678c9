/*
 * Starts an SSO link flow from an activity and ignores calls while launched is set. The auth
 * controller, the SSO resolver and the error reporter are each created lazily and thread-safely on
 * first use. launchSso checks the URL when the options are DEFAULT, then shows a consent sheet and
 * marks the flow launched. On the main coroutine scope it either runs a token exchange or fetches
 * an app token and hands the result to a click handler.
 */
package org.koin.generated.DefaultKy

import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import sid.sdk.global.models.LinkInformation

object SsoLinkLauncher {

    @JvmField
    var launched: Boolean = false

    @JvmField
    val managerLazy: Lazy<AuthController2> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ManagerFactory)

    @JvmField
    val resolverLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolverLambda3.instance)

    @JvmField
    val errorHandlerLazy: Lazy<ErrorReporter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ErrorHandlerFactory)

    @JvmStatic
    fun launchSso(currentActivity: FragmentActivity, linkInformation: LinkInformation, openSsoOptions: SsoOptions) {
        if (launched) return
        if (openSsoOptions == SsoOptions.DEFAULT) {
            val uri = linkInformation.url
            // Only DEFAULT options require a valid URL. A blank or malformed one reports
            // INVALID_URL and returns before any sheet is shown or launched is set.
            if (uri.isBlank() || !URLUtil.isValidUrl(uri)) {
                val errorReporter = errorHandlerLazy.value
                (errorReporter as DefaultErrorReporter).report(LinkErrorType.INVALID_URL)
                return
            }
        }
        val supportFragmentManager = currentActivity.supportFragmentManager
        val consentSheet = ConsentBottomSheet()
        launched = true
        consentSheet.onDetach = DetachCallback
        consentSheet.show(supportFragmentManager, "AppTokenTAG")
        val manager = managerLazy.value
        val linkCallback =
            LinkCallback(
                authController = manager,
                openSsoOptions = openSsoOptions
            )
        // LOGIN_FAILURE takes the token-exchange branch even when the controller is not
        // authorized.
        if (manager.isAuthorized || openSsoOptions == SsoOptions.LOGIN_FAILURE) {
            val customerData = manager.resolvedDependencies
            (customerData.coroutineScopes as AppCoroutineScopes).mainScope.launch(block = TokenExchangeSuspendLambda(true, customerData, linkInformation, linkCallback, null))
        } else {
            DiLogger.logMessage("APP_TOKEN", "goToPartnerSSO", false, 12)
            val customerData = manager.appTokens
            val clickHandler =
                LinkClickLambda(
                    model = manager,
                    linkInformation = linkInformation,
                    onLink = linkCallback
                )
            (customerData.coroutineScopes as AppCoroutineScopes).mainScope.launch(block = AppTokenSuspendLambda(customerData, clickHandler, null))
        }
    }
}
