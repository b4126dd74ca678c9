package ru.privafen.analytics.api

import android.app.Application

/**
 * Starts analytics once the app's component is built: Analytic reads its dependencies from it.
 */
object AnalyticsInitializer {
    fun init(application: Application) {
        AnalyticsContext.init(application)
    }
}
