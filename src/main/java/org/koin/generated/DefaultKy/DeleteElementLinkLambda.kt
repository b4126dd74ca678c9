/*
 * Removes one element's entry from the storage's roots map while holding its mutex, then writes a
 * log line.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class DeleteElementLinkLambda(
    val storage: UiRamStorage,
    val elementId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val mutex = storage.elkRootsMutex
        mutex.lock(null)
        try {
            var current = storage.elkRootsFlow.value as HashMap<*, *>
            // The key is removed from the map returned by HashMaps.copyOf, not from current, and
            // that result is emitted; a missing elementId removes nothing.
            var modified = HashMaps.copyOf(current)
            modified.remove(elementId)
            storage.elkRootsFlow.emit(modified)
        } finally {
            // Unlocking in finally keeps a failing emit from leaving the mutex held.
            mutex.unlock(null)
        }
        DiLogger.logLine(
            "UIRamStorageImpl",
            "deleteElementDataELK emit link - %s".format(*arrayOf<Any?>(elementId)),
            false,
            12,
        )
    }
}
