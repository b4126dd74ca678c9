package analytics

/**
 * Gives the analytics module's dependencies; the app's Dagger component implements it.
 */
interface AnalyticsModuleProvider {
    fun getAnalyticsModuleAppInfo(): AnalyticsModuleAppInfo
}

typealias AnalyticsComponent = AnalyticsModuleProvider
