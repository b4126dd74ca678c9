package accounts

import android.app.Application
import android.content.Context

/**
 * The accounts part's analytics entry: PrivafenApp hands it the application and a provider of the
 * current (night-mode aware) context at start.
 */
object AccountsAnalyticsModule {
    lateinit var application: Application
        private set
    lateinit var contextProvider: () -> Context
        private set

    fun init(application: Application, contextProvider: () -> Context) {
        this.application = application
        this.contextProvider = contextProvider
    }
}
