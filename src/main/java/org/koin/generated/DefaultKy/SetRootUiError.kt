/*
 * Records in elkLoadingFlow whether a link is in error. The mutex keeps the copy, update and emit
 * together, so concurrent calls don't lose updates.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

suspend fun setRootUiError(storage: UiRamStorageImpl, link: String, isError: Boolean) {
    storage.customElementsMutex.withLock {
        val currentMap = storage.elkLoadingFlow.value.copyMap()
        // A link already present has its earlier flag overwritten.
        currentMap[link] = isError
        storage.elkLoadingFlow.emit(currentMap)
    }
    DiLogger.log("UIRamStorageImpl", "setRootUIError emit link: String - $link, isError: Boolean - $isError")
}
