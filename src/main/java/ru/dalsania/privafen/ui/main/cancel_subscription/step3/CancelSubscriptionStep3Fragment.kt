/*
 * Shows cancellation step 3: a list of other services taken from the fragment arguments, with
 * buttons to close the flow or keep cancelling. Picking a service in the adapter turns the save
 * button into a change-subscription button. That button asks the view model to switch plans and,
 * on success, shows a snackbar through the router. Continuing goes to step 4 or step 5, decided by
 * a feature variant and the stored recurrent data. Each button press and each screen start is sent
 * to analytics with the user's current credits.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.ui.common.DateUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.CancelSubscriptionStep3Binding as FragmentCancelSubscriptionStep3Binding
import ru.dalsania.privafen.ui.main.payment.TypeManage
import ru.dalsania.privafen.ui.main.payment.PaymentServiceAdapter
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.navigateSafely
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import ru.privafen.mobile.network.api.models.services.Service

class CancelSubscriptionStep3Fragment :
    BaseFragment<FragmentCancelSubscriptionStep3Binding>(
        FragmentCancelSubscriptionStep3Binding::inflate
    ) {
    override val viewModel by viewModels<CancelSubscriptionStep3ViewModel>()

    private lateinit var adapter: PaymentServiceAdapter

    /**
     * The adapter is built before services are set and before it is attached to the list, because
     * its callback is what changes the save button's role.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        adapter = PaymentServiceAdapter { showChangeButton(it) }
        adapter.typePayment = TypeManage(-1)

        // The caller must put a List of Service under param_services; if the key is missing, the
        // cast throws here.
        val services = requireArguments().get("param_services") as List<Service>
        adapter.setServices(services.toMutableList())

        binding.recyclerView.apply {
            adapter = this@CancelSubscriptionStep3Fragment.adapter
        }

        Navigation.findNavController(view).currentDestination?.label

        // Until a service is picked, the save button only logs the close event and finishes the
        // whole activity, which leaves the cancellation flow.
        binding.btnSave.setOnClickListener {
            onCloseClicked()
        }
        binding.btnCancel.setOnClickListener {
            onContinueClicked(view)
        }
    }

    override fun showMessage(message: String) {
        ScreenRouter.openPrivafenWithSnackbar(requireContext(), ScreenRouter.ShowSnackbar(message))
    }

    /**
     * The adapter calls this with the chosen service. Replacing the listener means a later pick
     * rebinds the button to the newest service, and close can no longer be reached from this
     * button.
     */
    private fun showChangeButton(serviceItem: Service) {
        binding.btnSave.apply {
            text = getString(R.string.cancel_subscription_change_sub_btn)
            setOnClickListener {
                onChangeSubscriptionClicked(serviceItem)
            }
        }
    }

    private fun onCloseClicked() {
        AnalyticWrapper.cancelSubscriptionCloseClicked(
            actualCredits = viewModel.actualCredits,
            isLeaveAvailable = true
        )
        requireActivity().finish()
    }

    private fun onContinueClicked(view: View) {
        AnalyticWrapper.cancelSubscriptionChangeSubscriptionClicked(
            actualCredits = viewModel.actualCredits
        )
        // Step 4 is chosen only when the move-date variant is exactly true and the stored
        // recurrent data has dateMoved exactly false. A null variant, null recurrent data or an
        // already moved date all lead to step 5.
        val hasAuthorization = viewModel.userProfileStorage.getFeaturesVariants()?.cancelSubscriptionMoveDateAvailable == true

        when {
            hasAuthorization && viewModel.userDataHelper().getPersonalDataRecurrent()?.dateMoved == false -> {
                Navigation.findNavController(view).navigateSafely(
                    CancelSubscriptionStep3Directions.toStep4()
                )
            }
            else -> {
                Navigation.findNavController(view).navigateSafely(
                    CancelSubscriptionStep3Directions.toStep5()
                )
            }
        }
    }

    /**
     * Builds the event data from the picked plan and the current plan. The last field is 1 when
     * the durations differ, e.g. 12 and 1 give 1, and 0 when they are equal.
     */
    private fun onChangeSubscriptionClicked(service: Service) {
        AnalyticWrapper.cancelSubscriptionDowngradeSubscriptionClicked(
            actualCredits = viewModel.actualCredits,
            newCredits = service.credits
        )
        // currentService is a getter that rereads the stored recurrent data on every access. The
        // non-null assertions throw if no recurrent data is stored.
        viewModel.apply {
            switchSubscription(
                    serviceId = service.id,
                    eventData = ChangeRecurrentEventData(
                        "cancel_subscription",
                        service.priceForRecurrent,
                        service.credits,
                        service.duration,
                        currentService!!.priceForRecurrent,
                        currentService!!.credits,
                        currentService!!.duration,
                        DateUtils.formatDateAfterMonths(service.duration),
                        if (currentService?.duration != service.duration) 1 else 0
                    )
            ).onEach {
                // Collection is tied to the view lifecycle, so it stops when the view is
                // destroyed. Only success gets a handler here; every other state is left to
                // handleState.
                handleState(
                    viewState = it,
                    onSuccess = {
                        showMessage(getString(R.string.cancel_sub_change_sub_success_message))
                    }
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * This runs on every start, so coming back to this screen logs the view event again.
     */
    override fun onStart() {
        super.onStart()
        AnalyticWrapper.cancelSubscriptionHomeScreenViewed(
            actualCredits = viewModel.actualCredits
        )
    }

    companion object
}
