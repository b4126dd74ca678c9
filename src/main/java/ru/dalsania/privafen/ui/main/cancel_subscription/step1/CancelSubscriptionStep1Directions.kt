/*
 * Supplies the navigation actions that leave cancellation step 1 for steps 3, 4 and 5. Each
 * factory wraps one fixed action id and passes no arguments.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step1

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.dalsania.privafen.R

abstract class CancelSubscriptionStep1Directions {
    companion object {
        fun toStep3(): NavDirections = ActionOnlyNavDirections(R.id.action_cancelSubscriptionStep1_to_cancelSubscriptionStep3)
        fun toStep4(): NavDirections = ActionOnlyNavDirections(R.id.action_cancelSubscriptionStep1_to_cancelSubscriptionStep4)
        fun toStep5(): NavDirections = ActionOnlyNavDirections(R.id.action_cancelSubscriptionStep1_to_cancelSubscriptionStep5)
    }
}
