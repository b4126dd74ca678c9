/*
 * Shows step four of cancelling a subscription, where the user can keep the subscription, go on to
 * step five, or move the next payment date. The view model supplies the stored recurrent payment
 * data and the credits. The date picker opens on the next payment date and is limited to one month
 * either side of it. Picking a date turns the save button into a confirm button. Confirming sends
 * the date through the view model's movePayment flow and shows a snackbar on success.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step4

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.ui.common.DateUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import ru.dalsania.privafen.R
import ui.binding.CancelSubscriptionStep4Binding as FragmentCancelSubscriptionStep4Binding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.navigateSafely
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment

class CancelSubscriptionStep4Fragment :
    BaseFragment<FragmentCancelSubscriptionStep4Binding>(FragmentCancelSubscriptionStep4Binding::inflate) {

    override val viewModel: CancelSubscriptionStep4ViewModel by viewModels()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) = binding.run {
        btnSave.setOnClickListener {
            // Until a date is picked, save means keeping the subscription: it logs the close with
            // the credits the view model read at creation, then finishes the whole activity.
            AnalyticWrapper.trackCancelSubscriptionStep4Close(viewModel.getActualCredits(), true)
            requireActivity().finish()
        }

        btnCancel.setOnClickListener {
            Navigation.findNavController(view).navigateSafely(
                CancelSubscriptionStep4FragmentDirections.actionToStep5()
            )
        }

        // The stored value uses the server pattern and is shown day-first in the label; the same
        // raw value is parsed again below for the picker.
        tvDatePayment.text = DateUtils.reformatDate(
            viewModel.userDataHelper().getPersonalDataRecurrent()?.nextPaymentDate ?: "",
            "yyyy-MM-dd HH:mm:ss",
            "dd.MM.yyyy"
        )

        val nextPaymentDate = DateUtils.parseServerDateTime(
            viewModel.userDataHelper().getPersonalDataRecurrent()?.nextPaymentDate ?: ""
        )
        val nextPaymentDateTime = LocalDateTime.fromDateFields(nextPaymentDate)
        // Joda months run from 1 to 12 but DatePicker months run from 0 to 11, so March (3) is
        // passed as 2. The picked month goes back through Calendar, which uses the same 0-based
        // numbering.
        datePicker.init(
            nextPaymentDateTime.year,
            nextPaymentDateTime.monthOfYear - 1,
            nextPaymentDateTime.dayOfMonth
        ) { picker, year, month, day ->
            picker.onDatePicked(year, month, day)
        }

        // The new date may only be picked around the current payment date
        datePicker.minDate = LocalDateTime.fromDateFields(nextPaymentDate)
            .minusMonths(1).toLocalDate().toDate().time
        datePicker.maxDate = LocalDateTime.fromDateFields(nextPaymentDate)
            .plusMonths(1).toDate().time
    }

    override fun onStart() {
        super.onStart()
        AnalyticWrapper.trackCancelSubscriptionStep4Shown(viewModel.getActualCredits())
    }

    override fun showMessage(message: String) {
        ScreenRouter.openPrivafenWithSnackbar(requireContext(), ScreenRouter.ShowSnackbar(message))
    }

    private fun DatePicker.onDatePicked(year: Int, month: Int, day: Int) {
        // Calendar.getInstance starts at the current moment, so the chosen day keeps the current
        // time of day.
        val selectedDate = Calendar.getInstance().apply {
            set(year, month, day)
        }.let(LocalDateTime::fromCalendarFields).toDate()

        binding.btnSave.apply {
            text = getString(R.string.cancel_subscription_change_date_pay_btn)
            setOnClickListener {
                onConfirmPaymentDate(selectedDate)
            }
        }
    }

    /**
     * Each confirm tap starts a new collection tied to the view lifecycle, so it stops when the
     * view is destroyed.
     */
    private fun onConfirmPaymentDate(selectedDate: Date) {
        viewModel.movePayment(DateUtils.formatIsoDate(selectedDate))
            .onEach { state ->
                handleState(state, onSuccess = {
                    showPaymentDateSuccess()
                })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showPaymentDateSuccess() {
        showMessage(getString(R.string.cancel_sub_change_pay_date_success_message))
    }
}
