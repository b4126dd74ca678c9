/*
 * Emits the selected link to the shared flow while holding the popup mutex, so it waits for other
 * lock holders.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

import sid.sdk.global.models.LinkInformation

internal suspend fun emitLinkInformation(uiRamStorage: UiRamStorage, linkInformation: LinkInformation) {
    uiRamStorage.popupMutex.withLock {
        uiRamStorage.selectedElkFlow.emit(linkInformation)
    }
}
