/*
 * A repository variant that holds a WrongSignReason, exposed through getReason. It stores and
 * reports no accounts, and it fails every id-token request. Device id and migration still go
 * through real helpers. Removal and logout do nothing.
 */
package ru.telvolin.sso.account

import android.content.Context
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.WrongSignReason
import ru.telvolin.sso.data.deviceid.DeviceId
import ru.telvolin.sso.usecases.AccountMigrator
import kotlin.e_2

@e_2
internal class IdentityTokenRepositoryStub(
    private val reason: WrongSignReason,
    private val context: Context,
    private val migrationUseCase: AccountMigrator
) : IdentityTokenRepository {
    override fun addAccount(newAccount: SSOAccount, callback: SSOCompletable) {
        // Completion is reported without storing anything, so callers carry on as if the account
        // had been added.
        callback.onComplete()
    }

    override fun getAccounts(): List<SSOAccount> {
        return emptyList()
    }

    override fun getCurrentAccount(): SSOAccount? {
        return null
    }

    override fun getDeviceId(): String {
        return DeviceId.fromContext(context).encode()
    }

    fun getReason(): WrongSignReason {
        return reason
    }

    override fun getIdToken(clientId: String, redirectUri: String, callback: SSOCallback<String>) {
        // Fails synchronously on the caller's thread, unlike IdentityTokenRepositoryImpl, which
        // posts to the main thread.
        callback.onError(Exception("app sign key error"))
    }

    override fun logout() = Unit

    override fun remove(account: SSOAccount) = Unit
    override fun removeByMsisdn(msisdn: String) = Unit

    override fun migrate(token: String, callback: SSOCallback<SSOAccount>) = migrationUseCase.migrate(token, callback)
}
