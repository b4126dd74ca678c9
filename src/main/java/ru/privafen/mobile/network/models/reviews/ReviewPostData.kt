/*
 * Serializable review payload in which every field defaults to null, so callers set only the
 * fields they have.
 */
package ru.privafen.mobile.network.models.reviews

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Four fields use hyphenated serial names instead of their property names.
 */
@Serializable
data class ReviewPostData(
    val notes: String? = null,
    @SerialName("studio-rating") val studioRating: Int? = null,
    @SerialName("class-rating") val classRating: Int? = null,
    val tip: String? = null,
    @SerialName("studio-id") val studioId: Int? = null,
    @SerialName("booking-id") val bookingId: Long? = null
)
