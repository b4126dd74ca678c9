/*
 * Persists three values in SharedPreferences. The local account is encrypted through SSOCipher and
 * cached in memory. The master hash and the flag are stored in plain form and read fresh on each
 * access.
 */
package ru.telvolin.sso.data

import android.content.SharedPreferences

class StorageImpl(
    private val sp: SharedPreferences,
    private val cipher: SSOCipher
) : Storage {

    override var localAccount: String?
        get() {
            // A cache hit skips both the prefs read and decryption. A missing entry or a failed
            // decrypt leaves the cache null, so the next read tries again.
            return _localAccount ?: run {
                _localAccount =
                    sp.getString(KEY_LOCAL_ACCOUNT, null)
                        ?.let {
                            cipher.decrypt(it)
                        }
                _localAccount
            }
        }
        set(value) {
            _localAccount = value
            // apply writes asynchronously, and a null value removes the key because putString with
            // null acts as remove.
            sp.edit().putString(KEY_LOCAL_ACCOUNT, value?.let { cipher.encrypt(it) }).apply()
        }

    override var masterSha: String?
        get() = sp.getString(KEY_MASTER_SHA, null)
        set(value) {
            sp.edit().putString(KEY_MASTER_SHA, value).apply()
        }

    override var isLocalAccountInSharedPrefs: Boolean
        get() = sp.getBoolean(KEY_IS_LOCAL_ACCOUNT_IN_SHARED_PREFS, false)
        set(value) {
            sp.edit().putBoolean(KEY_IS_LOCAL_ACCOUNT_IN_SHARED_PREFS, value).apply()
        }

    private var _localAccount: String? = null

    companion object {
        private const val KEY_LOCAL_ACCOUNT = "local_account"
        private const val KEY_MASTER_SHA = "master_sha"
        private const val KEY_IS_LOCAL_ACCOUNT_IN_SHARED_PREFS = "is_local_account"
    }
}
