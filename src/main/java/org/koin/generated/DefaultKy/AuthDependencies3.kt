/*
 * Bundles auth preference storage, in-memory auth storage, coroutine scopes and analytics into one
 * holder.
 */
package org.koin.generated.DefaultKy

class AuthDependencies3 (
    val authSharedPreferencesStorage: AuthPrefsStorage,
    val authRamStorage: AuthRamStorage,
    val coroutineScopes: CoroutineScopes,
    val authAnalytic: AuthAnalytics,
)
