/*
 * Reports whether an account's msisdn is in its client's disabled set, and answers false when the
 * client has no entry at all.
 */
package ru.telvolin.sso.usecases.seamless

import ru.telvolin.sso.account.manager.AccountManager2
import ru.telvolin.sso.data.SSOAccount

internal class DisabledAccountQuery(
    private val am: AccountManager2
): SeamlessFilter {

    override fun accept(account: SSOAccount, clientId: String): Boolean {
        return am.getDisabledAccounts()[clientId]?.contains(account.msisdn) ?: false
    }
}
