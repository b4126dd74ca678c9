/*
 * Records an ELKData root under its link in a map flow, then logs it.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock
import sid.sdk.ui.models.root.ELKData

private suspend fun UiRamStorage.setRootUIComponents(link: String, data: ELKData) {
    // Locking stops concurrent callers losing each other's entries between reading and emitting.
    elkRootsMutex.withLock {
        val currentMap: HashMap<String, ELKData> = elkRootsFlow.value
        val newMap = currentMap.copyMap()
        newMap[link] = data
        elkRootsFlow.emit(newMap)
    }
    DiLogger.log(
        className = "UIRamStorageImpl",
        message = "setRootUIComponents emit link - $link, data - $data"
    )
}
