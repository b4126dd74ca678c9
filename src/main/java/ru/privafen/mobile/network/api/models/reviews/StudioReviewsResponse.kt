/*
 * Page of studio reviews: the JSON "data" array is exposed as reviews, with a required meta.
 */
package ru.privafen.mobile.network.api.models.reviews

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.classes.Meta

data class StudioReviewsResponse(
    @Json(name = "data")
    val reviews: List<ReviewsItem?>? = null,
    val meta: Meta
)
