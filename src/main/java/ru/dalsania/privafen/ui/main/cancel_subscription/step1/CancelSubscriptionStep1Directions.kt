package ru.dalsania.privafen.ui.main.cancel_subscription.step1

import app.navigation.a_2
import app.navigation.c1_2
import ru.dalsania.privafen.R

/**
 * Each action leaves step 1 for step 3, 4 or 5; none leads to step 2.
 */
abstract class CancelSubscriptionStep1Directions {
    companion object {
        fun toStep3(): c1_2 = a_2(R.id.action_cancelSubscriptionStep1_to_cancelSubscriptionStep3)
        fun toStep4(): c1_2 = a_2(R.id.action_cancelSubscriptionStep1_to_cancelSubscriptionStep4)
        fun toStep5(): c1_2 = a_2(R.id.action_cancelSubscriptionStep1_to_cancelSubscriptionStep5)
    }
}
