/*
 * Adapts the id-token request to the IdTokenRepository interface: each call forwards the caller's
 * client id, redirect URI, scopes and optional account to the SsoRequester, adding the device id.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.usecases.IDeviceIdUseCase
import ru.telvolin.sso.usecases.SsoRequester

public class IdTokenRepositoryImpl(
    private val idTokenUseCase: SsoRequester,
    private val deviceIdUseCase: IDeviceIdUseCase
) : IdTokenRepository {
    override fun getIdToken(
        clientId: String,
        redirectUri: String,
        additionalScopes: List<String>,
        account: SSOAccount?
    ): Result<String> {
        // The device id is fetched anew on every call rather than stored.
        return idTokenUseCase.request(
            deviceId = deviceIdUseCase.getDeviceId(),
            ssoSettingClientId = clientId,
            redirectUri = redirectUri,
            additionalScopes = additionalScopes,
            ssoAccount = account
        )
    }
}
