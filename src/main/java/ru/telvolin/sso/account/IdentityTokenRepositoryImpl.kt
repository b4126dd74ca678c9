/*
 * Implements the account repository over several use cases. The account manager stores and removes
 * tokens, the local-account use case holds the current user, the validator filters the cached
 * list, and the requester fetches id tokens. getIdToken runs the request inside runSafely and
 * posts the outcome to the main thread through ErrorCallbackAction or SuccessCallbackAction.
 * addAccount, remove and removeByMsisdn publish metric events around the account-manager calls,
 * and migrate is forwarded unchanged.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.logger.Tracer
import ru.telvolin.sso.metrica.EventAddAccountError
import ru.telvolin.sso.metrica.EventDeleteAccountSuccess
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.usecases.AccountManager2
import ru.telvolin.sso.usecases.AccountMigrator
import ru.telvolin.sso.usecases.AccountValidator
import ru.telvolin.sso.usecases.DeviceIdUseCase
import ru.telvolin.sso.usecases.LocalUserAccountUseCase
import ru.telvolin.sso.usecases.SsoRequester
import ru.telvolin.sso.utils.runOnMainThread
import ru.telvolin.sso.utils.runSafely

/**
 * Класс для взаимодействия с аккаунтами:
 * - добавление аккаунта
 * - авторизация
 * - удаление
 * - получение списка кэшированных аккаунтов
 * - логаут
 */
internal class IdentityTokenRepositoryImpl(
    private val userAccountUseCase: AccountManager2,
    private val deviceIdUseCase: DeviceIdUseCase,
    private val validator: AccountValidator,
    private val migrationUseCase: AccountMigrator,
    private val localUserAccountUseCase: LocalUserAccountUseCase,
    private val idTokenUseCase: SsoRequester,
    private val eventPublisher: SSOEventPublisher,
    private val logger: SSOLogger?
): IdentityTokenRepository {

    /** проверить локального пользователя */
    fun hasLocalAccount(): Boolean = localUserAccountUseCase.getLocalAccount() != null

    /**
     * Completion is reported synchronously once the token is added. Any exception is published as
     * an add-account error event and given to callback.onError instead of being thrown.
     */
    override fun addAccount(newAccount: SSOAccount, callback: SSOCompletable) {
        try {
            userAccountUseCase.addAccount(newAccount.token)
            callback.onComplete()
        } catch (e: Exception) {
            eventPublisher.onNewEvent(EventAddAccountError(e.toString()))
            callback.onError(e)
        }
    }

    /**
     * получить аккаунты
     *
     * @return кэшированные аккаунты
     */
    override fun getAccounts(): List<SSOAccount> {
        Tracer.start("GET_ACCOUNTS")
        // Result order is the other valid accounts by ascending iat, then the current account
        // appended last without a validity check. E.g. stored iat 30 and 10 plus current C give
        // [10, 30, C]; with no local account only the sorted list is returned.
        return userAccountUseCase.getAccounts()
            .filter {
                // Drops invalid tokens and any entry whose msisdn matches the current account, so
                // it is not listed twice. getCurrentAccount is called again for each element.
                validator.isValid(it.token) && it.msisdn != getCurrentAccount()?.msisdn
            }
            .sortedWith(AccountIatComparator())
            .toMutableList()
            .apply { getCurrentAccount()?.let { add(it) } }
            .toList()
            .also {
                // Logs the value returned by Tracer.end for the key started at the top of the
                // method.
                AccountModule.logger()?.log(
                    SSOLog.Debug(
                        "GET_ACCOUNTS TIME ${Tracer.end("GET_ACCOUNTS", true)} ms",
                        SSOLogCategory.ACCOUNT_MANAGER
                    )
                )
            }
    }

    /** получить кэшированный текущий аккаунт */
    override fun getCurrentAccount(): SSOAccount? = localUserAccountUseCase.getLocalAccount()?.let { SSOAccount(it) }

    /** получить deviceId */
    override fun getDeviceId(): String = deviceIdUseCase.getDeviceId()

    /**
     * получить idToken для авторизации
     *
     * idToken или исключение, возникшее в ходе бизнес-логики, передаётся в [callback] на главном потоке
     */
    override fun getIdToken(clientId: String, redirectUri: String, callback: SSOCallback<String>) {
        runSafely {
            val idToken = requestIdToken(clientId, redirectUri)

            // A failed Result posts the error and a successful one posts the token, so each
            // returned Result leads to exactly one posted action.
            idToken.exceptionOrNull()?.let { exception ->
                runOnMainThread(ErrorCallbackAction(callback, exception))
            }

            if (idToken.isSuccess) {
                runOnMainThread(SuccessCallbackAction(idToken.getOrThrow(), callback))
            }
        }
    }

    private fun requestIdToken(
        clientId: String,
        redirectUri: String,
        scopes: List<String> = emptyList()
    ): Result<String> {
        // The device id is read again on every request; scopes stay empty because getIdToken
        // passes none.
        return idTokenUseCase.request(
            deviceId = deviceIdUseCase.getDeviceId(),
            clientId = clientId,
            uriScheme = redirectUri,
            scopes = scopes
        )
    }

    /** сбросить локальный аккаунт */
    override fun logout() {
        // Only the local account is cleared; tokens held by the account manager remain and are
        // listed by getAccounts.
        localUserAccountUseCase.setLocalAccount(null)
    }


    private class AccountIatComparator: Comparator<SSOAccount> {
        override fun compare(o1: SSOAccount, o2: SSOAccount): Int {
            // Ascending by iat.
            return compareValues(o1.iat, o2.iat)
        }
    }

    override fun migrate(token: String, callback: SSOCallback<SSOAccount>) = migrationUseCase.migrate(token, callback)

    /**
     * удалить аккаунт
     *
     * @param account - аккаунт для удаления
     */
    override fun remove(account: SSOAccount) {
        // The event and the debug log with the msisdn follow only if the removal call returns
        // without throwing.
        userAccountUseCase.remove(account.token)
        eventPublisher.onNewEvent(EventDeleteAccountSuccess())
        logger?.log(SSOLog.Debug("delete success ${account.msisdn}", SSOLogCategory.USER))
    }

    /**
     * удалить аккаунт
     *
     * @param msisdn - телефон аккаунта для удаления
     */
    override fun removeByMsisdn(msisdn: String) {
        // Unlike remove, nothing is logged; only the success event is published.
        userAccountUseCase.removeByMsisdn(msisdn)
        eventPublisher.onNewEvent(EventDeleteAccountSuccess())
    }
}
