/*
 * Loads achievements, preferring the network and falling back to a locally saved copy, and turns
 * the raw response into ordered groups for display. getAchievements fetches the response, stores
 * it in the cache and passes it to buildGroups, while getCachedGroups reads only the cache.
 * buildGroups orders the groups by position. Inside each group it maps the items to Achievement
 * and puts unlocked ones first.
 */
package ru.dalsania.privafen.ui.main.achievements.list.domain.usecase

import app.achievements.AchievementGroupData
import app.achievements.AchievementGroups
import app.profile.AchievementsStorage
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement
import ru.privafen.mobile.network.api.models.achievements.AchievementGroupItem
import ru.privafen.mobile.network.api.models.achievements.AchievementItem
import ru.privafen.mobile.network.api.models.achievements.AchievementsResponse
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

class GetAchievementsUseCase {
    @Inject
    lateinit var privafenService: IPrivafenService

    private val cache = AchievementsStorage()

    init {
        // If component is null, privafenService stays uninitialized. The access in getAchievements
        // then throws, and the catch falls back to the cache.
        PrivafenApp.component?.injectAchievementsUseCase(this)
    }

    /**
     * Tries the network first. On any exception except cancellation it uses the last saved response, and it returns
     * null only when both fail.
     */
    suspend fun getAchievements(): AchievementGroups? {
        // Cancellation is rethrown so the calling coroutine still stops. Every other failure,
        // including a failed save to the cache, falls back to the cached response.
        return try {
            val response = privafenService.getAchievements(true)
            cache.saveAchievements(response)
            buildGroups(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val cached = cache.getAchievements()
            if (cached != null) buildGroups(cached) else null
        }
    }

    fun getCachedGroups(): AchievementGroups? {
        return cache.getAchievements()?.let { buildGroups(it) }
    }

    /**
     * Example: items in groups g1 (position 2), g2 (position 1) and g1 again give the groups [g2,
     * g1], with both g1 items in the g1 group. compareValues treats null as smallest, so groups
     * with a null position sort first, and a null group is sorted in and then removed by
     * filterNotNull.
     */
    fun buildGroups(response: AchievementsResponse): AchievementGroups {
        // Each achievement carries its group, so groups are deduplicated before sorting
        val groupsList = response.data.map { it.group }
            .toSet()
            .sortedWith(SortByPosition())
            .filterNotNull()
            .map { group ->
                val groupColor = group.bgColor.takeUnless { it.isNullOrEmpty() }
                // An item is matched to its group by groupId, not by the group object it carries.
                // The group's colour, with an empty string turned into null, is given to each of
                // its achievements.
                val achievements = response.data.filter { it.groupId == group.id }
                    .map { achievementItem ->  achievementItem.toAchievement(groupColor) }
                    .sortedWith(SortByDateDesc())

                AchievementGroupData(
                    id = group.id,
                    title = group.title,
                    subtitle = group.additionalText,
                    bgColor = groupColor,
                    items = achievements,
                    position = group.position,
                    type = group.type,
                    achievementsCount = group.achievementsCount
                )
            }

        return AchievementGroups(groupsList)
    }

    /**
     * type is not passed, so every built Achievement keeps the default OTHER.
     */
    fun AchievementItem.toAchievement(bgColor: String?)  =
        Achievement(
            id = id,
            title = title,
            result = result,
            imageLockedPngSmallUrl = imageLockedPngSmallUrl,
            descriptionHowToGet = descriptionHowToGet,
            imageLockedPngBigUrl = imageLockedPngBigUrl,
            descriptionWhenGot = descriptionWhenGot,
            imageUnlockedUrl = imageUnlockedUrl,
            imageUnlockedPngSmallUrl = imageUnlockedPngSmallUrl,
            imageLockedUrl = imageLockedUrl,
            unlocked = unlocked,
            imageUnlockedPngBigUrl = imageUnlockedPngBigUrl,
            dateAchievement = dateAchievement,
            leftToUnlock = leftToUnlock,
            totalToUnlock = totalToUnlock,
            bgColor = bgColor,
            visitsCount = visitsCount,
            usedDataDescription = usedDataDescription
        )

    class SortByPosition : Comparator<AchievementGroupItem?> {
        override fun compare(o1: AchievementGroupItem?, o2: AchievementGroupItem?): Int {
            return compareValues(o1?.position, o2?.position)
        }
    }

    /**
     * Looks only at unlocked: true sorts before false. Because sortedWith is stable, items with
     * the same flag keep the order they had in the response.
     */
    class SortByDateDesc : Comparator<Achievement> {
        override fun compare(o1: Achievement, o2: Achievement): Int {
            return o2.unlocked.compareTo(o1.unlocked)
        }
    }
}
