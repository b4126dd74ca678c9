/*
 * Holds one card's decoded texts, colors, image URL, button and link, with Moshi's @Json names
 * binding hyphenated JSON keys to snake_case properties; Serializable permits Java serialization.
 */
package ru.privafen.mobile.network.api.models.home.cards

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only id is non-null; every other field is a nullable String, so a missing or null key decodes to
 * null.
 */
data class HomeCardsData(
    val id: String,
    val title: String?,
    @Json(name = "title-color") val title_color: String?,
    val subtitle: String?,
    @Json(name = "subtitle-color") val subtitle_color: String?,
    @Json(name = "image-url") val image_url: String?,
    @Json(name = "button-text") val button_text: String?,
    @Json(name = "button-text-color") val button_text_color: String?,
    @Json(name = "button-bg-color") val button_bg_color: String?,
    @Json(name = "card-subtitle") val card_subtitle: String?,
    @Json(name = "card-text") val card_text: String?,
    @Json(name = "card-link") val card_link: String?,
    @Json(name = "card-link-title") val card_link_title: String?,
) : Serializable
