/*
 * Publishes an empty set on the storage's flow while holding its mutex.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

suspend fun emitEmptySet(storage: UiRamStorage) {
    storage.elkDataMutex.withLock {
        storage.elkDataFlow.emit(emptySet())
    }
}
