/*
 * Bundles auth preference and RAM storages, general RAM storage, token storage and coroutine
 * scopes into one holder.
 */
package org.koin.generated.DefaultKy

internal class AuthDependencies(
    val authSharedPreferencesStorage: AuthPrefsStorage,
    val authRamStorage: AuthRamStorage,
    val coroutineScopes: CoroutineScopes,
    val generalRamStorage: GeneralRamStorage,
    val appTokenStorage: AppTokenStorage,
)
