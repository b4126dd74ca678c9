/*
 * Serializable color payload with an optional hex string and transparency, both defaulting to
 * null.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class ELKColorResponse(

	val hex: String? = null,

	val transparent: Float? = null

)
