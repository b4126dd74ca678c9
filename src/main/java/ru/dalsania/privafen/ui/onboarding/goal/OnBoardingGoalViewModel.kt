/*
 * Supplies onboarding goals as a view-state flow wrapping the service call.
 */
package ru.dalsania.privafen.ui.onboarding.goal

import ru.privafen.common.api.ui.base.BaseViewModel

class OnBoardingGoalViewModel : BaseViewModel() {

    fun loadData() = tryCatchViewStateFlow { privafenService.getOnBoardingGoals() }
}
