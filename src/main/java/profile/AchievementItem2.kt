package profile

import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement

/**
 * One row of the profile's achievement section: the unlocked summary, the locked summary, or a
 * group that the holder expands into one row per achievement.
 */
sealed class AchievementItem2 {
    abstract val items: List<Achievement>

    data class UnlockedAchievementsItem(override val items: List<Achievement>) : AchievementItem2()

    data class LockedAchievementsItem(override val items: List<Achievement>) : AchievementItem2()

    data class AchievementGroupItem2(override val items: List<Achievement>) : AchievementItem2()
}
