/*
 * A single review as decoded by Moshi from hyphenated JSON keys, including the client, class and
 * nested instructor details.
 */
package ru.privafen.mobile.network.api.models.reviews

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.studios.Trainer

/**
 * Each field is nullable. The two ratings default to 0 and all other fields default to null. The
 * byNotesAndTips comparator orders items by notes and tip.
 */
data class ReviewsItem(
    val id: String? = null,
    val type: String? = null,
    val date: String? = null,
    val notes: String? = null,
    @Json(name = "client-photo-url")
    val clientPhotoUrl: String? = null,
    @Json(name = "studio-rating")
    val studioRating: Int? = 0,
    @Json(name = "class-rating")
    val classRating: Int? = 0,
    val tip: String? = null,
    @Json(name = "client-name")
    val clientName: String? = null,
    @Json(name = "class-name")
    val className: String? = null,
    val instructor: Trainer? = null
)
