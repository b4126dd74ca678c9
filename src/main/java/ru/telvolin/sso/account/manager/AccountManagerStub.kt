/*
 * No-op AccountManager2 used when neither a local account nor a master app is available. Reads
 * always return null, writes are discarded, and each call only logs a debug line if a logger is
 * set.
 */
package ru.telvolin.sso.account.manager

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

class AccountManagerStub: AccountManager2 {
    override fun getUserData(key: String): String? {
        AccountModule.logger()?.log(SSOLog.Debug("[SSOAccountManagerStub] getUserData", SSOLogCategory.ACCOUNT_MANAGER))
        return null
    }

    override fun setUserData(key: String, value: String?) {
        AccountModule.logger()?.log(SSOLog.Debug("[SSOAccountManagerStub] setUserData", SSOLogCategory.ACCOUNT_MANAGER))
    }
}
