/*
 * Sends log text to logcat, and its many method names reduce to four levels: debug, info, warn and
 * error. Variants taking a throwable pass it on so its stack trace is logged.
 */
package logging

import android.util.Log

/**
 * The app's log: messages and caught exceptions go to logcat under one tag.
 */
object Logger {

    private const val TAG = "Privafen"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun d(throwable: Throwable) {
        // A throwable without a message logs an empty string, with the stack trace still attached.
        Log.d(TAG, throwable.message.orEmpty(), throwable)
    }

    fun debug(message: String) = d(message)

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun info(message: String) = i(message)

    /**
     * A null tag falls back to the shared tag.
     */
    fun info(tag: String?, message: String) {
        Log.i(tag ?: TAG, message)
    }

    fun logInfo(message: String) = i(message)

    fun log(message: String) = i(message)

    fun logMessage(message: String) = i(message)

    /**
     * Unlike the error helpers, this overload logs the throwable at debug level.
     */
    fun log(throwable: Throwable) = d(throwable)

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun e(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message.orEmpty(), throwable)
    }

    fun error(throwable: Throwable, message: String) = e(throwable, message)

    fun error(tag: String?, message: String) {
        Log.e(tag ?: TAG, message)
    }

    fun logError(message: String) = error(message)

    fun logError(throwable: Throwable) = error(throwable)

    fun logException(throwable: Throwable) = error(throwable)

    fun logException(throwable: Throwable, message: String) = e(throwable, message)
}
