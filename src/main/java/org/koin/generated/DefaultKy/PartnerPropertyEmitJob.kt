/*
 * Publishes a partner property to the storage's properties flow and logs it, both while holding
 * the storage mutex, so emits that share that mutex run one at a time.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

internal class PartnerPropertyEmitJob(
    private val storage: UiRamStorage,
    private val collector: PartnerProperty
) {
    suspend fun emit() {
        storage.storageMutex.withLock {
            storage.propertiesFlow.emit(collector)
            DiLogger.debugLog("UIRamStorageImpl", "setPartnerProperty emit - $collector")
        }
    }
}
