/*
 * Handles an authorization redirect URI. With OIDC enabled in the config, it reads the required
 * state and nonce query parameters and stores them with the OIDC_2_APP auth type. It then deletes
 * the app token, sends an auth event and opens the URI. On any stand other than PROM, the URI's
 * scheme, authority and path are first replaced with those of the phone-auth URL. Without OIDC it
 * delegates to handleRedirection and returns true.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.net.Uri
import sid.sdk.global.models.StandName
import sid.sdk.global.models.TypeAuthModel

class OidcRedirectHandler(private val sidAuthFeatures: SidAuthFeatures) {

    fun handleRedirectUri(context: Context, uri: Uri): Boolean {
        if (sidAuthFeatures.configInteractor.getConfig().authConfig.isOidc) {
            // A missing state or nonce throws before anything is stored or sent.
            val state = uri.getQueryParameter("state")
                ?: throw IllegalStateException("state не задан, формируйте URI через метод SID.Login.createLoginUri()")
            val nonce = uri.getQueryParameter("nonce")
                ?: throw IllegalStateException("nonce не задан, формируйте URI через метод SID.Login.createLoginUri()")
            sidAuthFeatures.authStorage.state = state
            sidAuthFeatures.authStorage.nonce = nonce
            sidAuthFeatures.authStorage.setAuthType(TypeAuthModel.OIDC_2_APP)
            sidAuthFeatures.sidAuthorizationManager.deleteAppToken()
            sidAuthFeatures.authEventSender.sendAuthEvent(typeAuthModel = TypeAuthModel.OIDC_2_APP)
            // Only scheme, authority and path are replaced, so the query and fragment of the
            // incoming URI, including state and nonce, are carried over.
            val redirectUri = if (sidAuthFeatures.generalStorage.currentStand == StandName.PROM) uri else {
                val realUri = uri.buildUpon()
                val phoneUri = Uri.parse(sidAuthFeatures.uriCreator.uriProvider.openPhoneAuth().url).buildUpon()
                phoneUri.build()
                    .run {
                        realUri.scheme(scheme)
                        realUri.encodedAuthority(authority)
                        realUri.encodedPath(path)
                        realUri.build()
                    }
            }
            return sidAuthFeatures.openAuthUri(context, redirectUri)
        } else {
            sidAuthFeatures.handleRedirection(context, uri)
            return true
        }
    }
}
