/*
 * Removes one link's entry from the storage's loading map under its mutex by emitting a modified
 * copy, then logs the link.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

suspend fun clearCacheEntry(storage: UiRamStorageImpl, link: String) {
    storage.mutex.withLock {
        val map = HashMapCopier.copy(storage.loadingFlow.value as HashMap<String, Any?>)
        map.remove(link)
        storage.loadingFlow.emit(map)
    }
    DiLogger.internalDebug("UIRamStorageImpl", "deleteElementErrorELK emit link: String - " + link)
}
