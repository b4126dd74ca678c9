/*
 * Implements AnalyticsLogger by forwarding to DiLogger and falls back to Log.e when that throws.
 */
package org.koin.generated.DefaultKy

import android.util.Log

object DefaultAnalyticsLogger : AnalyticsLogger {
  override fun log(message: String) {
    try {
      DiLogger.logMessage("SID_ANALYTIC_LOGGER", message)
    } catch(error: Exception) { Log.e("SID_ANALYTIC_LOGGER", message) }
  }
}
