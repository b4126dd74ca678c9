package startup

import android.app.Application

/**
 * Marks the end of the application's start-up; PrivafenApp calls it once from onCreate.
 */
object StartupInitializer {
    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }
}
