/*
 * Reads the current stand value and, when it is non-empty, launches onValueDeque with it on the
 * main scope without waiting for it.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch

suspend fun DualDependencies.tokenSync() {
    val token = (this.aStorageFirst as StandStorageImpl).clickStreamStandsFlow.value
    if (token != "") {
        val storage = this.aStorageFirst as StandStorageImpl
        (storage.aCoroutine as CoroutineProviderImpl).mainScope.launch {
            storage.clickStreamStandsFlow.onValueDeque(token)
        }
    }
}
