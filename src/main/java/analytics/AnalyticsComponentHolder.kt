package analytics

/**
 * Implemented by the Application, which holds the component analytics reads its dependencies from.
 */
interface AnalyticsComponentHolder {
    fun getAnalyticsComponent(): AnalyticsComponent
}
