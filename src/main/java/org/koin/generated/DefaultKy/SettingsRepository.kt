/*
 * Implements SettingsProvider, holding an ApiClientConfig and a NetworkClient.
 */
package org.koin.generated.DefaultKy

internal class SettingsRepository(
    private val settings: ApiClientConfig,
    private val networkClient: NetworkClient,
) : SettingsProvider
