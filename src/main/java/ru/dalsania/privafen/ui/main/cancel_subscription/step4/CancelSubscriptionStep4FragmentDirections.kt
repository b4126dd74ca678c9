/*
 * Builds the argument-free navigation action that leads from step four to step five of
 * cancellation.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step4

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.dalsania.privafen.R

abstract class CancelSubscriptionStep4FragmentDirections {
    companion object {
        fun actionToStep5(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_cancelSubscriptionStep4_to_cancelSubscriptionStep5)
        }
    }
}
