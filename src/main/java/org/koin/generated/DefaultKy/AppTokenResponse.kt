/*
 * Serializable token response; absent success or data fields decode as null.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
internal data class AppTokenResponse(
    val success: Boolean? = null,
    val data: AppTokenData? = null,
)
