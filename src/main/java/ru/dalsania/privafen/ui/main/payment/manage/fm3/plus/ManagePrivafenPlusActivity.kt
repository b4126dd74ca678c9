/*
 * Shows a Plus subscription's price, cashback, next payment date and autopayment card, all read
 * from locally held profile data. The card hint is re-read whenever FilterEvents.scheduleRefresh
 * emits. Changing the card goes through a confirmation dialog and then presenter().pay with the
 * fixed changeCardData, whose callback passes the result on to handlePaymentResult. Cancelling
 * logs an analytics event and then routes to the cancel screen with the subscription data.
 */
package ru.dalsania.privafen.ui.main.payment.manage.fm3.plus

import android.os.Bundle
import clicks.onClick
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import app.ui.common.showIfNotShown
import app.dialog.DialogButton
import app.dialog.DialogFactory
import pricing.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.base.presenter.PresenterActivity
import app.profile.UserSession
import ru.dalsania.privafen.R
import ui.binding.ActivityManagePlusBinding as ActivityManagePrivafenPlusBinding
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.plus.PrivafenPlusUserData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import app.theme.setVisibleIf
import ru.privafen.ui.show

/**
 * Screen for a Privafen Plus subscription: price, cashback, next payment date and attached card,
 * with actions to change the card or cancel.
 */
class ManagePrivafenPlusActivity : PresenterActivity<ActivityManagePrivafenPlusBinding>(
        ActivityManagePrivafenPlusBinding::inflate,
) {
    /**
     * One instance is created with the activity and reused for every card-change request sent from
     * changeCard.
     */
    val changeCardData = ChangeCardData(true)

    /**
     * Each scheduleRefresh emission re-reads the attached card, and collection stops when the
     * given scope is cancelled.
     */
    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        FilterEvents.scheduleRefresh
                .onEach { showAttachedCard() }
                .launchIn(lifecycleScope)
    }

    /**
     * Errors appear as a snackbar anchored to the binding's root view.
     */
    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(requireBinding().root, message)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        with(requireBinding()) {
            toolbarView.setNavigationOnClickListener { onBackClicked() }

            // Subscription details come from the profile the presenter already holds, with no
            // network call, and when privafenPlus is null these views keep whatever the layout
            // defines.
            val privafenPlus = presenter().userProfile().getUserInfo().privafenPlus
            if (privafenPlus != null) {
                val currentPrice = PriceFormatter.formatPrice(privafenPlus.currentPrice)
                val nextMonthPrice = PriceFormatter.formatPrice(privafenPlus.nextMonthPrice)
                val firstMonthString = getString(
                        R.string.activity_manage_subscription_sub_card_price_first_month_fm3,
                        currentPrice,
                        nextMonthPrice,
                )
                val withoutFirstMonthString = getString(
                        R.string.activity_manage_subscription_sub_card_price_fm3,
                        currentPrice,
                )

                // The comparison is on formatted strings, so two prices that format to the same
                // text count as equal and only the single-price line is shown.
                val isSamePrice = currentPrice == nextMonthPrice
                tvPrice.text = if (isSamePrice) withoutFirstMonthString else firstMonthString

                tvCashbackCurrentMonthTitle.text = getString(
                        R.string.activity_manage_subscription_cashback_current_month,
                        DateUtils.getCurrentMonthName(),
                )
                // A null cashback value is displayed as zero, here and for the all-time total.
                tvCashbackCurrentMonthCount.text =
                        PriceFormatter.formatCashback(privafenPlus.currentMonthCashback ?: 0)
                tvCashbackAllTimeCount.text =
                        PriceFormatter.formatCashback(privafenPlus.totalCashback ?: 0)
                // The cashback block is hidden unless the subscription type reports itself as a
                // cashback type.
                clCashback.setVisibleIf(privafenPlus.type.isCashbackType)

                tvDatePayment.text = DateUtils.formatDotDate(privafenPlus.nextPaymentDate)

                // This is the first fill of the card hint, and later refreshes come from the
                // scheduleRefresh collector.
                showAttachedCard()

                llChangeCard.onClick { showChangeCardDialog() }
            }
            // The cancel button is bound even when privafenPlus is null, and in that case the
            // cancel screen receives null.
            btnCancelSubscription.onClick { cancelSubscription(privafenPlus) }
        }
    }

    /**
     * Reads a new UserSession's profile and shows the first card flagged as the Plus autopayment
     * card. If the card list is null or no card matches, tvCardHint is left untouched.
     */
    private fun showAttachedCard() {
        UserSession().getUserInfo().paymentCards
                ?.find { it.isPlusAutopaymentAttached }
                ?.let { requireBinding().tvCardHint.show().setText(it.typeTitleFormatted) }
    }

    private fun onBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Only the Yes button starts the card change, and No carries no action.
     */
    private fun showChangeCardDialog() {
        DialogFactory.create(
                title = null,
                message = getString(R.string.dialog_confirm_change_sub_payment),
                secondaryBtn = DialogButton(getString(R.string.no)),
                primaryBtn = DialogButton(getString(R.string.yes), action = { changeCard() }),
        ).showIfNotShown(supportFragmentManager, null)
    }

    private fun changeCard() {
        presenter().pay(changeCardData, ::onCardChanged)
    }

    /**
     * This is the callback passed to presenter().pay. It hands the returned payment data and the
     * card-change success text to handlePaymentResult.
     */
    private fun onCardChanged(paymenData: AbstractPaymentData, message: String) {
        handlePaymentResult(paymenData, getString(R.string.success_change_sub_payment_message))
    }

    private fun cancelSubscription(data: PrivafenPlusUserData?) {
        // The analytics event is logged before navigation.
        AnalyticWrapper.cancelSubscriptionClicked()
        ScreenRouter.openCancelSubscriptionActivity(this, data)
    }
}
