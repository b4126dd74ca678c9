/*
 * Request body for posting a review; Moshi maps the hyphenated JSON keys to these fields, each of
 * which defaults to null.
 */
package ru.privafen.mobile.network.api.models.reviews

import com.squareup.moshi.Json

data class ReviewPostData(
    val notes: String? = null,
    @Json(name = "studio-rating")
    val studioRating: Int? = null,
    @Json(name = "class-rating")
    val classRating: Int? = null,
    val tip: String? = null,
    @Json(name = "studio-id")
    val studioId: Int? = null,
    @Json(name = "booking-id")
    val bookingId: Long? = null
)
