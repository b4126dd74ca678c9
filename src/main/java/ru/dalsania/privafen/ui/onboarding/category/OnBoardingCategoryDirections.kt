/*
 * Supplies the navigation directions for leaving the category step: one argument-free action id
 * that leads to the address screen.
 */
package ru.dalsania.privafen.ui.onboarding.category

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.dalsania.privafen.R

abstract class OnBoardingCategoryDirections {

    companion object {
        fun actionToAddress(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_onBoardingCategoryFragment_to_onBoardingAddressFragment)
        }
    }
}
