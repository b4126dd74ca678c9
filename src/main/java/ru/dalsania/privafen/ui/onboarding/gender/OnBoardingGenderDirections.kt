/*
 * Supplies the navigation action that leads from the onboarding gender screen to the onboarding
 * category screen, with no arguments.
 */
package ru.dalsania.privafen.ui.onboarding.gender

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.dalsania.privafen.R

abstract class OnBoardingGenderDirections {
    companion object {
        fun toCategoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onBoardingGenderFragment_to_onBoardingCategoryFragment)
    }
}
