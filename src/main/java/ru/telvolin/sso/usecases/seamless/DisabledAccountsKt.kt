/*
 * Loads and saves the map from client id to disabled msisdns as one JSON string under the key
 * disabled_accounts. The disabler, enabler and query read and write that state only through these
 * two functions.
 */
package ru.telvolin.sso.usecases.seamless

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.manager.AccountManager2
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

private val gson = Gson()

internal fun AccountManager2.getDisabledAccounts(): Map<String, MutableSet<String>> {
    // A missing value, JSON that parses to null, and a parse failure each yield an empty map, and
    // a parse failure is also logged.
    val parseMap = getString("disabled_accounts")?.let {
        try {
            val type = object : TypeToken<Map<String, MutableSet<String>>>() {}.type
            gson.fromJson<Map<String, MutableSet<String>>?>(it, type)
        } catch (ex: Exception) {
            val errMsg = "Error on parse disabled accounts"
            AccountModule.getLogger()?.log(SSOLog.Error(errMsg, SSOLogCategory.SYSTEM, ex))
            LinkedHashMap()
        }
    }
    return parseMap ?: LinkedHashMap()
}

/**
 * The whole map is written each time, so a caller must read, change and save it as one step.
 */
internal fun AccountManager2.setDisabledAccounts(accounts: Map<String, Set<String>>) {
    val type = object : TypeToken<Map<String, MutableSet<String>>>() {}.type
    putString("disabled_accounts", gson.toJson(accounts, type))
}
