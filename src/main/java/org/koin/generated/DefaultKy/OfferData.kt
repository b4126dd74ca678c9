/*
 * Serializable offer record in which every field is optional and defaults to null when absent from
 * the input.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class OfferData(
    val commId: String? = null,
    val templateId: String? = null,
    val weight: Float? = null,
)
