/*
 * Runs the first step of a subscription-cancellation flow. While the view is set up, it fills the
 * second subtitle from the plus info in the user profile or from the recurrent personal data, may
 * show a total-cashback line, and wires two buttons. Staying logs an event and closes the
 * activity. Continuing either goes straight to step 5 for plus users, or fetches unsubscribe
 * services through the view model and lets renderServices choose step 3, 4 or 5. The plus status
 * is read once during setup and is reused by both click handlers.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step1

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.ui.common.DateUtils
import ru.privafen.ui.show
import pricing.PriceFormatter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.CancelSubscriptionStep1Binding as FragmentCancelSubscriptionStep1Binding
import ru.dalsania.privafen.util.navigateSafely
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.services.Service

class CancelSubscriptionStep1Fragment :
    BaseFragment<FragmentCancelSubscriptionStep1Binding>(FragmentCancelSubscriptionStep1Binding::inflate) {

    override val viewModel by viewModels<CancelSubscriptionStep1ViewModel>()

    @SuppressLint("StringFormatMatches")
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Both click listeners capture this value, so a later change in plus status is not seen
        // until the view is built again.
        val isPlusActive = PriceFormatter.isPlusActive()
        val plusInfo = viewModel.userProfileStorage.getUserInfo().privafenPlus
        binding.tvSubtitle2.text = if (isPlusActive) {
            // Cashback-type plus passes only the reformatted next payment date. When this is true,
            // plusInfo is known to be non-null, so it needs no safe calls inside this branch.
            if (plusInfo?.type?.isCashbackType == true) {
                getString(
                    R.string.cancel_subscription_step_1_subtitle_2_cashback_fm3,
                    DateUtils.reformatDate(
                        plusInfo.nextPaymentDate.orEmpty(),
                        "yyyy-MM-dd HH:mm:ss",
                        "dd.MM.yyyy"
                    ),
                )
            } else {
                // Other plus types also pass the cashback amount. It falls back to 0 when plus
                // info or its cashback is null.
                getString(
                    R.string.cancel_subscription_step_1_subtitle_2_booking_discount_fm3,
                    plusInfo?.cashback ?: 0,
                    DateUtils.reformatDate(
                        plusInfo?.nextPaymentDate.orEmpty(),
                        "yyyy-MM-dd HH:mm:ss",
                        "dd.MM.yyyy"
                    ),

                    )
            }
        } else {
            // Without plus, the date comes from the recurrent personal data instead of the plus
            // info. A missing date is passed on as an empty string.
            String.format(
                getString(R.string.cancel_subscription_step_1_subtitle_2),
                DateUtils.reformatDate(
                    viewModel.userDataHelper().getPersonalDataRecurrent()?.nextPaymentDate.orEmpty(),
                    "yyyy-MM-dd HH:mm:ss",
                    "dd.MM.yyyy"
                )
            )
        }
        // Elvis binds tighter than the comparison, so this reads (totalCashback ?: 0) > 0. A null
        // total skips this block, and show() is never called.
        if (isPlusActive &&
            plusInfo?.totalCashback ?: 0 > 0
        ) {
            binding.ivClose4.show()
            binding.tvSubtitle4.show()
            binding.tvSubtitle4.text =
                getString(
                    R.string.cancel_subscription_step_1_subtitle_4,
                    plusInfo?.totalCashback?.let { PriceFormatter.formatPrice(it) }
                )
        }
        // Staying logs either the plus event or the step-1 event with the current credits. It then
        // finishes the whole activity instead of going back one step.
        binding.btnSave.setOnClickListener {
            if (isPlusActive) {
                AnalyticWrapper.plusCancelSubscriptionStayClicked()
            } else {
                AnalyticWrapper.cancelSubscriptionStep1StayClicked(viewModel.getPersonalCredits(), true)
            }
            requireActivity().finish()
        }
        binding.btnCancel.setOnClickListener {
            // The continue event with credits is logged on both branches, before the plus-specific
            // event.
            AnalyticWrapper.cancelSubscriptionStep1ContinueClicked(viewModel.getPersonalCredits())
            if (isPlusActive) {
                AnalyticWrapper.plusCancelSubscriptionContinueClicked()
                view.findNavController().navigateSafely(
                    CancelSubscriptionStep1Directions.toStep5()
                )
            } else {
                // Each tap starts a new collection in the view lifecycle scope. States pass
                // through handleState, and only a non-null success value reaches renderServices.
                viewModel.getUnsubscribeServices()
                    .onEach { state ->
                        handleState(
                            state,
                            onSuccess = { services ->
                                if (services != null) {
                                    renderServices(services as List<Service>)
                                }
                            }
                        )
                    }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }
        if (isPlusActive) {
            AnalyticWrapper.plusCancelSubscriptionStep1Shown()
        }
    }

    /**
     * Picks the next step in priority order: the change-subscription offer (step 3), then the
     * move-date step (step 4), else step 5.
     */
    private fun renderServices(data: List<Service>) {
        val cancelSubscriptionSettings =
            viewModel.userProfileStorage.getFeaturesVariants()

        // Only tariffs cheaper than the current subscription are offered as an alternative
        val filteredList = data.filter { serv ->
            val currentCredits = serv.credits
            // This is re-read for each element. A missing recurrent service counts as 0 credits,
            // so nothing passes the filter. Example: with 300 saved credits, services of 100 and
            // 300 leave only the 100 one.
            val savedCredits =
                viewModel.userDataHelper().getPersonalDataRecurrent()?.service?.credits ?: 0
            currentCredits < savedCredits
        }

        // Step 3 needs both the feature flag and at least one cheaper service. The filtered list
        // is passed under the param_services key.
        if (
            cancelSubscriptionSettings?.cancelSubscriptionChangeSubscriptionAvailable == true &&
            filteredList.isNotEmpty()
        ) {
            val directions =
                CancelSubscriptionStep1Directions.toStep3()
            view?.findNavController()
                ?.navigateSafely(directions, bundleOf("param_services" to filteredList))
        } else if (
            cancelSubscriptionSettings?.cancelSubscriptionMoveDateAvailable == true &&
            viewModel.userDataHelper().getPersonalDataRecurrent()?.dateMoved == false
        ) {
            // Move-date is offered only when dateMoved is exactly false. A null dateMoved or a
            // null flag skips it.
            view?.findNavController()?.navigateSafely(
                CancelSubscriptionStep1Directions.toStep4()
            )
        } else {
            // Used when neither alternative applies. It is the same step that plus users reach
            // directly.
            view?.findNavController()?.navigateSafely(
                CancelSubscriptionStep1Directions.toStep5()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // This is logged on every start, so coming back to the fragment logs it again. The
        // plus-only event is logged in onViewReady instead.
        AnalyticWrapper.cancelSubscriptionStep1Shown(viewModel.getPersonalCredits())
    }
}
