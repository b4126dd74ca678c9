/*
 * Holds one home-screen story item as read from JSON, where each hyphenated key is mapped onto a
 * snake_case property through Moshi's @Json annotation. Colors and URLs stay plain strings, while
 * text size and share style are decoded into the enums StoryTextSize and StoryShareType. It
 * implements java.io.Serializable so an instance can be written with Java object serialization.
 */
package ru.privafen.mobile.network.api.models.home.stories

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only show_background_gradient declares a default (false). Nullable properties such as image_url,
 * video_url and logo_url may hold null, while the rest cannot.
 */
data class HomeStoryItemData(
    val id: Int,
    @Json(name = "story-group-id") val story_group_id: Int,
    val title: String,
    @Json(name = "title-color") val title_color: String,
    @Json(name = "show-title-glow") val show_title_glow: Boolean,
    val text: String,
    @Json(name = "text-color") val text_color: String,
    @Json(name = "text-size") val text_size: StoryTextSize,
    @Json(name = "image-url") val image_url: String?,
    @Json(name = "video-url") val video_url: String?,
    @Json(name = "background-color") val background_color: String,
    @Json(name = "button-text") val button_text: String,
    @Json(name = "button-link") val button_link: String?,
    @Json(name = "button-text-color") val button_text_color: String,
    @Json(name = "button-bg-color") val button_bg_color: String,
    @Json(name = "show-logo") val show_logo: Boolean,
    @Json(name = "logo-url") val logo_url: String?,
    @Json(name = "logo-color") val logo_color: String?,
    @Json(name = "share-type") val share_type: StoryShareType,
    val data: String?,
    @Json(name = "show-background-gradient") val show_background_gradient: Boolean = false,
    @Json(name = "background-gradient-color") val background_gradient_color: String?,
    @Json(name = "short-title") val shortTitle: String?,
) : Serializable
