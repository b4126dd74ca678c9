/*
 * Lets the user pick days on one of two calendars, a free freeze and a paid freeze, submit them as
 * a subscription freeze, and see and cancel existing freezes. Tapping a header expands that
 * calendar, collapses the other and sets mode, which decides the confirm button label, which day
 * limit validateSelection applies and which branch onConfirmClicked takes. Day taps are handled
 * after a short delay, checked against today and the remote-config limit, then shown as a days
 * summary that enables the button. Each successful add, payment or cancel reloads the list, and
 * showFreezes collapses both calendars and returns mode to IdleState.
 */
package ru.dalsania.privafen.ui.main.freeze

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.presenter.PresenterActivity
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.CalendarDay
import ui.binding.ActivityFreezingsBinding
import app.dialog.DialogButton
import app.dialog.DialogFactory
import app.theme.getColorCompat
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import app.ui.common.PluralResources
import app.ui.common.toAnalyticPayment
import ru.privafen.mobile.network.api.models.user.FreezingsItem
import app.ui.common.showIfNotShown
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import clicks.onClick
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepository
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.mobile.network.api.models.gift.FreezeData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.ui.utils.FmIcons
import com.applandeo.materialcalendarview.listeners.OnCalendarDayClickListener
import java.util.Calendar

class FreezeSubscriptionActivity : PresenterActivity<ActivityFreezingsBinding>(ActivityFreezingsBinding::inflate) {

    /**
     * Null until bindRemoteConfig runs in onScopeCreated; while null, validateSelection uses a
     * limit of 0 and the paid request carries a null cost.
     */
    private var remoteConfig: FirebaseRemoteConfigRepository? = null
    override val viewModel: FreezeSubscriptionViewModel by viewModels()
    /**
     * Both getters read the calendar's selection on every access, so they always match what the
     * calendar holds at that moment.
     */
    private val freeSelectedCalendars: List<Calendar> get() = binding.freeCalendarView.selectedDates
    private val paidSelectedCalendars: List<Calendar> get() = binding.paidCalendarView.selectedDates

    /**
     * The setter only ever disables the button (on IdleState); enabling is left to callers. Only
     * PaidSelectionState gets the pay label, so FreeSelectionState and IdleState share the plain
     * freeze label.
     */
    private var mode: FreezeState = IdleState
        set(value) {
            if (value is IdleState) {
                binding.btnFreeze.isEnabled = false
            }
            binding.btnFreeze.text = if (value is PaidSelectionState)
                getString(R.string.activity_freezing_subscription_btn_pay_freeze)
            else
                getString(R.string.activity_freezing_subscription_btn_freeze)

            field = value
        }

    /**
     * Computed once when the activity is created, as the start of the local day; isAfterToday
     * compares every tapped day against this fixed value.
     */
    private val today: DateTime = LocalDate.now().toDateTimeAtStartOfDay()

    override fun showLoading() {
        binding.progressBar.show()
    }

    override fun hideLoading() {
        binding.progressBar.hide()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Tints the month arrows of both calendars, found by their ids inside each CalendarView's
        // own layout.
        binding.freeCalendarView.findViewById<ImageButton>(R.id.forwardButton).imageTintList = ColorStateList.valueOf(getColorCompat(R.color.blackColor))
        binding.freeCalendarView.findViewById<ImageButton>(R.id.previousButton).imageTintList = ColorStateList.valueOf(getColorCompat(R.color.blackColor))
        binding.paidCalendarView.findViewById<ImageButton>(R.id.forwardButton).imageTintList = ColorStateList.valueOf(getColorCompat(R.color.blackColor))
        binding.paidCalendarView.findViewById<ImageButton>(R.id.previousButton).imageTintList = ColorStateList.valueOf(getColorCompat(R.color.blackColor))

        binding.toolbar.setNavigationIcon(ImageHelper.getIconDrawable(FmIcons.ARROW_BACK))
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Each calendar gets its own listener built around that view, so the handlers can tell
        // which calendar was tapped by comparing against the binding.
        binding.freeCalendarView.setOnCalendarDayClickListener(createDayClickListener(binding.freeCalendarView))
        binding.paidCalendarView.setOnCalendarDayClickListener(createDayClickListener(binding.paidCalendarView))
        binding.freeFreezingHeader.setOnClickListener { onFreeButtonClicked(it) }
        binding.paidFreezingHeader.setOnClickListener { onPaidButtonClicked(it) }
        binding.btnFreeze.onClick { onConfirmClicked() }

        // Freezing controls are shown only when the feature is available
        val freezingAvailable = viewModel.userProfileStorage.getFeaturesVariants()?.freezingAvailable == true
        binding.freezingContainer.setVisibleIf(freezingAvailable)
        binding.btnFreeze.setVisibleIf(freezingAvailable)
    }

    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(binding.freezeCoordinator, message)
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // Binds the descriptions at once from the repository's current values, then binds again
        // when the fetch succeeds; progress and errors are suppressed, so a failed fetch keeps the
        // first binding.
        bindRemoteConfig(viewModel.getRemoteConfigRepository())
        viewModel.getRemoteConfig().onEach {
            handleState(
                it,
                executeForProgress = false,
                showError = false,
                onSuccess = {
                    bindRemoteConfig(viewModel.getRemoteConfigRepository())
                }
            )
        }.launchIn(lifecycleScope)
    }

    private fun bindRemoteConfig(remoteConfig: FirebaseRemoteConfigRepository) {
        this.remoteConfig = remoteConfig
        binding.freeDescriptionText.text = remoteConfig.freeFreezingDescription
        binding.paidDescriptionText.text = remoteConfig.paidFreezingDescription
    }

    private fun createDayClickListener(calendarView: CalendarView) = object : OnCalendarDayClickListener {
        override fun onClick(date: CalendarDay) {
            // Snapshot taken at the moment of the tap: if the calendar holds exactly one day and
            // that same day is tapped, shouldNotHandleClick becomes true and updateSelection later
            // hides the summary instead of showing one day.
            val firstSelectedDate = calendarView.selectedDates.firstOrNull()
            val isDateSelectedAgain = date.calendar.time == firstSelectedDate?.time
            val isOnlyOneDateSelected = calendarView.selectedDates.size == 1
            val shouldNotHandleClick = isDateSelectedAgain && isOnlyOneDateSelected

            // handleDayClick reads selectedDates again after CLICK_CALLBACK_DELAY milliseconds,
            // while the first date and the re-tap flag still come from the snapshot taken at click
            // time.
            binding.root.postDelayed(
                {
                    handleDayClick(
                        date = date,
                        firstSelectedDate = firstSelectedDate,
                        calendarView = calendarView,
                        shouldNotHandleClick = shouldNotHandleClick
                    )
                },
                CLICK_CALLBACK_DELAY
            )
        }

        private fun handleDayClick(
            date: CalendarDay,
            firstSelectedDate: Calendar?,
            calendarView: CalendarView,
            shouldNotHandleClick: Boolean
        ) {
            // The posted callback can run after the activity has started finishing; in that case
            // it does nothing.
            if (isFinishing) return

            // Days not after today clear the whole selection, hide that calendar's summary,
            // disable the button and show a message. Later days go to updateSelection when there
            // was no earlier selection or the calendar now holds a single day, and to
            // validateSelection otherwise.
            if (isAfterToday(date)) {
                if (firstSelectedDate == null) {
                    updateSelection(calendarView, shouldNotHandleClick)
                } else {
                    // For example, if the calendar now holds five days, the range is checked
                    // against the day limit rather than shown as a single day.
                    if (calendarView.selectedDates.size > 1) {
                        validateSelection(calendarView)
                    } else {
                        updateSelection(calendarView, shouldNotHandleClick)
                    }
                }
            } else {
                if (calendarView == binding.freeCalendarView) binding.freeDaysLayout.hide()
                if (calendarView == binding.paidCalendarView) binding.paidDaysLayout.hide()
                binding.btnFreeze.isEnabled = false
                calendarView.clearSelectedDays()

                SnackbarHelper.showSnackbar(binding.root, getString(R.string.activity_freezing_subscription_selected_old_date_message))
            }
        }
    }

    private fun isAfterToday(date: CalendarDay): Boolean {
        // Compares milliseconds strictly, so a day whose Calendar time is at or before today's
        // midnight is rejected.
        return date.calendar.time.time > today.toDate().time
    }

    // Shows a single selected day, or resets the summary when the same day is tapped again
    private fun updateSelection(calendarView: CalendarView, shouldNotHandleClick: Boolean) {
        // The count shown here is fixed at 1, since this path only handles a selection of one day;
        // the calendar argument picks which summary is updated.
        if (calendarView == binding.freeCalendarView) {
            if (shouldNotHandleClick) {
                binding.freeDaysLayout.hide()
                binding.btnFreeze.isEnabled = false
            } else {
                val days = 1

                binding.freeDaysLayout.show()
                binding.freeDaysCountText.text = days.toString()
                binding.freeDaysLabelText.text = PluralResources.getString(R.plurals.days, days)
                binding.btnFreeze.isEnabled = true
            }
        }
        if (calendarView == binding.paidCalendarView) {
            if (shouldNotHandleClick) {
                binding.paidDaysLayout.hide()
                binding.btnFreeze.isEnabled = false
            } else {
                val days = 1

                binding.paidDaysLayout.show()
                binding.paidDaysCountText.text = days.toString()
                binding.paidDaysLabelText.text = PluralResources.getString(R.plurals.days, days)
                binding.btnFreeze.isEnabled = true
            }
        }
    }

    // Checks the selected range against the allowed number of freezing days
    private fun validateSelection(calendarView: CalendarView) {
        // The button is disabled and the summary hidden first, so a range that fails the limit
        // check leaves neither enabled nor visible.
        binding.btnFreeze.isEnabled = false
        if (calendarView == binding.freeCalendarView) binding.freeDaysLayout.hide()
        if (calendarView == binding.paidCalendarView) binding.paidDaysLayout.hide()

        // FreeSelectionState uses the free limit; any other mode, including IdleState, uses the
        // paid limit. Example: a paid limit of 7 and 9 selected days clears the selection and
        // shows a toast with the 7-day maximum.
        val maxFreezingDaysCount = remoteConfig?.let {
            when (mode) {
                is FreeSelectionState -> it.freeFreezingDaysCount
                else -> it.paidFreezingDaysCount
            }
        } ?: 0L

        // Every selected date counts once, so a range from the 10th to the 14th gives 5.
        val daysCount = calendarView.selectedDates.size

        if (daysCount > maxFreezingDaysCount) {
            calendarView.clearSelectedDays()

            val text = String.format(
                getString(R.string.activity_freezing_max_day),
                PluralResources.formatWithCount(R.plurals.days, maxFreezingDaysCount.toInt())
            )
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

            return
        }

        if (calendarView == binding.freeCalendarView) {
            binding.freeDaysLayout.show()
            binding.freeDaysCountText.text = daysCount.toString()
            binding.freeDaysLabelText.text = PluralResources.getString(R.plurals.days, daysCount)
        }
        if (calendarView == binding.paidCalendarView) {
            binding.paidDaysLayout.show()
            binding.paidDaysCountText.text = daysCount.toString()
            binding.paidDaysLabelText.text = PluralResources.getString(R.plurals.days, daysCount)
        }
        binding.btnFreeze.isEnabled = true
    }

    /**
     * Reloading on every resume refreshes the list whenever the screen comes back into view.
     */
    override fun onResume() {
        super.onResume()
        loadFreezes()
    }

    private fun loadFreezes() {
        // A successful non-null result is handed to showFreezes as an untyped list, which keeps
        // only FreezingsItem elements.
        viewModel.getFreezes().onEach {
            handleState(
                it,
                onSuccess = { freezes ->
                    freezes?.let { showFreezes(freezes as List<*>) }
                }
            )
        }.launchIn(lifecycleScope)
    }

    /**
     * Works as a toggle: collapsing sets IdleState, which disables the button; expanding collapses
     * the paid side and restores the button and summary from whatever the free calendar still has
     * selected, since collapsing leaves its selection in place.
     */
    private fun onFreeButtonClicked(view: View) {
        if (binding.freeCalendarView.isVisible) {
            mode = IdleState

            binding.freeCalendarView.hide()
            binding.freeCollapsedLayout.show()

            binding.freeDaysLayout.hide()
        } else {
            mode = FreeSelectionState

            binding.freeCollapsedLayout.hide()
            binding.freeCalendarView.show()

            binding.paidCalendarView.hide()
            binding.paidDaysLayout.hide()
            binding.paidCollapsedLayout.show()

            binding.btnFreeze.setEnabled(freeSelectedCalendars.isNotEmpty())
            if (freeSelectedCalendars.isNotEmpty()) binding.freeDaysLayout.show()
        }
    }

    /**
     * Same toggle as the free header, with the roles of the two calendars swapped.
     */
    private fun onPaidButtonClicked(view: View) {
        if (binding.paidCalendarView.isVisible) {
            mode = IdleState

            binding.paidCalendarView.hide()
            binding.paidCollapsedLayout.show()

            binding.paidDaysLayout.hide()
        } else {
            mode = PaidSelectionState

            binding.paidCollapsedLayout.hide()
            binding.paidCalendarView.show()

            binding.freeDaysLayout.hide()
            binding.freeCollapsedLayout.show()
            binding.freeCalendarView.hide()

            binding.btnFreeze.setEnabled(paidSelectedCalendars.isNotEmpty())
            if (paidSelectedCalendars.isNotEmpty()) binding.paidDaysLayout.show()
        }
    }

    /**
     * Mode holds one state at a time, so at most one of the two branches below runs; an empty
     * selection in the active mode does nothing.
     */
    private fun onConfirmClicked() {
        if (mode is IdleState) return

        val freeMode = mode is FreeSelectionState
        if (freeMode && freeSelectedCalendars.size > 0) {
            // The size check above means both a first and last date exist; they become the ISO
            // start and end of the freeze.
            val dateFrom = DateUtils.formatIsoDate(freeSelectedCalendars.firstOrNull()?.time!!)
            val dateTo = DateUtils.formatIsoDate(freeSelectedCalendars.lastOrNull()?.time!!)

            viewModel.addFreeze(dateFrom, dateTo).onEach {
                handleState(
                    it,
                    onSuccess = {
                        val daysCount = binding.freeDaysCountText.text?.toString()?.toInt() ?: 0
                        AnalyticWrapper.logFreezeSubscription(daysCount, 1, null)
                        loadFreezes()
                        Analytic.reportOldAction(OldAnalyticsAction.FREEZE_FREE)
                    }
                )
            }.launchIn(lifecycleScope)
        }

        val paidMode = mode is PaidSelectionState
        if (paidMode && paidSelectedCalendars.size > 0) {
            val dateFrom = DateUtils.formatIsoDate(paidSelectedCalendars.firstOrNull()?.time!!)
            val dateTo = DateUtils.formatIsoDate(paidSelectedCalendars.lastOrNull()?.time!!)
            // Price comes from remote config, so it is null until the repository has been bound.
            val cost = remoteConfig?.paidFreezingPrice
            val daysCount = binding.paidDaysCountText.text?.toString()?.toInt() ?: 0

            // Payment runs through the presenter; its success callback receives the payment data
            // and a message for onPaymentSuccess.
            presenter.pay(FreezeData(dateFrom, dateTo, cost, daysCount)) { paymentData, message ->
                onPaymentSuccess(paymentData, message)
            }
        }
    }

    /**
     * Records the payment with the first-purchase flag from the profile storage, shows the
     * returned message and reloads the list.
     */
    private fun onPaymentSuccess(paymentData: AbstractPaymentData, message: String) {
        val params = paymentData.toAnalyticPayment()
        Analytic.trackPaymentData(params, viewModel.userProfileStorage.isFirstBuy())

        SnackbarHelper.showSnackbar(binding.root, message)
        loadFreezes()
        Analytic.reportOldAction(OldAnalyticsAction.FREEZE_PAID)
    }

    /**
     * A new layout manager and adapter are created on every load; tapping an item in the adapter
     * passes its id to showCancelDialog.
     */
    private fun showFreezes(data: List<*>) {
        binding.freezesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = FreezeSubscriptionAdapter { showCancelDialog(it) }
        adapter.setFreezes(data.filterIsInstance<FreezingsItem>())
        binding.freezesRecyclerView.adapter = adapter

        // After the list loads, both calendars are collapsed and mode returns to IdleState, which
        // also disables the button; the calendars' selections themselves are not cleared.
        mode = IdleState

        binding.freeCalendarView.hide()
        binding.freeDaysLayout.hide()
        binding.freeCollapsedLayout.show()

        binding.paidCalendarView.hide()
        binding.paidDaysLayout.hide()
        binding.paidCollapsedLayout.show()
    }

    /**
     * Only the first button triggers cancelFreeze with the given id; the second button has no
     * action attached.
     */
    private fun showCancelDialog(freezingId: Int) {
        DialogFactory
            .create(
                getString(R.string.dialog_cancel_freeze_title),
                getString(R.string.dialog_cancel_freeze_message),
                DialogButton(getString(R.string.cancel)) { cancelFreeze(freezingId) },
                DialogButton(getString(R.string.dialog_btn_cancel))
            )
            .showIfNotShown(supportFragmentManager, "")
    }

    /**
     * On success the message is resolved through the application context and the list reloads,
     * which also resets the calendars through showFreezes.
     */
    private fun cancelFreeze(freezingId: Int) {
        viewModel.removeFreeze(freezingId).onEach {
            handleState(
                it,
                onSuccess = {
                    SnackbarHelper.showSnackbar(
                        binding.freezeCoordinator,
                        PrivafenApp.context.getString(R.string.freeze_success_cancel)
                    )
                    loadFreezes()
                }
            )
        }.launchIn(lifecycleScope)
    }

    private companion object {
        /**
         * Delay in milliseconds between a day tap and its handling in handleDayClick.
         */
        const val CLICK_CALLBACK_DELAY = 300L
    }
}
