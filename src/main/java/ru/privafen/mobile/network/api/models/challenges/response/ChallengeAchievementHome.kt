/*
 * Holds a list of UserChallengerModel entries read from the JSON "data" key, empty when built
 * without arguments.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import com.squareup.moshi.Json
import java.io.Serializable

data class ChallengeAchievementHome(
    @Json(name = "data") val data: List<UserChallengerModel> = listOf(),
): Serializable
