/*
 * Opens the encrypted shared preferences file named after the package with a fixed suffix appended
 * without a separator, using the owner's master key.
 */
package org.koin.generated.DefaultKy

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

internal class EncryptedPrefsProvider3(
    private val owner: ContextHolder2,
) : () -> SharedPreferences {

    /**
     * Keys use AES-256-SIV, which is deterministic, so a key name always maps to the same stored
     * name; values use AES-256-GCM.
     */
    override fun invoke(): SharedPreferences =
        EncryptedSharedPreferences.create(
            owner.context,
            owner.context.packageName + "at_store",
            owner.masterKey.getOrThrow() as MasterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
}
