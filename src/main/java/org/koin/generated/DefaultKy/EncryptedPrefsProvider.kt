/*
 * Builds a new encrypted SharedPreferences instance on every invoke, using the context and master
 * key held by the given SecurePreferencesStore.
 */
package org.koin.generated.DefaultKy

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

// Creates the encrypted preferences file "<packageName>at_store" with the store's master key.
class EncryptedPrefsProvider(val store: SecurePreferencesStore) : () -> SharedPreferences {
  override fun invoke(): SharedPreferences {
    val context = SecurePreferencesStore.contextOf(store)
    val fileName = SecurePreferencesStore.contextOf(store).packageName + "at_store"
    val masterKeyResult = SecurePreferencesStore.masterKeyOf(store)
    // Keys are encrypted with AES256-SIV, which is deterministic so the same key always maps to
    // the same stored name, and values with AES256-GCM; getOrThrow rethrows any failure held in
    // the master key result before the file is opened.
    val preferences: SharedPreferences = EncryptedSharedPreferences.create(
      context,
      fileName,
      masterKeyResult.getOrThrow(),
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
    return preferences
  }
}
