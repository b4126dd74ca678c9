/*
 * Wraps the list of achievements, read from the JSON key data.
 */
package ru.privafen.mobile.network.api.models.achievements

data class AchievementsResponse(
    val data: List<AchievementItem>
)
