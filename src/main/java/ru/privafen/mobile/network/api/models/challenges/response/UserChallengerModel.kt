/*
 * Moshi-mapped Serializable record holding an id, empty by default, and an optional type.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import com.squareup.moshi.Json
import java.io.Serializable

data class UserChallengerModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "type") val type: String? = null
) : Serializable
