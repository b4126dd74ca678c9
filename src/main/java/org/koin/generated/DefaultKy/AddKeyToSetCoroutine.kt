/*
 * Adds a key to the storage's set flow under its mutex, so concurrent read-then-emit calls cannot
 * drop each other's keys.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

internal class AddKeyToSetCoroutine(
    private val store2: ELKStorage,
    private val key: String
) {
    suspend operator fun invoke() {
        store2.elkDataMutex.withLock {
            // Skips the emit when the key is already present.
            if (key !in store2.elkDataFlow.value) {
                // Добавляем элемент и кладем результат обратно в MutableStateFlow
                val newSet = store2.elkDataFlow.value + key
                store2.elkDataFlow.emit(newSet)
            }
        }
    }
}
