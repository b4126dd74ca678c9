/*
 * Shows a bottom sheet that describes the trial subscription passed in the arguments and lets the
 * user activate it after confirming. setupView fills the text views from the stored response. On
 * confirmation it collects the view model's activateNow flow. On success, successSelection marks
 * that same response object unavailable and disabled, saves it, signals that trial data changed,
 * and shows a message whose OK button closes the sheet. Create instances through newInstance so
 * the argument is present.
 */
package ru.dalsania.privafen.ui.main.trial_subscription

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.dialog.DialogButton
import app.dialog.DialogFactory

import ru.dalsania.privafen.R
import ui.binding.TrialSubscriptionActivateNowBottomDialogContainerBinding
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.common.api.utils.pluralOneWithNumber
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse
import ru.privafen.ui.showOrHide
import ru.privafen.ui.showOrHideAll

class TrialSubscriptionActivateNowBottomDialogContainer :
    BaseBottomSheetDialog<TrialSubscriptionActivateNowBottomDialogContainerBinding>(
        TrialSubscriptionActivateNowBottomDialogContainerBinding::inflate
    ) {
    private val viewModel: TrialActivateNowViewModel by viewModels()

    /**
     * Read on first access. requireArguments throws if the sheet was created without newInstance.
     */
    private val trialSubscription: TrialSubscriptionResponse by lazy {
        requireArguments().getSerializable(PARAM_TRIAL) as TrialSubscriptionResponse
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        with(trialSubscription) {
            binding.tvCredits.text = resources.getString(R.string.trial_subscription_credits)
                .format(autoPaymentCredits.toInt().pluralOneWithNumber())
            // The discounted cost is shown when present. The full cost is used only when
            // autoPaymentCostWithDiscount is null.
            binding.tvCost.text = resources.getString(
                R.string.trial_subscription_cost,
                autoPaymentCostWithDiscount ?: autoPaymentCost
            )
            binding.tvDiscountInfo.showOrHide(!discountInfo.isNullOrEmpty()).text = discountInfo
            // A positive balance shows the credits-left row. Zero or less hides that row and
            // replaces the description with the no-credits text.
            val isAnyCreditsLeft = creditsLeft > 0.0
            listOf(binding.tvCreditsLeftTitle, binding.tvCreditsLeft).showOrHideAll(isAnyCreditsLeft)
            if (isAnyCreditsLeft) {
                binding.tvCreditsLeft.text = creditsLeft.toInt().pluralOneWithNumber()
            } else {
                binding.tvDescription.text = getString(R.string.trial_activate_now_no_credits)
            }
            binding.tvDiscountInfo.showOrHide(!discountInfo.isNullOrEmpty()).text = discountInfo
            binding.btnActivateTrial.setOnClickListenerWithDebounce {
                val confirmDialog = DialogFactory.create(
                    title = getString(R.string.confirm_activate_trial_title),
                    message = getString(R.string.confirm_activate_trial_message),
                    primaryBtn = DialogButton(getString(R.string.yes)) {
                        // Collection is tied to the view lifecycle scope, so it stops when the
                        // sheet's view is destroyed.
                        viewModel.activateNow().onEach { resource ->
                            handleState(resource, onSuccess = { successSelection() })
                        }.launchIn(viewLifecycleOwner.lifecycleScope)
                    },
                    secondaryBtn = DialogButton(getString(R.string.no)) { },
                )
                confirmDialog.show(childFragmentManager, null)
            }
        }
    }

    private fun successSelection() {
        with(trialSubscription) {
            // These changes are made to the object that trialSubscription holds, so the saved data
            // and any later reads see the trial as used.
            available = false
            enabled = false
            viewModel.userProfileStorage.saveTrialData(trialSubscription)
            AppDependencies.trialDataUpdated().tryEmit(true)
            val succesDialog =
                DialogFactory.create(
                    title = null,
                    message = resources.getString(R.string.trial_activate_now_success_activate),
                    primaryBtn = DialogButton(resources.getString(R.string.dialog_ok)) {
                        dismiss()
                    },
                    secondaryBtn = null,
                )
            succesDialog.show(childFragmentManager, null)
        }
    }

    companion object {
        private const val PARAM_TRIAL = "param_trial"

        /**
         * The response is stored under PARAM_TRIAL, the key trialSubscription reads it back from.
         */
        fun newInstance(data: TrialSubscriptionResponse) = TrialSubscriptionActivateNowBottomDialogContainer().apply {
            arguments = bundleOf(
                PARAM_TRIAL to data,
            )
        }
    }
}
