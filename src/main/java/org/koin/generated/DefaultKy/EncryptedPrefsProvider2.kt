package org.koin.generated.DefaultKy

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

/**
 * Creates the encrypted preferences file named after the package name followed by "session_store".
 */
class EncryptedPrefsProvider2(val holder: ContextHolder) : Function0<SharedPreferences> {
    override fun invoke(
        
    ): SharedPreferences {
        
        // getOrThrow rethrows a failed master key. No separator is added, so "com.example.app"
        // gives "com.example.appsession_store".
        return EncryptedSharedPreferences.create(holder.context, holder.context.packageName + "session_store", holder.masterKey.getOrThrow(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }
}
