/*
 * Bundles one challenge with its group links and its achievements; all three are required and
 * Serializable, so the bundle travels whole.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import ru.privafen.mobile.network.api.models.achievements.AchievementItem
import ru.privafen.mobile.network.api.models.challenges.response.Challenge
import java.io.Serializable

data class ChallengeData(
    val challenge: Challenge,
    val challenges: List<HomeBlockChallengeGroup>,
    val achievements: List<AchievementItem>
) : Serializable
