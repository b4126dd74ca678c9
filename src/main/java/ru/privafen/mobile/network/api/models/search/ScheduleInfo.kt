/*
 * Schedule summary read by Moshi; the JSON key price-from fills priceFrom.
 */
package ru.privafen.mobile.network.api.models.search

import com.squareup.moshi.Json

data class ScheduleInfo(
    val id: String,
    val term: String,
    val count: Int,
    @Json(name = "price-from")
    val priceFrom: Int,
)
