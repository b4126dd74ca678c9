/*
 * Shows the reason step of cancelling: a list of reasons, a cancel button and a keep button. The
 * flow is chosen once from the activity's screen parameter. When that parameter carries a
 * privafenPlus value, the cancel button disables that add-on; otherwise it cancels the
 * subscription. Picking a reason stores it in the view model and turns the cancel button on or
 * off. A successful request finishes the activity and then asks ScreenRouter to show the
 * cancel-subscription screen with the same privafenPlus value.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step5

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import pricing.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ui.binding.CancelSubscriptionStep5Binding as FragmentCancelSubscriptionStep5Binding
import ru.dalsania.privafen.ui.main.cancel_subscription.CancelSubscriptionActivity
import ru.dalsania.privafen.ui.main.cancel_subscription.CancelSubscriptionScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment

class CancelSubscriptionStep5Fragment : BaseFragment<FragmentCancelSubscriptionStep5Binding>(FragmentCancelSubscriptionStep5Binding::inflate) {

    override val viewModel: CancelSubscriptionStep5ViewModel by viewModels()

    /**
     * The cast needs the fragment to be hosted by CancelSubscriptionActivity; any other host
     * throws ClassCastException on first access.
     */
    private val screenParam: CancelSubscriptionScreenParam by lazy { (requireActivity() as CancelSubscriptionActivity).screenParam }
    /**
     * Evaluated once; a non-null privafenPlus selects the save flow for every handler below.
     */
    private val isSaveFlow by lazy { screenParam.privafenPlus != null }
    private val adapter by lazy { ReasonAdapter { reason -> submitReason(reason) } }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter

        // Alternative button texts for the fm3 variant
        if (PriceFormatter.isFm3Enabled() && !isSaveFlow) {
            binding.btnCancel.text = getString(R.string.cancel_subscription_cancel_btn_fm3)
            binding.btnSave.text = getString(R.string.cancel_subscription_save_btn_fm3)
        }

        binding.btnCancel.setOnClickListener {
            if (isSaveFlow) {
                AnalyticWrapper.trackPlusDisableClick()

                viewModel.disablePlus().onEach {
                    handleState(it, onSuccess = { completeAndNavigate() })
                }.launchIn(viewLifecycleOwner.lifecycleScope)
                // Returning here skips the reason lookup and cancellation below, so the save flow
                // never cancels the subscription itself.
                return@setOnClickListener
            }

            // With no list reason selected, selectedReason is blank, so the adapter's reasonText
            // is reported instead.
            val reason = adapter.selectedReason.ifBlank { adapter.reasonText }
            AnalyticWrapper.trackCancelSubscriptionClick(reason, viewModel.personalCredits)

            viewModel.cancelSubscription().onEach {
                handleState(it, onSuccess = {
                    completeAndNavigate()
                })
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        binding.btnSave.setOnClickListener {
            if (isSaveFlow) {
                AnalyticWrapper.trackPlusKeepClick()
            }

            AnalyticWrapper.trackKeepSubscriptionClick(viewModel.personalCredits, true)
            // Keeping closes the whole activity without sending any request.
            requireActivity().finish()
        }
    }

    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            viewModel.loadReason().collect {
                // adapter.reasons takes a List<String>, so the loaded items are cast to it.
                handleState(it, onSuccess = { items -> adapter.reasons = items as List<String> })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticWrapper.trackCancelReasonScreenShown(viewModel.personalCredits)
    }

    private fun submitReason(reason: String) {
        if (isSaveFlow) {
            AnalyticWrapper.trackPlusCancelReasonSelected(reason)
        } else {
            AnalyticWrapper.trackCancelReasonSelected(reason)
        }

        viewModel.reason = reason
        // A whitespace-only reason such as "  " trims to empty and leaves the cancel button
        // disabled.
        setSubmitEnabled(viewModel.reason.trim().isNotEmpty())
    }

    private fun setSubmitEnabled(activate: Boolean) {
        binding.btnCancel.isEnabled = activate
    }

    private fun completeAndNavigate() {
        if (isSaveFlow) {
            AnalyticWrapper.trackPlusDisabled()
        } else {
            // No cancellation event is sent when serviceId is null.
            viewModel.serviceId?.let { serviceId ->
                AnalyticWrapper.trackSubscriptionCancelled(serviceId.toString())
            }
        }

        // finish() only schedules destruction, so requireActivity() on the next line still returns
        // the activity for navigation.
        requireActivity().finish()
        ScreenRouter.showCancelSubscription(requireActivity(), screenParam.privafenPlus)
    }
}
