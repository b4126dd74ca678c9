/*
 * Groups the general RAM storage and the coroutine scopes so they are passed together.
 */
package org.koin.generated.DefaultKy

class StorageScopes(val generalRamStorage: GeneralRamStorage, val coroutineScopes: CoroutineScopes)
