/*
 * Builds a new encrypted SharedPreferences store on each call, from the context and master key
 * held by the given AppContextHolder.
 */
package org.koin.generated.DefaultKy

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

internal class EncryptedPreferencesProvider(private val holder: AppContextHolder) : Function0<SharedPreferences> {
    /**
     * The file name is the package name with a_store appended, so each package gets its own store;
     * keys use AES256-SIV and values use AES256-GCM.
     */
    override fun invoke(): SharedPreferences = EncryptedSharedPreferences.create(
        holder.context,
        "${holder.context.packageName}a_store",
        holder.masterKey.getOrThrow(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
}
