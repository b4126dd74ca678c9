/*
 * Wraps one UserChallengerModel under the JSON key data, defaulting to an empty model.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import com.squareup.moshi.Json
import java.io.Serializable

data class UserHome(
    @Json(name = "data") val data: UserChallengerModel = UserChallengerModel()
) : Serializable
