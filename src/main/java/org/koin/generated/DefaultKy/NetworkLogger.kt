/*
 * Sends network log messages to DiLogger at info level and falls back to Android's Log.e if that
 * call throws.
 */
package org.koin.generated.DefaultKy

import android.util.Log

public object NetworkLogger : AnalyticsLogger {
    public override fun log(message: String) {
        try {
            DiLogger.i("SID_NETWORK_LOGGER", message)
        } catch (e: Exception) {
            Log.e("SID_NETWORK_LOGGER", message)
        }
    }
}
