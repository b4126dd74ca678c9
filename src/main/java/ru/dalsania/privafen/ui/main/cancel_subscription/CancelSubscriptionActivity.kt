/*
 * Hosts the subscription-cancellation steps in a navigation host and logs which step the user
 * leaves from. The screen param is read lazily from the launching intent. When the pricing flag is
 * on and the param carries no Plus data, the nav graph is re-inflated to start at step 5. Back and
 * the close button both register an exit listener and then call finish(), so the analytics depend
 * on that listener firing for the current destination before the activity closes.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription

import android.os.Bundle
import androidx.activity.addCallback
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import ru.dalsania.privafen.R
import ui.binding.CancelSubscriptionBinding as ActivityCancelSubscriptionBinding
import ru.dalsania.privafen.ui.main.cancel_subscription.step1.CancelSubscriptionStep1Fragment
import ru.dalsania.privafen.ui.main.cancel_subscription.step3.CancelSubscriptionStep3Fragment
import ru.dalsania.privafen.ui.main.cancel_subscription.step4.CancelSubscriptionStep4Fragment
import ru.dalsania.privafen.ui.main.cancel_subscription.step5.CancelSubscriptionStep5Fragment
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.activity.BaseActivity
import app.profile.UserSession
import pricing.PriceFormatter

class CancelSubscriptionActivity :
    BaseActivity<ActivityCancelSubscriptionBinding>(ActivityCancelSubscriptionBinding::inflate) {
    /**
     * Lazy, so a missing extra throws only on first access; with the flag off, onViewCreated never
     * reads it because the && short-circuits.
     */
    val screenParam: CancelSubscriptionScreenParam by lazy { readScreenParam() }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Replaces the default back handling, so back leaves the whole flow from any step instead
        // of popping to the previous one, and it is logged with isClosedByButton false.
        onBackPressedDispatcher.addCallback(this) {
            setupNavigationListener()
            finish()
        }

        if (PriceFormatter.isFm3Enabled() && !hasPrivafenPlus()) {
            // Without Plus the flow starts right from step 5.
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController
            val navGraph =
                navController.navInflater.inflate(R.navigation.nav_cancel_subscription)
            // Assigning the graph after changing its start destination makes the controller open
            // step 5 at once, replacing the graph it had before.
            navGraph.setStartDestination(R.id.cancelSubscriptionStep5)
            navController.graph = navGraph
        }

        requireBinding().fabCancel.setOnClickListener {
            setupNavigationListener(isClosedByButton = true)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Shows a title only on step 5 and clears it for every other step; this listener is added
        // on each onStart.
        requireBinding().navHostFragment.findNavController()
            .addOnDestinationChangedListener { _, destination, _ ->
                if ((destination as FragmentNavigator.Destination).className ==
                    CancelSubscriptionStep5Fragment::class.java.name) {
                    requireBinding().toolbarTitle.title = getString(R.string.cancel_subscription_step_5_title)
                } else {
                    requireBinding().toolbarTitle.title = ""
                }
            }
    }

    /**
     * Plus counts as active exactly when the screen param carries a non-null privafenPlus.
     */
    fun hasPrivafenPlus(): Boolean {
        return screenParam.privafenPlus != null
    }

    fun setupNavigationListener(isClosedByButton: Boolean = false) {
        // Credits are read once, at the moment the user leaves, and the listener below captures
        // that value.
        val userCredits = UserSession().getUserDataHelper().getPersonalActualCredits()

        // NavController calls a newly added listener at once with the current destination, so this
        // logs the exit from the step on screen right before finish(); steps other than 1, 3, 4
        // and 5 log nothing.
        requireBinding().navHostFragment.findNavController()
            .addOnDestinationChangedListener { _, destination, _ ->
                when ((destination as? FragmentNavigator.Destination)?.className) {
                    CancelSubscriptionStep1Fragment::class.java.name ->
                        AnalyticWrapper.logCancelSubscriptionStep1Exit(userCredits, isClosedByButton)
                    CancelSubscriptionStep3Fragment::class.java.name ->
                        AnalyticWrapper.logCancelSubscriptionStep3Exit(userCredits, isClosedByButton)
                    CancelSubscriptionStep4Fragment::class.java.name ->
                        AnalyticWrapper.logCancelSubscriptionStep4Exit(userCredits, isClosedByButton)
                    CancelSubscriptionStep5Fragment::class.java.name ->
                        AnalyticWrapper.logCancelSubscriptionStep5Exit(userCredits, isClosedByButton)
                }
            }
    }

    private fun readScreenParam(): CancelSubscriptionScreenParam {
        // Throws IllegalStateException when the extras or the "screen_param" key are absent.
        return intent.extras?.getParcelable<CancelSubscriptionScreenParam>("screen_param")
            ?: error("Missing arguments")
    }
}
