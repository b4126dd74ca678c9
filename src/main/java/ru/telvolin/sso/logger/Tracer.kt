/*
 * Keeps start times in milliseconds per tag in one map shared by the whole process.
 */
package ru.telvolin.sso.logger

internal object Tracer {

    private val map = mutableMapOf<String, Long>()

    fun start(tag: String) {
        map[tag] = System.currentTimeMillis()
    }

    /**
     * Returns null for a tag that was never started; otherwise it returns the time since the last
     * start and keeps the entry unless isDelete is true.
     */
    fun end(tag: String, isDelete: Boolean = false): Long? {
        return map[tag]?.let { startTime ->
            if (isDelete) {
                map.remove(tag)
            }
            System.currentTimeMillis() - startTime
        }
    }
}
