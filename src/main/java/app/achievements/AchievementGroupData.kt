/*
 * Holds one group of achievements for display, with its items, type and a stored total, while the
 * unlocked count is computed from the items instead.
 */
package app.achievements

import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement
import ru.privafen.mobile.network.api.models.achievements.AchievementType

data class AchievementGroupData(
        val id: Int,
        val title: String,
        val subtitle: String,
        val bgColor: String?,
        val items: List<Achievement>,
        val position: Int,
        val type: AchievementType,
        val achievementsCount: Int
) {
    val unlockedCount: Int
        get() = items.count { it.unlocked }
}
