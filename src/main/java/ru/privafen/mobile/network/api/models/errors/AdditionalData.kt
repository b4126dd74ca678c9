/*
 * Extra error data: a required step number with optional yes-text and no-text labels named for
 * Moshi.
 */
package ru.privafen.mobile.network.api.models.errors

import com.squareup.moshi.Json

data class AdditionalData(
	val step: Int,
	@Json(name = "yes-text")
	val yesText: String? = null,
	@Json(name = "no-text")
	val noText: String? = null
)
