/*
 * Shows a bottom sheet confirming a trial activation, with the remaining credits and the days left
 * until the first payment. The companion create stores the trial response in the arguments under
 * "param_trial", and setupView reads it back, fills the texts through bindTrialInfo, wires the
 * schedule button and sends an analytics event. On destruction it posts an empty fragment result
 * to the parent fragment manager.
 */
package ru.dalsania.privafen.ui.main.trial_subscription

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ui.binding.TrialSubscriptionSuccessBottomDialogContainerBinding
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.analytics.api.Analytic
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import app.ui.common.DateUtils
import ru.privafen.common.api.utils.formatWithNumber
import ru.privafen.common.api.utils.pluralOneWithNumber
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse

class TrialSubscriptionSuccessBottomDialogContainer :
    BaseBottomSheetDialog<TrialSubscriptionSuccessBottomDialogContainerBinding>(
        TrialSubscriptionSuccessBottomDialogContainerBinding::inflate
    ) {

    /**
     * Set in setupView, so reading it earlier throws.
     */
    lateinit var trialSubscription: TrialSubscriptionResponse

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the argument is missing or of another type, so build instances
        // through create.
        trialSubscription =
            requireArguments().getSerializable("param_trial") as TrialSubscriptionResponse
        bindTrialInfo(trialSubscription)

        binding.btnChooseSchedule.setOnClickListenerWithDebounce {
            requireActivity().let { activity ->
                if (activity is PrivafenActivity) {
                    activity.selectClassesOrStudios()
                } else {
                    ScreenRouter.openClasses(requireContext())
                }
            }
            // The sheet closes after the navigation call, whichever branch ran.
            this@TrialSubscriptionSuccessBottomDialogContainer.dismiss()
        }

        Analytic.sendModuleEvent("trial_activation")
    }

    override fun onDestroy() {
        super.onDestroy()

        // The empty bundle tells listeners only that the sheet is gone, whatever the reason.
        parentFragmentManager
            .setFragmentResult(
                "TrialSubscriptionSuccessBottomDialogContainer_request_key",
                bundleOf()
            )
    }

    fun bindTrialInfo(data: TrialSubscriptionResponse) {
        // The credit count is cut to a whole number, so 4.7 shows as 4.
        binding.tvCreditsCount.text = data.creditsLeft.toInt().toString()
        // convert drops partial days, so a payment 3.5 days away gives 3, plus 1, so 4 days.
        val creditsQuantity = data.creditsLeft.toInt().pluralOneWithNumber()
        // Days left until the first payment, counting the current day
        val daysQuantity = formatWithNumber(
            R.plurals.days,
            TimeUnit.DAYS.convert(
                DateUtils.parseDate(data.firstPaymentDate).time - Date().time,
                TimeUnit.MILLISECONDS
            ).toInt() + 1
        )
        binding.tvCreditsText.setText(String.format(getString(R.string.trial_success_have_credits), creditsQuantity))

        binding.tvPeriod.setText(
            String.format(
                getString(R.string.trial_success_period),
                daysQuantity
            )
        )
    }

    companion object {
        fun create(
            data: TrialSubscriptionResponse,
        ) = TrialSubscriptionSuccessBottomDialogContainer().apply {
            // The key must match the one read in setupView.
            arguments = bundleOf(
                "param_trial" to data
            )
        }

    }

}
