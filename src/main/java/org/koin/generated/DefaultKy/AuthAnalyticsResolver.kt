package org.koin.generated.DefaultKy

/**
 * Returns [AuthAnalytics] from the current scope.
 */
internal object AuthAnalyticsResolver : () -> AuthAnalytics {
    override fun invoke(): AuthAnalytics {
        // Resolves against whichever scope is current at each call.
        return KoinProvider.currentScope().resolveDependency<AuthAnalytics>()
    }
}
