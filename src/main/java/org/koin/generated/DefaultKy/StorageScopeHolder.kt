/*
 * Holder pairing the general RAM storage with the coroutine scopes object.
 */
package org.koin.generated.DefaultKy

class StorageScopeHolder(
    val generalRamStorage: GeneralRamStorage,
    val coroutineScopes: CoroutineScopes
)
