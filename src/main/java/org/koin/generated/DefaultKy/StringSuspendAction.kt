/*
 * Launches a FlowValueEmitter for the key on the main scope of the general RAM storage. It returns
 * right after launching, so the emit runs in that scope, not in the caller's coroutine.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StringSuspendAction(
    val store: StorageScopes,
    val key: String
) : suspend CoroutineScope.() -> Unit {
    override suspend fun CoroutineScope.invoke() {
        val standStorage = store.generalRamStorage as StandStorage
        val scope = (standStorage.coroutineScopes as AppScopes).main
        val block = FlowValueEmitter(
            storage = standStorage,
            key = key
        )
        scope.launch(block = block)
    }
}
