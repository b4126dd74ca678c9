/*
 * Holds a nullable list of UserChallengerModel members under the JSON "data" key, defaulting to an
 * empty list.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import com.squareup.moshi.Json
import java.io.Serializable

data class MembersHome (
    @Json (name = "data") val data: List<UserChallengerModel>? = mutableListOf(),
): Serializable
