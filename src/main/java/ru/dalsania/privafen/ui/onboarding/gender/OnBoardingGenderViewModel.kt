/*
 * Wraps the onboarding gender request in the base class's tryCatchViewStateFlow.
 */
package ru.dalsania.privafen.ui.onboarding.gender

import ru.privafen.common.api.ui.base.BaseViewModel

class OnBoardingGenderViewModel : BaseViewModel() {
    fun loadData() = tryCatchViewStateFlow { privafenService.getOnBoardingGender() }
}
