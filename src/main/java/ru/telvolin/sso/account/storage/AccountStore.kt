/*
 * Keeps account tokens as a JSON string array under one key of an AccountManager2. Every operation
 * reads the whole array, changes it in memory and writes the full array back. Saving puts the
 * token last and drops any entry with the same token or the same msisdn. Removal filters the
 * current list and rewrites it.
 */
package ru.telvolin.sso.account.storage

import com.google.gson.Gson
import ru.telvolin.sso.account.manager.AccountManager2
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.utils.getMsisdn

class AccountStore(
    private val am: AccountManager2,
    private val storageKey: String
) : AccountStorage {

    override fun save(account: SSOAccount) {
        val msisdn = account.token.getMsisdn()
        val accountTokensJson = am.getUserData(storageKey)
        // Missing or blank stored data is treated as an empty list.
        val accountTokens: Array<String> = if (accountTokensJson != null && accountTokensJson.isNotBlank()) {
            gson.fromJson(accountTokensJson, Array<String>::class.java)
        } else {
            emptyArray()
        }

        val list = mutableListOf<String>()
        // Example: stored [A (msisdn 1), B (msisdn 2)] and saving C with msisdn 1 gives [B, C],
        // because A is dropped for sharing the msisdn. Saving B again gives [A, B], since the
        // existing B is removed and re-appended.
        accountTokens.forEach { accountToken ->
            when {
                accountToken == account.token -> {
                }

                accountToken.getMsisdn() == msisdn -> {
                    // Если есть другой аккаунт с тем же msisdn, то удаляем его.
                }

                else -> {
                    list.add(accountToken)
                }
            }
        }
        val newItems = (list + account.token).toTypedArray()
        val json = gson.toJson(newItems)
        am.setUserData(storageKey, json)
    }

    override fun getAll(): List<SSOAccount> {
        val accountTokensJson = am.getUserData(storageKey)
        val accountTokens: Array<String> = if (accountTokensJson != null && accountTokensJson.isNotBlank()) {
            gson.fromJson(accountTokensJson, Array<String>::class.java)
        } else {
            emptyArray()
        }

        val result = ArrayList<SSOAccount>(accountTokens.size)
        for (accountToken in accountTokens) {
            result.add(SSOAccount(accountToken))
        }
        return result
    }

    override fun remove(account: SSOAccount) {
        // removeWhere keeps the entries that match the predicate, so the predicate describes the
        // survivors, here every token except this one.
        removeWhere { it.token != account.token }
    }

    override fun removeByMsisdn(msisdn: String) {
        removeWhere { it.token.getMsisdn() != msisdn }
    }

    /**
     * The list is always rewritten, even when nothing was filtered out, and an empty result is
     * stored as "[]" rather than cleared.
     */
    private fun removeWhere(predicate: (SSOAccount) -> Boolean) {
        val filteredList = getAll().filter(predicate)
        val json = gson.toJson(filteredList.mapTo(mutableListOf()) { it.token }.toTypedArray())
        am.setUserData(storageKey, json)
    }

    companion object {
        /**
         * One Gson instance is shared by all stores.
         */
        private val gson = Gson()
    }
}
