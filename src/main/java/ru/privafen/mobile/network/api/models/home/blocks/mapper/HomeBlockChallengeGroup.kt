/*
 * Links one challenge to one achievement within a group, and Moshi reads it from hyphenated JSON
 * keys.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.achievements.AchievementItem
import java.io.Serializable

data class HomeBlockChallengeGroup(
    val id: Int,
    @Json(name = "challenge-id") val challengeId: Int,
    @Json(name = "achievement-id") val achievementId: Int,
    @Json(name = "group-number") val groupNumber: Int?,
    val position: Int?,
    val achievements: AchievementItem? = null
) : Serializable
