/*
 * Undoes the disabler by removing an account's msisdn from its client's stored set and saving the
 * map, and drops the client's entry once its set is empty.
 */
package ru.telvolin.sso.usecases.seamless

import ru.telvolin.sso.account.manager.AccountManager2
import ru.telvolin.sso.data.SSOAccount

internal class DisabledAccountEnabler(
    private val am: AccountManager2
): AccountResultListener {

    override fun onAccountResult(account: SSOAccount, clientId: String) {
        val disabledAccountsMap = am.getDisabledAccounts().toMutableMap()

        // A client with no entry gets a fresh empty set, so the removal does nothing and the map
        // is saved unchanged.
        val disabledMsisdns = disabledAccountsMap[clientId] ?: mutableSetOf()
        disabledMsisdns.remove(account.msisdn)
        if (disabledMsisdns.size == 0) {
            disabledAccountsMap.remove(clientId)
        }

        am.setDisabledAccounts(disabledAccountsMap)
    }
}
