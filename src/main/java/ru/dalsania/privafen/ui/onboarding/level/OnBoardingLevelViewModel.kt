/*
 * Fetches onboarding levels from the service, caches the whole response in shared preferences, and
 * returns its data through tryCatchViewStateFlow.
 */
package ru.dalsania.privafen.ui.onboarding.level

import app.profile.AppSharedPrefsStore
import ru.privafen.common.api.ui.base.BaseViewModel

class OnBoardingLevelViewModel : BaseViewModel() {
    fun loadData() = tryCatchViewStateFlow {
        val req = privafenService.getOnBoardingLevel()
        AppSharedPrefsStore.saveOnboardingLevels(req)
        req.data
    }
}
