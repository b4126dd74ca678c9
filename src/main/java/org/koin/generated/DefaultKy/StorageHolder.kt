/*
 * Wraps an AppTokenStorage, exposing it as the read-only appToken.
 */
package org.koin.generated.DefaultKy

class StorageHolder(storageAppToken: AppTokenStorage, storageRam: RamStorage) {
    val appToken = storageAppToken
}
