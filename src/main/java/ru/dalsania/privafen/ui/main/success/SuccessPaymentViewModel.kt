/*
 * Runs two network calls inside tryCatchViewStateFlow: one fetches home stories for the user's
 * city and caches them in HomePrefsStorage, the other fetches one story group's data.
 */
package ru.dalsania.privafen.ui.main.success

import logging.Logger
import app.profile.HomePrefsStorage
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel

class SuccessPaymentViewModel : BaseViewModel() {

    fun loadStories() = tryCatchViewStateFlow {
        HomePrefsStorage.saveStoriesResponse(
            privafenService.getHomeStories(userProfileStorage.getUserInfo().getCityId()),
        )
    }

    fun loadStoryData(storyGroupId: Int) = tryCatchViewStateFlow {
        // Errors from getStoryData are logged and the block returns null, so they never reach
        // tryCatchViewStateFlow.
        try {
            privafenService.getStoryData(storyGroupId)
        } catch (e: Exception) {
            Logger.d(e)

            null
        }
    }
}
