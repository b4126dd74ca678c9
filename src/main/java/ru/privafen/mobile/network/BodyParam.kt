/*
 * Serializable request body that sends one story group id under the "story-group-id" JSON key.
 */
package ru.privafen.mobile.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BodyParam(
    @SerialName(value = "story-group-id") val storyGroupId: Int
)
