/*
 * A selection block with an id, a type and an optional title, text, image and link.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import com.squareup.moshi.Json
import java.io.Serializable

data class BlockSelection(
    val id: Int,
    val type: String,
    val title: String?,
    val text: String?,
    @Json(name = "image-url") val image_url: String?,
    val link: String?
) : Serializable
