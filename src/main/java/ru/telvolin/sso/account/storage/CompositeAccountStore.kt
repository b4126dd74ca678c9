/*
 * Splits accounts across three AccountStore instances by type: fixed, email and the rest. The
 * factory keeps them under separate keys of one AccountManager2. Save and remove route by the
 * account's type flags, getAll concatenates regular, fixed and email lists in that order, and
 * removeByMsisdn clears the number from all three.
 */
package ru.telvolin.sso.account.storage

import ru.telvolin.sso.account.manager.AccountManager2
import ru.telvolin.sso.data.SSOAccount

class CompositeAccountStore(
    private val accountStore: AccountStore,
    private val fixedAccountsStore: AccountStore,
    private val emailAccountsStore: AccountStore
): AccountStorage {

    override fun save(account: SSOAccount) {

        val store = when {
            // Fixed is checked before email, so an account flagged as both goes to the fixed
            // store. Remove routes the same way, so it reaches the store save used.
            account.isFixedType -> fixedAccountsStore
            account.isEmailType -> emailAccountsStore
            else -> accountStore
        }
        store.save(account)
    }

    override fun getAll(): List<SSOAccount> {
        return accountStore.getAll() +
            fixedAccountsStore.getAll() +
            emailAccountsStore.getAll()
    }

    override fun remove(account: SSOAccount) {

        val store = when {
            account.isFixedType -> fixedAccountsStore
            account.isEmailType -> emailAccountsStore
            else -> accountStore
        }
        store.remove(account)
    }

    override fun removeByMsisdn(msisdn: String) {
        // The msisdn is cleared from every store, because an account's type is not known from its
        // number alone.
        fixedAccountsStore.removeByMsisdn(msisdn)
        accountStore.removeByMsisdn(msisdn)
        emailAccountsStore.removeByMsisdn(msisdn)
    }

    object CompositeAccountStoreFactory {

        fun create(am: AccountManager2): CompositeAccountStore {
            return CompositeAccountStore(
                AccountStore(am, "accounts"),
                AccountStore(am, "accounts_fixed"),
                AccountStore(am, "accounts_email")
            )
        }
    }
}
