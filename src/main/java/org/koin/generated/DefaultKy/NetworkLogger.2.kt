package org.koin.generated.DefaultKy

import android.util.Log

object NetworkLogger : AnalyticsLogger {

    override fun log(msg: String) {
        // If DiLogger throws, the message still goes to logcat as an error.
        try {
            DiLogger.log("SID_NETWORK_LOGGER", msg)
        } catch (ex: Exception) {
            Log.e("SID_NETWORK_LOGGER", msg)
        }
    }
}
