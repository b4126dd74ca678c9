package ru.dalsania.privafen.ui.onboarding.level

import ru.dalsania.privafen.storage.AppSharedPrefsStorage
import ru.privafen.common.api.ui.base.BaseViewModel

class OnBoardingLevelViewModel : BaseViewModel() {
    fun loadData() = flowRequest {
        // Persists the whole response, then emits only its level list.
        val req = privafenService.getOnBoardingLevel()
        AppSharedPrefsStorage.saveOnboardingLevels(req)
        req.data
    }
}
