/*
 * Holds one story group's display fields and its nested story items, decoded by Moshi.
 */
package ru.privafen.mobile.network.api.models.home.stories

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Decoding requires id, title, title-color and stories; the rest may be absent.
 */
data class HomeStoriesData(
    val id: String,
    val title: String,
    @Json(name = "title-color") val title_color: String,

    @Json(name = "image-url") val image_url: String?,
    @Json(name = "bg-color") val bg_color: String?,
    val emoji: String?,
    val stories: List<HomeStoryItemData>
) : Serializable
