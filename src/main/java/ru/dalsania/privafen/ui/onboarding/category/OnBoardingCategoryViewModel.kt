/*
 * Fetches the onboarding categories, saves the whole response through AppSharedPrefsStore and
 * emits only its data as view state.
 */
package ru.dalsania.privafen.ui.onboarding.category

import app.profile.AppSharedPrefsStore
import ru.privafen.common.api.ui.base.BaseViewModel

class OnBoardingCategoryViewModel : BaseViewModel() {
    fun loadData() = tryCatchViewStateFlow {
        val response = privafenService.getOnBoardingCategories()
        AppSharedPrefsStore.saveOnboardingCategories(response)
        response.data
    }
}
