/*
 * Single-method contract: acquire takes a permit count and a period in milliseconds.
 */
package util.ratelimit

interface RateLimitPolicy {
    fun acquire(permits: Int, periodMillis: Long)
}
