/*
 * Reads and writes user data on one fixed account through the system AccountManager. A
 * SecurityException is logged with the key and swallowed, so a failed read yields null and a
 * failed write is dropped.
 */
package ru.telvolin.sso.account.manager

import android.accounts.Account
import android.accounts.AccountManager
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLogCategory

class AccountManagerLocal(private val am: AccountManager) : AccountManager2 {

    override fun getUserData(key: String): String? {

        return try {
            // Blank stored values come back as null, so callers cannot tell "" or "  " apart from
            // a missing key.
            am.getUserData(MTC_ACCOUNT, key)?.takeIf { it.isNotBlank() }
        } catch (securityException: SecurityException) {
            AccountModule.sdkLogger()
                .e(
                    tag = STORAGE_TAG,
                    message = ERROR_GET + key + ")",
                    throwable = securityException,
                    category = SSOLogCategory.ACCOUNT_MANAGER
                )
            null
        }
    }

    override fun setUserData(key: String, value: String?) {
        try {

            // A null value is passed straight to AccountManager, and no blank check is made here,
            // unlike the read path.
            am.setUserData(MTC_ACCOUNT, key, value)
        } catch (securityException: SecurityException) {
            AccountModule.sdkLogger()
                .e(
                    tag = STORAGE_TAG,
                    message = ERROR_SET + key + ")",
                    throwable = securityException,
                    category = SSOLogCategory.ACCOUNT_MANAGER
                )
        }
    }

    companion object {
        /**
         * The account is addressed only by this name and type pair, which must match the account
         * whose presence the factory checks by name.
         */
        val MTC_ACCOUNT = Account("MTC", "ru.telvolin.app")
        private const val STORAGE_TAG = "SSOAccountManagerLocal"

        private const val ERROR_GET = "Error on getUserData("
        private const val ERROR_SET = "Error on setUserData("
    }
}
