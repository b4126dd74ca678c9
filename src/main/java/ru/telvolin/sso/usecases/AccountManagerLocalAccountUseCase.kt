/*
 * Keeps one JSON object under the AccountManager2 user-data key "local_key", mapping each package
 * name to that package's local account string. The getter reads only this package's entry and
 * returns it if the validator accepts it. If the validator rejects it, the getter erases the entry
 * and returns null. The setter merges into the same object, so entries stored by other packages
 * stay untouched.
 */
package ru.telvolin.sso.usecases

import org.json.JSONObject
import ru.telvolin.sso.account.manager.AccountManager2

class AccountManagerLocalAccountUseCase(
    private val am: AccountManager2,
    private val packageName: String,
    private val accountValidationUseCase: AccountValidator
) : LocalUserAccountUseCase {

    override var localAccount: String?
        get() {
            val userData = am.getUserData("local_key")
            var localKeyData: String? = null
            if (userData != null) {
                try {
                    // If the stored text is not JSON or has no entry for this package, the
                    // exception is swallowed and the getter falls through to return null.
                    localKeyData = JSONObject(userData).get(packageName).toString()
                } catch (e: Exception) {
                    // do nothing
                }
                // token is existing
                if (localKeyData != null) {
                    // token is valid
                    if (accountValidationUseCase.isValid(localKeyData)) {
                        return localKeyData
                    } else { //local token is invalid
                        val json = JSONObject(
                            am.getUserData("local_key") ?: "{}"
                        )
                        // Putting null removes this package's key from the object, so the rejected
                        // token is not validated again on the next read.
                        json.put(packageName, null)
                        am.setUserData("local_key", json.toString())
                        return null
                    }
                }
            }
            return null
        }
        set(localAccount) {
            // A missing "local_key" starts from an empty object; an existing one is parsed and
            // extended, keeping other packages' entries.
            val json = JSONObject(am.getUserData("local_key") ?: "{}")
            json.put(packageName, localAccount)
            am.setUserData("local_key", json.toString())
        }
}
