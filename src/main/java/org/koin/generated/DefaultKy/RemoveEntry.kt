/*
 * Drops the root's pending job, then clears that root's loading flag in the RAM storage.
 */
package org.koin.generated.DefaultKy

class RemoveEntry(private val store: ElkEventProcessor, private val rootId: String) {
    suspend fun remove() {
        store.pendingJobs.remove(rootId)
        (store.uiRamStorage as UiRamStorageImpl).setLoadingELKRoot(rootId, false)
    }
}
