/*
 * Maps a challenge from JSON, with @Json binding hyphenated keys to properties; the Kotlin
 * defaults are empty strings for text and null for lists. Two helpers pick the next locked
 * achievement and check membership.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import com.squareup.moshi.Json
import java.io.Serializable

import ru.privafen.mobile.network.api.models.achievements.AchievementItem
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockChallengeGroup

data class Challenge(
    @Json(name = "id") val id: String? = null,
    val type: String? = null,
    @Json(name = "title") val title: String? = "",
    @Json(name = "date-from") val date_from: String? = null,
    @Json(name = "date-to") val date_to: String? = null,
    @Json(name = "description") val description: String? = "",
    @Json(name = "rules-link") val rules_link: String? = "",
    @Json(name = "cover-image") val cover_image: String? = "",
    @Json(name = "condition-type") val condition_type: String? = "",
    @Json(name = "is-over") val isOver: Int = 0,
    @Json(name = "is-public") val isPublic: String? = "",
    @Json(name = "top-limit") val topLimit: String? = "",
    val text1: String? = "",
    val text2: String? = "",
    val text3: String? = "",
    val members: List<ChallengeMember>? = null,
    val prizes: List<ChallengePrizeItem>? = null,
    val user: ChallengeUserItem? = null,
    @Json(name = "challenge-achievements") val challengeAchievements: List<HomeBlockChallengeGroup>? = null,
    var relations: RelationshipsHome? = null,
) : Serializable {
    /**
     * Walks the groups in ascending order of groupNumber plus position, with null counted as 0, so
     * a group summing to 1 is checked before one summing to 3.
     */
    fun getActualAchievement(
        groupItems: List<HomeBlockChallengeGroup>,
        achievements: List<AchievementItem>
    ): AchievementItem {

        groupItems.sortedBy { (it.groupNumber ?: 0) + (it.position ?: 0) }.forEach { itemLocal ->
            achievements.forEach {
                // Matches on string ids, because achievementId is converted with toString before
                // the comparison.
                if (it.id == itemLocal.achievementId.toString() && !it.unlocked)
                    // This return exits getActualAchievement itself, because forEach is inline.
                    return it
            }
        }

        // With no locked match this falls back to the first achievement, and an empty list throws
        // NoSuchElementException.
        return achievements.first()
    }

    /**
     * Either a direct user or a user reached through relations counts as membership.
     */
    fun isMember() = this.user != null || this.relations?.user != null
}
