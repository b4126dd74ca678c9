/*
 * Groups the auth preference storage, the in-memory auth storage and the auth analytics into one
 * holder.
 */
package org.koin.generated.DefaultKy

class AuthDependencies2(
    val authSharedPreferencesStorage: AuthPrefsStorage,
    val authRamStorage: AuthRamStorage,
    val authAnalytic: AuthAnalytics
)
