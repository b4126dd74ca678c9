/*
 * Groups the linked records of a challenge under their JSON keys. The members field has a non-null
 * type and defaults to an empty MembersHome. The prizes, user and challenge-achievements fields
 * default to null.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import com.squareup.moshi.Json
import java.io.Serializable

data class RelationshipsHome(
    @Json (name = "members") val members: MembersHome = MembersHome(),
    @Json (name = "prizes") val prizes: PrizesHome? = null,
    @Json (name = "user") val user: UserHome? = null,
    @Json (name = "challenge-achievements") val challengeAchievements: ChallengeAchievementHome? = null,
): Serializable
