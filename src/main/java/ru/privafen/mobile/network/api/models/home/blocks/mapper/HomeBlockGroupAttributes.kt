/*
 * Holds a home block's display settings as read from JSON by Moshi, where each @Json annotation
 * maps a hyphenated key such as "bg-color" onto its property.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import com.squareup.moshi.Json
import java.io.Serializable

data class HomeBlockGroupAttributes(
    val id: Int,
    val type: String?,
    val title: String,
    val link: String?,
    val text: String?,
    @Json(name = "title-color")
    val title_color: String?,
    @Json(name = "text-color")
    val text_color: String?,
    @Json(name = "bg-color")
    val bg_color: String?,
    @Json(name = "image-url")
    val image_url: String?,
    @Json(name = "button-text")
    val button_text: String?,
    @Json(name = "button-text-color")
    val button_text_color: String?,
    @Json(name = "button-bg-color")
    val button_bg_color: String?,
    @Json(name = "button-link")
    val button_link: String?,
    @Json(name = "max-discount")
    val maxDiscount: Int = 0
) : Serializable
