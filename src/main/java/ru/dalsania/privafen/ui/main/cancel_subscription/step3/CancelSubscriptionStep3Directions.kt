/*
 * Supplies the argument-free navigation actions from cancellation step 3 to step 4 or step 5. The
 * step 3 fragment picks one of them when the user continues.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step3

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.dalsania.privafen.R

abstract class CancelSubscriptionStep3Directions {
    companion object {
        fun toStep4(): NavDirections = ActionOnlyNavDirections(R.id.action_cancelSubscriptionStep3_to_cancelSubscriptionStep4)
        fun toStep5(): NavDirections = ActionOnlyNavDirections(R.id.action_cancelSubscriptionStep3_to_cancelSubscriptionStep5)
    }
}
