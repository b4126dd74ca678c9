/*
 * Serializable wrapper holding a single link string, serialized under the key link.
 */
package ru.privafen.mobile.network.models.deeplink_generator

import kotlinx.serialization.Serializable

@Serializable
data class DeeplinkGeneratorParam(
    val link: String
)
