/*
 * Opens a login URI in a custom tab and reports whether it launched. With new auth,
 * loginWithSIDToCustomTabsUseCase handles the whole job. Otherwise the legacy manager runs
 * processLogin when config is not enabled. When config is enabled, it records state, nonce and the
 * OIDC_2_APP auth type, deletes the app token, and opens the URI, pointed at the configured auth
 * URL on every stand except PROM.
 */
package sid.sdk.init

import android.content.Context
import android.net.Uri

import org.koin.generated.DefaultKy.AuthManager
import org.koin.generated.DefaultKy.DiLogger

import sid.sdk.global.models.StandName
import sid.sdk.global.models.TypeAuthModel

internal class LoginWithIdToCustomTabAction(
    private val context: Context,
    private val uri: Uri
) : () -> Boolean {
    override fun invoke(): Boolean {
        DiLogger.setContext("LOGIN_CONTEXT", LoginWithCustomTabUriLog(uri))
        if (SID.Login.isNewAuth()) {
            val uriVal = SID.Login.authInitializer.authInteractor
                .loginWithSIDToCustomTabsUseCase
            return uriVal.execute(context, uri)
        }
        return SID.Login.manager.run {
            // Stays true on the processLogin branch, so only openUri can yield false.
            var result = true
            if (!configSyncerLazy.value.configState.initialized.enabled) {
                processLogin(context, uri)
            } else {
                // State and nonce are read from the URI and are null if the parameters are absent.
                state = uri.getQueryParameter("state")
                nonce = uri.getQueryParameter("nonce")
                authType = TypeAuthModel.OIDC_2_APP
                authSessionLazy.value.deleteAppToken()
                sessionManager().setAuthType(authType)
                result = openUri(
                    context, if (standName != StandName.PROM) {
                        // Keeps the URI's query and fragment but takes scheme, authority and path
                        // from authUrl. For example, a URI with path /a and query state=s,
                        // combined with an authUrl whose path is /b, gives authUrl's scheme and
                        // host with path /b and query state=s.
                        val uriBuilder = uri.buildUpon()
                        val authUriBuilder = Uri.parse(
                            AuthManager.oidcConfigLazy.value.configState.authUrl
                        ).buildUpon()
                        val parsedAuthUrl = authUriBuilder.build()
                        uriBuilder.scheme(parsedAuthUrl.scheme)
                        uriBuilder.encodedAuthority(parsedAuthUrl.authority)
                        uriBuilder.encodedPath(parsedAuthUrl.path)
                        uriBuilder.build()
                    } else {
                        uri
                    }
                )
            }
            result
        }
    }
}
