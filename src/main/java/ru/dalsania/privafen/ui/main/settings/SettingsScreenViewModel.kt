/*
 * Backs a settings screen: account deactivation and account switching become view states written
 * to viewState, the auto-add-to-calendar flag is kept in both storage and a state flow, and a
 * successful switch refreshes the stored stories and features. Both network actions run in
 * viewModelScope and report their outcome through callbacks supplied by the caller.
 */
package ru.dalsania.privafen.ui.main.settings

import androidx.lifecycle.viewModelScope
import app.profile.HomePrefsStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel
import logging.Logger

class SettingsScreenViewModel : BaseComposeViewModel() {

    /**
     * Set by switchFmVersionAccount to the job of its latest launch; an earlier job is replaced
     * here but keeps running.
     */
    var switchAccountJob: Job? = null

    // Initial value is read from the user profile storage
    val addToCalendarState = MutableStateFlow(userProfileStorage.getIsNeedToAddToCalendarAutomatically())

    /**
     * Errors are logged and swallowed, so a failed refresh cannot fail the switch flow that awaits
     * it.
     */
    private suspend fun loadStories() {
        try {
            val response = privafenService.getHomeStories(
                cityId = userProfileStorage.getUserInfo().getCityId()
            )
            HomePrefsStorage.saveStoriesResponse(response)
        } catch (e: Exception) {
            Logger.e(e, "loadStories")
        }
    }

    private suspend fun getFeatures() {
        try {
            val response = privafenService.getFeatures()
            userProfileStorage.saveFeatures(response)
        } catch (e: Exception) {
            Logger.e(e, "getFeatures")
        }
    }

    fun deactivateAccount(successAction: () -> Unit) {
        viewModelScope.launch {
            tryCatchViewStateFlow {
                privafenService.deactivateAccount()
            }.collect { state ->
                viewState.value = state
                // successAction runs for each Success state the flow emits, after viewState has
                // taken that state.
                if (state is ViewState.Success) {
                    successAction()
                }
            }
        }
    }

    fun setAddToCalendarAutomatically(newState: Boolean) {
        // Storage is written before the flow, so the stored flag and addToCalendarState stay in
        // step.
        userProfileStorage.setIsNeedToAddToCalendarAutomatically(newState)
        addToCalendarState.value = newState
    }

    fun switchFmVersionAccount(
        successAction: () -> Unit,
        errorAction: (() -> Unit)? = null
    ) {
        switchAccountJob = viewModelScope.launch {
            tryCatchViewStateFlow {
                privafenService.switchFmVersionAccount()
                // Reload stories and features in parallel within the launch scope
                val storiesJob = async { loadStories() }
                val featuresJob = async { getFeatures() }
                // Both awaits finish before the block returns, so Success comes only after the
                // refresh; since both loaders catch their own errors, a failed refresh still ends
                // in Success.
                storiesJob.await()
                featuresJob.await()
            }.collect { state ->
                viewState.value = state

                if (state is ViewState.Success) successAction()
                // errorAction may be null, and then an error only reaches viewState.
                if (state is ViewState.Error) errorAction?.invoke()
            }
        }
    }
}
