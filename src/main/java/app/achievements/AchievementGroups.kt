package app.achievements

/**
 * The achievement groups of a user, in display order, as built by GetAchievementsUseCase.
 */
data class AchievementGroups(
    val groups: List<AchievementGroupData>
)
