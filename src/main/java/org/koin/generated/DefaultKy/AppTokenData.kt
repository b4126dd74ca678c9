/*
 * Serializable holder for an optional code, state and token, each defaulting to null.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class AppTokenData(
    val code: String? = null,
    val state: String? = null,
    val token: String? = null
) {
    companion object
}
