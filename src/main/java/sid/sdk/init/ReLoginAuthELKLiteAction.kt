/*
 * Sends the user to partner SSO re-login with an auth URI derived from the given login URI,
 * wrapped in LinkInformation. New auth mirrors the web view flow: state and nonce must be present
 * or IllegalStateException is thrown. They are then saved to AuthStateHolder, and SidUriBuilder
 * builds the URI. The legacy path builds the URI with the manager's buildAuthUri.
 */
package sid.sdk.init

import android.net.Uri

import androidx.fragment.app.FragmentActivity

import org.koin.generated.DefaultKy.AuthStateHolder
import org.koin.generated.DefaultKy.SidLoginHandler
import org.koin.generated.DefaultKy.SidUriBuilder

import sid.sdk.global.models.LinkInformation

internal class ReLoginAuthELKLiteAction(
    private val activity: FragmentActivity,
    private val uri: Uri
) : () -> Unit {
    override fun invoke() {
        if (SID.Login.isNewAuth()) {
            val loginHandler = SID.Login.authInitializer
                .authInteractor.reLoginAuthELKLiteUseCase.sidAuthFeatures as SidLoginHandler
            val state = uri.getQueryParameter("state")
                ?: throw IllegalStateException("state не задан, формируйте URI через метод SID.Login.createLoginUri()")
            val nonce = uri.getQueryParameter("nonce")
                ?: throw IllegalStateException("nonce не задан, формируйте URI через метод SID.Login.createLoginUri()")
            val stateHolder = loginHandler.stateHolder as AuthStateHolder
            stateHolder.state = state
            stateHolder.nonce = nonce
            val authUri = (loginHandler.uriBuilder as SidUriBuilder).createAuthUri(uri)
            SID.AppToken.goToPartnerSSOReLogin(
                activity,
                LinkInformation(authUri.toString())
            )
            return
        } else {
            with(SID.Login.manager) {
                val authUri = buildAuthUri(uri)

                SID.AppToken.goToPartnerSSOReLogin(
                    activity,
                    LinkInformation(authUri.toString())
                )

                // The manager's state and nonce are set only after goToPartnerSSOReLogin returns,
                // and are null if the URI lacks those parameters.
                state = uri.getQueryParameter("state")
                nonce = uri.getQueryParameter("nonce")
            }
        }
    }
}
