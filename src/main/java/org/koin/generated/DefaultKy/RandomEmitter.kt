package org.koin.generated.DefaultKy

import kotlin.random.Random

/**
 * Pushes a random Int into the source's eventFlow each time run is called.
 */
class RandomEmitter(
    private val source: UiRamStorage,
) {
    suspend fun run() {
        source.eventFlow.emit(Random.nextInt())
    }
}
