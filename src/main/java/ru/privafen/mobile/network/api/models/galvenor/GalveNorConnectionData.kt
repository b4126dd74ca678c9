/*
 * Bundles the installation id, hub name and connection string that Utils parses into a signed
 * address and token.
 */
package ru.privafen.mobile.network.api.models.galvenor

data class GalveNorConnectionData(val installationId: String,
                                 val hubName: String,
                                 val connectionString: String)
