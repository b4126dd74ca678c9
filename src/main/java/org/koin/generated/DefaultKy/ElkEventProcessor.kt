/*
 * Resolves ELK data for a key and writes the result into UI storage. jobs is a concurrent map from
 * string keys to coroutine Jobs.
 */
package org.koin.generated.DefaultKy

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import sid.sdk.ui.models.root.ELKData

internal class ElkEventProcessor(
    val coroutineScopes: CoroutineScopes,
    val elkRepository: ElkRepository,
    val uiRamStorage: UiRamStorage2,
    val generalRamStorage: GeneralRamStorage,
    val eventStorage: EventStorage,
) {
    val jobs = ConcurrentHashMap<String, Job>()

    // Находит данные для ключа, сохраняет их в UI-хранилище и отмечает, остались ли они незаполненными
    suspend fun updateUiData(data: ELKData, request: ElkDataRequest, key: String) {
        val resolvedData = resolveElkData(request, data, key) ?: return
        // join makes the empty flag change only after the save has finished; if resolveElkData
        // gives null, nothing is saved.
        uiRamStorage.saveData(key, resolvedData).join()
        uiRamStorage.setEmpty(key, !resolvedData.isFill)
    }
}
