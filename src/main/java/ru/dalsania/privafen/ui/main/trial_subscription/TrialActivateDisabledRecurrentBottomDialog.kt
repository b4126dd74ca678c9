/*
 * Shows a bottom sheet about activating a trial subscription early. The sheet is built only
 * through newInstance, which stores a TrialSubscriptionResponse and a flag in the arguments.
 * setupView reads them lazily, fills the title, description, credits and cost, and wires the
 * buttons. The activate button is visible only when the flag is true. The apply button posts a
 * fragment result to the parent fragment manager under "REQUEST_RESULT_NEED_ACTIVATE_APPLY" and
 * then dismisses, so the parent must register a listener for that key before the sheet is shown.
 */
package ru.dalsania.privafen.ui.main.trial_subscription

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import ru.dalsania.privafen.R
import ui.binding.TrialActivateDisabledRecurrentBottomDialogBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.common.api.utils.pluralOneWithNumber
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse
import ru.privafen.ui.hide
import ru.privafen.ui.show

class TrialActivateDisabledRecurrentBottomDialog :
    BaseBottomSheetDialog<TrialActivateDisabledRecurrentBottomDialogBinding>(
        TrialActivateDisabledRecurrentBottomDialogBinding::inflate
    ) {
    companion object {
        /**
         * The bundle keys here must match the strings read by the two lazy properties below; a
         * mismatch shows up only when setupView first reads them.
         */
        fun newInstance(
            trialSubscriptionResponse: TrialSubscriptionResponse,
            banAlreadyVisit: Boolean
        ) =
            TrialActivateDisabledRecurrentBottomDialog().apply {
                arguments = bundleOf(
                    "param_trial" to trialSubscriptionResponse,
                    "param_ban_already_visit" to banAlreadyVisit
                )
            }
    }

    /**
     * Read on first access, which must come after arguments are set; the value is read back with
     * getSerializable and cast, so it has to have been stored as a Serializable.
     */
    val trialSubscription by lazy {
        requireArguments().getSerializable(
            "param_trial"
        ) as TrialSubscriptionResponse
    }

    val isBanStudioAlreadyVisit by lazy { requireArguments().getBoolean("param_ban_already_visit") }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The title joins a plain prefix with a suffix tinted colorAccent; 0 is passed as the span
        // flags to append.
        binding.tvTitle.apply {
            setText(
                SpannableStringBuilder(getString(R.string.trial_activate_now_new_title_prefix))
                    .append(
                        getString(R.string.trial_activate_now_new_title_suffix),
                        ForegroundColorSpan(
                            ContextCompat.getColor(requireContext(), R.color.colorAccent)
                        ),
                        0
                    ),
                TextView.BufferType.SPANNABLE
            )
        }
        // With the flag set, the activate button is shown and opens studios, and the description
        // changes; otherwise the button is hidden.
        if (isBanStudioAlreadyVisit) {
            binding.btnActivate.show().setOnClickListener {
                ScreenRouter.openStudios(requireContext())
            }
            binding.tvDescription.text = getString(R.string.trial_activate_now_new_already_studio_visited)
        } else {
            binding.btnActivate.hide()
            binding.tvDescription.text = getString(R.string.trial_activate_now_new_description)
        }
        // The credits count is turned into an Int, dropping any fraction, before
        // pluralOneWithNumber formats it.
        binding.tvCredits.text = trialSubscription.run {
            String.format(
                resources.getString(R.string.trial_subscription_credits),
                autoPaymentCredits.toInt().pluralOneWithNumber()
            )
        }
        // The discounted cost wins whenever it is non-null; for example, with a null discount and
        // a cost of 990, 990 is shown.
        val price = trialSubscription.autoPaymentCostWithDiscount ?: trialSubscription.autoPaymentCost
        binding.tvCost.apply {
            text = resources.getString(R.string.trial_subscription_cost, price)
        }

        binding.cardTrialInfo.setOnClickListenerWithDebounce {
            ScreenRouter.openManageSubscription(requireContext())
        }
        binding.btnApply.setOnClickListenerWithDebounce {
            // The bundle is empty, so the parent reacts to the key alone.
            parentFragmentManager.setFragmentResult("REQUEST_RESULT_NEED_ACTIVATE_APPLY", bundleOf())
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }
}
