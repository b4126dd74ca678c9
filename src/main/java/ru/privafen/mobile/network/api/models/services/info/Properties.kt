/*
 * Maps a JSON object with hyphenated keys to Kotlin fields; only the sessions count is optional
 * and defaults to null.
 */
package ru.privafen.mobile.network.api.models.services.info

import com.squareup.moshi.Json

data class Properties(
    @Json(name = "classtype-name")
    val classTypeName: String,
    @Json(name = "credits")
    val credits: Int,
    @Json(name = "number-of-sessions")
    val numberOfSessions: Int? = null,
    @Json(name = "image")
    val image: String
)
