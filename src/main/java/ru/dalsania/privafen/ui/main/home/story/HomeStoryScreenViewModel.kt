package ru.dalsania.privafen.ui.main.home.story

import ru.privafen.common.api.ui.base.BaseViewModel

class HomeStoryScreenViewModel : BaseViewModel() {
    /** Reports to the server that the story group has been viewed. */
    fun postContentViewed(storyGroupId: Int) = tryCatchViewStateFlow {
        // Each call sends a report; repeated views of the same group are not filtered out here.
        privafenService.sendContentViewed(storyGroupId)
    }
}
