/*
 * Times named intervals: start records System.nanoTime under a tag, peekElapsed returns the time
 * since then as a Duration, and stop does the same and then forgets the tag. Reading a tag that
 * was never started logs an error and yields null.
 */
package cloud.galvenor.mobile_sdk.utils

import cloud.galvenor.mobile_sdk.logger.Logger

import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.ExperimentalTime

internal object Stopwatch : Logger {

    @OptIn(ExperimentalTime::class)
    private val entries: MutableMap<String, Long> by lazy { mutableMapOf() }

    @OptIn(ExperimentalTime::class)
    fun start(tag: String) {
        // Starting a tag again overwrites its earlier start time.
        entries[tag] = System.nanoTime()
    }

    @OptIn(ExperimentalTime::class)
    fun stop(tag: String): Duration? =
        peekElapsed(tag)?.also {
            entries.remove(tag)
        }

    @OptIn(ExperimentalTime::class)
    fun peekElapsed(tag: String): Duration? =
        entries[tag]
            ?.let { System.nanoTime() - it }
            ?.nanoseconds
            ?: run {
                logError("Stopwatch: $tag: not started")
                null
            }
}
