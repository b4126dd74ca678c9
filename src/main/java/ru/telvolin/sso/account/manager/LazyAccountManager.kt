/*
 * Defers choosing the backing AccountManager2 until the first read or write. The factory runs
 * under a lock, and its result serves every later call.
 */
package ru.telvolin.sso.account.manager

class LazyAccountManager(
    private val factory: AccountManagerFactory
): AccountManager2 {

    private val delegate: Lazy<AccountManager2> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        factory.createAccountManager()
    }

    override fun getUserData(key: String): String? = delegate.value.getUserData(key)

    override fun setUserData(key: String, value: String?) = delegate.value.setUserData(key, value)
}
