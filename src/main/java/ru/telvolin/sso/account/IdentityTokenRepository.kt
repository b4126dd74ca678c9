package ru.telvolin.sso.account

import ru.telvolin.sso.data.SSOAccount
import kotlin.e_2

/**
 * Класс для взаимодействия с аккаунтами:
 * - добавление аккаунта
 * - авторизация
 * - удаление
 * - получение списка кэшированных аккаунтов
 * - логаут
 */
public interface IdentityTokenRepository {

    /**
     * Reports the outcome through callback rather than by throwing.
     */
    fun addAccount(newAccount: SSOAccount, callback: SSOCompletable)

    /**
     * получить аккаунты
     *
     * @return кэшированные аккаунты
     */
    fun getAccounts(): List<SSOAccount>

    /**
     * получить кэшированный текущий аккаунт
     */
    fun getCurrentAccount(): SSOAccount?

    /**
     * получить deviceId
     */
    fun getDeviceId(): String

    /**
     * получить idToken для авторизации
     *
     * idToken или исключение, возникшее в ходе бизнес-логики, передаётся в [callback]
     */
    @e_2
    fun getIdToken(clientId: String, redirectUri: String, callback: SSOCallback<String>)

    /**
     * сбросить локальный аккаунт
     */
    fun logout()

    /**
     * удалить аккаунт
     *
     * @param account - аккаунт для удаления
     */
    fun remove(account: SSOAccount)

    /**
     * удалить аккаунт
     *
     * @param msisdn - телефон аккаунта для удаления
     */
    fun removeByMsisdn(msisdn: String)

    /**
     * The migrated account or the error is delivered through callback.
     */
    fun migrate(token: String, callback: SSOCallback<SSOAccount>)
}
