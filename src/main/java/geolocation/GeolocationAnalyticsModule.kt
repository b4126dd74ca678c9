package geolocation

import android.app.Application

/**
 * The geolocation part's analytics entry: PrivafenApp hands it the application at start.
 */
object GeolocationAnalyticsModule {
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }
}
