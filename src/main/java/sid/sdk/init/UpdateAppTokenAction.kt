/*
 * Refreshes the app token unless the token controller says to skip. It launches a re-login status
 * check on the storage token's main scope. The check uses a status observer built from the
 * controller and oidcParams.
 */
package sid.sdk.init

import kotlinx.coroutines.launch
import org.koin.generated.DefaultKy.DiLogger
import org.koin.generated.DefaultKy.ReLoginStatusCheck
import org.koin.generated.DefaultKy.SsoLinkLauncher
import org.koin.generated.DefaultKy.TokenStatusObserver
import sid.sdk.global.models.OIDCParams

internal class UpdateAppTokenAction(
    private val oidcParams: OIDCParams
) : () -> Unit {
    override fun invoke() {
        val authController = SsoLinkLauncher.appTokenController.value
        // If shouldSkipUpdate returns true, nothing is logged or launched.
        if (!authController.shouldSkipUpdate()) {
            DiLogger.log("APP_TOKEN", "updateAppToken")
            val storageToken = authController.storageToken
            val reLoginStatusCheck = ReLoginStatusCheck(
                storageToken,
                TokenStatusObserver(
                    authController,
                    oidcParams
                ),
                null
            )
            // launch returns at once, and the check runs later on the main scope.
            storageToken.coroutineScopes.mainScope().launch(block = reLoginStatusCheck)
        }
    }
}
