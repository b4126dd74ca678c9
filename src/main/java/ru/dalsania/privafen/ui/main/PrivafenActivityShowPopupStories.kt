/*
 * Opens the story screen for a story popup, always as a single group flagged as first. Story data
 * carried inside the popup is used directly. Otherwise the group with the popup's id comes from
 * the cached stories, or is loaded through the view model. Nothing opens if neither source yields
 * data or the lookup throws.
 */
package ru.dalsania.privafen.ui.main

import ru.dalsania.privafen.ui.main.home.story.HomeStoryGroupData
import ru.dalsania.privafen.ui.main.home.story.HomeStoryScreenActivity
import ru.dalsania.privafen.ui.main.popup.PopupManager

internal suspend fun showPopupStories(activity: PrivafenActivity, item: PopupManager.PopupData) {
    // The cast sits outside the try, so any other popup kind throws ClassCastException to the
    // caller.
    val popupData = item as PopupManager.PopupData.PopupStories
    val data = popupData.storiesData
    if (data != null) {
        val group = HomeStoryGroupData(data.id.toInt(), data.stories, isFirstGroup = true)
        val param = HomeStoryScreenActivity.HomeStoryScreenActivityParam(
            listOf(group)
        )
        ru.dalsania.privafen.ui.router.ScreenRouter.openHomeStory(
            activity,
            param,
            group.groupId
        )
        return
    }
    try {
        val storiesId = popupData.storyGroupId
        val cachedStories = activity.viewModel.userProfileStorage.getStoriesOtherMode()
            ?.takeIf { it.id.toInt() == storiesId }
        val loaded = cachedStories ?: activity.viewModel.loadStoryData(storiesId)
        loaded?.let {
            val group = HomeStoryGroupData(it.id.toInt(), it.stories, isFirstGroup = true)
            val param = HomeStoryScreenActivity.HomeStoryScreenActivityParam(
                listOf(group)
            )
            ru.dalsania.privafen.ui.router.ScreenRouter.openHomeStory(
                activity,
                param,
                group.groupId
            )
        }
    } catch (e: Exception) {
        // stories that fail to load are silently skipped
    }
}
