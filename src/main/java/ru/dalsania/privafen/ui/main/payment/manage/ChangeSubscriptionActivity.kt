/*
 * Lets the user switch from the current subscription to another plan. When the scope is created it
 * collects the view model's services flow and redraws the screen after each successful response.
 * Tapping a plan stores it as the view model's selectedService and redraws. updateViews fills a
 * current-plan card and a new-plan block from currentService and selectedService, and enables the
 * change button only when both exist and have different ids. The button opens a confirmation
 * dialog; confirming calls switchSubscription, and on success the activity finishes with RESULT_OK
 * and a message extra.
 */
package ru.dalsania.privafen.ui.main.payment.manage

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import app.ui.common.PluralResources
import app.ui.common.getContentView
import app.ui.common.showIfNotShown
import app.dialog.DialogButton
import app.dialog.DialogFactory
import pricing.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.base.presenter.PresenterActivity
import ru.dalsania.privafen.R
import ui.binding.ChangeSubscriptionBinding as ActivityChangeSubscriptionBinding
import ru.dalsania.privafen.ui.main.subscription.adapters.SubscriptionAdapter
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawTypeEndOfPeriod
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawTypeNow
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.show
import app.theme.showAll

class ChangeSubscriptionActivity
    : PresenterActivity<ActivityChangeSubscriptionBinding>(ActivityChangeSubscriptionBinding::inflate) {

    override val viewModel by viewModels<ChangeSubscriptionViewModel>()

    // Created on first access; the click callback forwards each tapped item to onServiceSelected.
    private val adapter: SubscriptionAdapter by lazy { createAdapter() }

    private fun createAdapter(): SubscriptionAdapter = SubscriptionAdapter(this) { onServiceSelected(it) }

    // An item that is not a Service becomes null, which selectService ignores.
    private fun onServiceSelected(item: Any) {
        selectService(item as? Service)
    }

    // Each emission goes through handleResponse, and only a success redraws the views from the
    // view model's current state.
    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        viewModel.getServices()
            .onEach {
                handleResponse(it, onSuccess = {
                    updateViews()
                })
            }
            .launchIn(lifecycleScope)
    }

    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(getContentView(), message)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        setupHeader()
        requireBinding().subVariantsList.adapter = adapter
        this.setSupportActionBar(requireBinding().toolbar)
        requireBinding().toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        // The old-price views are struck through once here; updateViews later changes only their
        // text and visibility.
        requireBinding().actualPriceOld.paintFlags =
            requireBinding().actualPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        requireBinding().newPriceOld.paintFlags =
            requireBinding().newPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG


        requireBinding().changeSubscriptionButton.setOnClickListener { onChangeClick(it) }
    }

    private fun onNavigationClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onChangeClick(view: View) {
        // With nothing selected the tap is ignored; the confirm action captures the service
        // selected at tap time.
        val selectedService = viewModel.selectedService ?: return
        DialogFactory.create(
            getString(R.string.change_subscription_dialog_title),
            getString(R.string.change_subscription_dialog_message),
            DialogButton(getString(R.string.dialog_confirm2)) {
                confirmChange(selectedService)
            },
            DialogButton(getString(R.string.cancel))
        ).also {
            it.showIfNotShown(supportFragmentManager, "")
        }
    }

    private fun confirmChange(service: Service) {
        // The event data lists the new plan's recurrent price, credits and duration, then the
        // current plan's. The `!!` calls throw if currentService is null. The last value is 1 when
        // the durations differ (3 vs 12 months gives 1) and 0 otherwise. The draw type is
        // SubDrawTypeNow only if rbNow is both visible and checked; setupHeader hides rbNow, so
        // this resolves to SubDrawTypeEndOfPeriod.
        viewModel.switchSubscription(
            service,
            ChangeRecurrentEventData(
                "manage_subscription",
                service.priceForRecurrent,
                service.credits,
                service.duration,
                viewModel.currentService?.priceForRecurrent!!,
                viewModel.currentService?.credits!!,
                viewModel.currentService?.duration!!,
                DateUtils.formatDateAfterMonths(service.duration),
                if (viewModel.currentService?.duration != service.duration) 1 else 0
            ),
            if (requireBinding().chooseTimeView.rbNow.isChecked.not() || requireBinding().chooseTimeView.rbNow.isVisible.not()) SubDrawTypeEndOfPeriod
            else SubDrawTypeNow
        )
            .onEach {
                // On success the screen closes and returns a message built from the new plan's
                // formatted credits.
                handleResponse(it, onSuccess = {
                    finishWithResult(
                        getString(
                            R.string.change_subscription_success_message,
                            with(PriceFormatter) { service.credits.formatCredits() }
                        )
                    )
                })
            }
            .launchIn(lifecycleScope)
    }

    private fun setupHeader() = requireBinding().chooseTimeView.run {
        // Shows the next payment date, reformatted from "yyyy-MM-dd HH:mm:ss" to "d MMMM". If
        // there is no recurrent data, an empty string is passed to reformatDate.
        tvAfterCurrentSubtitle.text =
            DateUtils.reformatDate(
                viewModel.userDataHelper()
                    .getPersonalDataRecurrent()
                    ?.nextPaymentDate
                    .orEmpty(),
                "yyyy-MM-dd HH:mm:ss",
                "d MMMM"
            )
                .let { getString(R.string.activate_after_current_period_subtitle, it) }

        // Hides the whole "now" option group, leaving only activation after the current period.
        listOf(tvNowTitle, tvNowSubtitle, nowIcon, rbNow, nowWarning.root).hideAll()
    }

    private fun selectService(item: Service?) {
        // A null item returns before anything is assigned, so the previous selection and views
        // stay as they were.
        viewModel.selectedService = item ?: return
        updateViews()
    }

    private fun finishWithResult(message: String) {
        Intent().apply {
            // The caller reads the message under the key "result_ok_message".
            putExtra("result_ok_message", message)
        }.let {
            setResult(RESULT_OK, it)
            finish()
        }
    }

    private fun updateViews() {
        // The adapter marks the current plan by its id converted to a string.
        adapter.updateSelectedId(viewModel.currentService?.id?.toString())
        adapter.update(
            viewModel.services,
            viewModel.selectedService,
            null,
            requireBinding().subVariantsList.width / (viewModel.services?.size?.coerceAtLeast(1) ?: 1)
        )

        if (viewModel.currentService != null) {
            requireBinding().actualServiceCard.show()
            requireBinding().actualPromoText.text = viewModel.currentService!!.promoText.orEmpty()

            // Both price views are made visible before being filled.
            listOf(requireBinding().actualPrice, requireBinding().actualPriceOld).showAll()

            // With a discount, the main price is priceWithDiscount, which must be non-null, and
            // the struck-through view shows the full price. Without one, the recurrent price is
            // shown and the old price is blanked.
            if (viewModel.currentService!!.haveDiscount) {
                requireBinding().actualPrice.text =
                    FormatUtils.formatPrice(viewModel.currentService!!.priceWithDiscount!!.toDouble())
                requireBinding().actualPriceOld.show().text =
                    FormatUtils.formatPrice(viewModel.currentService!!.price)
            } else {
                requireBinding().actualPrice.text =
                    FormatUtils.formatPrice(viewModel.currentService!!.priceForRecurrent)
                requireBinding().actualPriceOld.text = ""
            }

            requireBinding().actualDuration.text =
                PluralResources.getPluralString(R.plurals.months, viewModel.currentService!!.duration).toString()
            requireBinding().actualCardCreditCount.text =
                with(PriceFormatter) { viewModel.currentService!!.credits.formatCredits() }
            // Rendered as the minimum, a dash, then the plural string for the maximum. For
            // example, min 2 and max 4 give "2-" followed by the schedules plural for 4.
            requireBinding().actualScheduleCount.text =
                "${viewModel.currentService!!.minCountBooking}-${
                PluralResources.getPluralString(
                    R.plurals.schedules,
                    viewModel.currentService!!.maxCountBooking
                )}"

        } else requireBinding().actualServiceCard.hide()

        // The new-plan block appears only when a selection exists whose credits differ from the
        // current plan's. A different plan with equal credits keeps the block hidden.
        if (viewModel.selectedService != null && viewModel.selectedService?.credits != viewModel.currentService?.credits) {
            requireBinding().newSubLayout.show()
            viewModel.selectedService?.let { selected ->
                requireBinding().newPromoText.text = selected.promoText.orEmpty()

                listOf(requireBinding().newPrice, requireBinding().newPriceOld).showAll()

                if (selected.haveDiscount) {
                    requireBinding().newPrice.text = FormatUtils.formatPrice(selected.priceWithDiscount!!.toDouble())
                    requireBinding().newPriceOld.show().text = FormatUtils.formatPrice(selected.price)
                } else {
                    requireBinding().newPrice.text = FormatUtils.formatPrice(selected.priceForRecurrent)
                    requireBinding().newPriceOld.text = ""
                }

                requireBinding().newDuration.text =
                    PluralResources.getPluralString(R.plurals.months, selected.duration).toString()
                requireBinding().newCardCreditCount.text =
                    with(PriceFormatter) { selected.credits.formatCredits() }
                requireBinding().newScheduleCount.text =
                    "${selected.minCountBooking}-${
                    PluralResources.getPluralString(
                        R.plurals.schedules,
                        selected.maxCountBooking
                    )}"

            } ?: requireBinding().newSubLayout.hide()
        } else requireBinding().newSubLayout.hide()

        // This check compares ids, not credits, so the button can be enabled while the new-plan
        // block is hidden. Both services must be present or the button stays disabled.
        requireBinding().changeSubscriptionButton.isEnabled =
            viewModel.selectedService != null && viewModel.currentService != null && viewModel.selectedService!!.id != viewModel.currentService!!.id
    }

    companion object
}
