/*
 * Writes debug messages to logcat and to every registered listener, building each message only
 * while logging is enabled.
 */
package app.debug

import android.util.Log

object DebugLogger {
    var enabled = false
    var listeners = mutableSetOf<((String) -> Unit)>()

    fun log(logPrefix: String, log: () -> String) {
        if (!enabled) return
        val logMessage = "$logPrefix: ${log()}"
        Log.d("ELTEBEX_DBG", logMessage)
        listeners.forEach { it.invoke(logMessage) }
    }
}
