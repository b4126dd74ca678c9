package profile

import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement

/**
 * One row of the profile's achievement section: the unlocked summary, the locked summary, or a
 * group that the holder expands into one row per achievement.
 */
sealed class AchievementSectionRow {
    abstract val items: List<Achievement>

    data class UnlockedAchievementsItem(override val items: List<Achievement>) : AchievementSectionRow()

    data class LockedAchievementsItem(override val items: List<Achievement>) : AchievementSectionRow()

    data class AchievementsToUnlockItem(override val items: List<Achievement>) : AchievementSectionRow()
}
