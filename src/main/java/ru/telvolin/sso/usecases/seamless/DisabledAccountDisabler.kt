/*
 * Marks an account's msisdn as disabled for one client by reading the stored map, adding the
 * msisdn to that client's set and saving the whole map back.
 */
package ru.telvolin.sso.usecases.seamless

import ru.telvolin.sso.account.manager.AccountManager2
import ru.telvolin.sso.data.SSOAccount

internal class DisabledAccountDisabler(
    private val am: AccountManager2
): AccountResultListener {

    override fun onAccountResult(account: SSOAccount, clientId: String) {
        // Adding an msisdn that is already in the set leaves the set unchanged.
        val disabledAccountsMap = am.getDisabledAccounts().toMutableMap()
        if (disabledAccountsMap[clientId] == null) {
            disabledAccountsMap[clientId] = mutableSetOf()
        }
        disabledAccountsMap[clientId]?.add(account.msisdn)

        am.setDisabledAccounts(disabledAccountsMap)
    }
}
