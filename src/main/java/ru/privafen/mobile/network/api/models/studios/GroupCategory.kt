/*
 * Category record from JSON; id and title are non-null, while the image URL and color may be null.
 */
package ru.privafen.mobile.network.api.models.studios

import com.squareup.moshi.Json

data class GroupCategory(
	val id: String,
	@Json(name = "title")
	val title: String,
	@Json(name = "image-url")
	val imageUrl: String?,
	@Json(name = "color")
	val color: String?,
)
