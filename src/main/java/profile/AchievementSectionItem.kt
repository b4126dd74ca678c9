package profile

/**
 * The profile's achievement section, in the order its rows are shown.
 */
data class AchievementSectionItem(val items: List<AchievementSectionRow>)
