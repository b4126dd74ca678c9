// Stand-in for the Galvenor SDK's logger (not in the tree): writes to the Android log.
package cloud.galvenor.mobile_sdk.logger

import android.util.Log

interface Logger {
    fun logError(message: String) {
        Log.e("Galvenor", "${javaClass.simpleName}: $message")
    }
}

/** Debug line from [parent]. */
fun d(parent: Any, message: String) {
    Log.d("Galvenor", "${parent.javaClass.simpleName}: $message")
}
