/*
 * Obtains an id token for a client. request takes the passed account's token, or else the stored
 * local account, and builds an authorization URL carrying it as a hint. It follows redirects
 * through RedirectFollower until one matches the redirect URI, then extracts id_token from the
 * final URL. Every failure, including a missing local account, comes back as Result.failure
 * instead of being thrown.
 */
package ru.telvolin.sso.usecases

import android.net.Uri
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.network.DefaultRedirectFollower
import ru.telvolin.sso.network.RedirectFollower
import ru.telvolin.sso.network.SsoConstants
import ru.telvolin.sso.utils.SsoUtils
import java.util.UUID

class IdTokenUseCase(
    private val localUserAccountUseCase: LocalUserAccountUseCase,
    urlSource: DefaultRedirectFollower
) : SsoRequester {

    private val urlSource: RedirectFollower = urlSource

    override fun request(
        deviceId: String,
        clientId: String,
        redirectUri: String,
        additionalScopes: List<String>,
        account: SSOAccount?
    ): Result<String> {

        try {
            // The explicit account's token wins; the stored local account is only read when none
            // is given, and having neither ends the request with IdTokenNotFoundException.
            val local = account?.token ?: localUserAccountUseCase.localAccount
            ?: return Result.failure(IdTokenNotFoundException("local account not found"))

            // The requested scopes are the caller's additional scopes followed by
            // DefaultScopes.SCOPES, joined with spaces in the URL.
            val authorizationUrl =
                buildAuthUrl(local, clientId, redirectUri, deviceId, additionalScopes + DefaultScopes.SCOPES)

            val requestProperties = SsoUtils.buildSdkHeaders(clientId)

            return try {
                // The inner try turns a failed redirect chain into a failure result; the outer one
                // covers URL and header building.
                urlSource.requestToken(
                    authorizationUrl,
                    requestProperties,
                    SubstringMatcher(redirectUri)
                ).extractIdToken()
            } catch (e: Exception) {
                Result.failure(e)
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    companion object {

        @JvmStatic
        fun buildAuthUrl(
            localToken: String,
            clientId: String,
            redirectUri: String,
            deviceId: String,
            scope: List<String>
        ): String {
            val uriBuilder = Uri.Builder()
            uriBuilder.scheme("https")
            uriBuilder.authority(AccountModule.getAuthority())
            SsoConstants.AUTH_PATHS.forEach { uriBuilder.appendPath(it) }
            // The local token travels as idt_token_hint, and the server answers with an id_token
            // in the redirect.
            uriBuilder.appendQueryParameter("idt_token_hint", localToken)
            uriBuilder.appendQueryParameter("scope", scope.joinToString(" "))
            uriBuilder.appendQueryParameter("client_id", clientId)
            // A new random nonce is generated on every call, so two URLs built from the same
            // inputs differ.
            uriBuilder.appendQueryParameter("nonce", UUID.randomUUID().toString())
            uriBuilder.appendQueryParameter("redirect_uri", redirectUri)
            uriBuilder.appendQueryParameter("response_type", "id_token")
            uriBuilder.appendQueryParameter("device_id", deviceId)
            return uriBuilder.build().toString()
        }

        @JvmStatic
        fun String.extractIdToken(): Result<String> =
            Uri.parse(this).let { uri ->
                uri.encodedFragment?.let { Uri.Builder().encodedQuery(it).build().getQueryParameter("id_token") }
                    ?: uri.getQueryParameter("id_token")
            }?.let { Result.success(it) }
                ?: Result.failure(IdTokenNotFoundException("redirect uri hasn't id_token: $this"))
    }
}
