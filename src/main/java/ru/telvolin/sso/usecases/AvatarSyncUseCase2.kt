/*
 * For every stored account, requests an id token using the given client id and redirect uri plus
 * one device id. It saves each token's picture against that account's msisdn. A failed request is
 * logged and the loop moves on to the next account. flush runs once after the loop.
 */
package ru.telvolin.sso.usecases

import org.json.JSONException

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.storage.AccountStorage
import ru.telvolin.sso.data.model.IdToken
import ru.telvolin.sso.data.repository.AccountRepository
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal class AvatarSyncUseCase2(
    private val avatarRepository: AccountRepository,
    private val getIdTokenUseCase: SsoRequester,
    private val deviceIdUseCase: DeviceIdUseCase,
    private val accountStorage: AccountStorage
) : MessageHandler {

    @Throws(JSONException::class)
    override fun handleMessage(clientId: String, redirectUri: String) {
        // Fetched once and reused for every account's request.
        val deviceId = deviceIdUseCase.getDeviceId()
        accountStorage.getAll().let { list ->
            list.forEach { account ->
                getIdTokenUseCase.request(
                    deviceId = deviceId,
                    clientId = clientId,
                    redirectUri = redirectUri,
                    account = account
                ).onSuccess { tokenString ->
                    val idToken = IdToken(tokenString)
                    avatarRepository.saveToken(account.msisdn, idToken.picture)
                }.onFailure {
                    AccountModule.logger()?.log(
                        SSOLog.Error(
                            msg = "Error on update avatar",
                            category = SSOLogCategory.SYSTEM,
                            throwable = it
                        )
                    )
                }
            }
            // Runs after the loop even when every request failed or storage is empty, so it may
            // flush nothing new.
            avatarRepository.flush()
        }

    }
}
