/*
 * Throttles callers so that at most permits acquisitions fall within any periodMillis span,
 * keeping recent acquisition times in one shared deque; the lock is held while sleeping, so other
 * callers wait behind it.
 */
package util.ratelimit

import android.os.SystemClock
import java.util.ArrayDeque
import kotlin.math.absoluteValue

object RateLimiter : RateLimitPolicy {
    private val timestamps = ArrayDeque<Long>()

    @Synchronized
    @Throws(InterruptedException::class)
    override fun acquire(permits: Int, periodMillis: Long) {
        resizeWindow(windowSize = permits)

        val now = SystemClock.elapsedRealtime()
        timestamps.addLast(now)
        val oldestTimestamp = timestamps.removeFirst()
        val delayTime = periodMillis - (now - oldestTimestamp)

        if (delayTime > 0) {
            Thread.sleep(delayTime)
            timestamps.removeLast()
            timestamps.addLast(SystemClock.elapsedRealtime())
        }
    }

    @Synchronized
    fun resizeWindow(windowSize: Int) {
        val dif = windowSize - timestamps.size
        if (dif == 0) return
        // New slots get timestamp 0, so they never cause a delay.
        if (dif > 0) repeat(dif) { timestamps.addFirst(0) } else repeat(dif.absoluteValue) { timestamps.removeFirst() }
    }
}
