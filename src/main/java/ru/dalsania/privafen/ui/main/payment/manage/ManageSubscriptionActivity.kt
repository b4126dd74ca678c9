/*
 * Shows the user's current recurrent subscription (price, period, discount hint, credit count,
 * auto-payment card) and offers to change the card, change the plan or cancel.
 * bindSubscriptionInfo reads the recurrent data from the presenter's user profile, fills the views
 * and wires the change buttons. It runs again together with showAutoPaymentCard whenever
 * FilterEvents.scheduleRefresh emits. Changing the plan opens a screen through resultLauncher, and
 * an OK result's message is shown in a snackbar. Changing the card asks for confirmation first and
 * then starts a payment with changeCardData through the presenter.
 */
package ru.dalsania.privafen.ui.main.payment.manage

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.dialog.DialogButton
import app.dialog.DialogFactory
import app.profile.UserSession
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.common.SnackbarHelper
import app.ui.common.getContentView
import app.ui.common.showIfNotShown
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.dalsania.privafen.R
import ui.binding.ManageSubscriptionBinding as ActivityManageSubscriptionBinding
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ui.base.presenter.PresenterActivity

class ManageSubscriptionActivity :
    PresenterActivity<ActivityManageSubscriptionBinding>({ ActivityManageSubscriptionBinding.inflate(it) }) {
    // A single instance is passed to every card-change payment this screen starts.
    private val changeCardData = ChangeCardData()

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // Collected in the lifecycle scope, so refreshes stop when that scope ends.
        FilterEvents
            .scheduleRefresh
            .onEach {
                showAutoPaymentCard()
                bindSubscriptionInfo()
            }
            .launchIn(lifecycleScope)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { onBackClicked() }

        AnalyticWrapper.trackManageSubscriptionScreen("checkout")
        bindSubscriptionInfo()

        binding.btnCancelSubscription.setOnClickListenerWithDebounce { onCancelClicked() }
    }

    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(binding.root, message)
    }

    // Registered as a property initializer, which runs during construction, because
    // registerForActivityResult must be called before the activity reaches STARTED.
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            showResultMessage(result)
        }

    // Each card with auto-payment attached overwrites the hint, so the last one wins; if no card
    // qualifies, tvCardHint is left as it was.
    private fun showAutoPaymentCard() {
        UserSession().getUserInfo().paymentCards?.forEach { card ->
            if (card.isAutoPaymentAttached) {
                binding.tvCardHint.show().text = card.typeTitleFormatted
            }
        }
    }

    fun bindSubscriptionInfo() {
        // Without recurrent data nothing is bound, and the change-card and change-subscription
        // rows get no click listeners.
        presenter().userProfile().getUserDataHelper().getPersonalDataRecurrent()?.apply {
            // A discounted amount takes precedence over the regular amount.
            val totalPrice = discountAmount ?: amount?.toDouble()
            // A missing duration counts as 1 and uses the plain per-month string; a duration of 3
            // uses the string that also shows the month count.
            val rebillPeriod: Int = service?.duration?.toInt() ?: 1
            binding.tvPriceMonth.text = if (rebillPeriod > 1) {
                String.format(
                    getString(R.string.subscription_rub_per_month_int_count_month),
                    totalPrice,
                    rebillPeriod
                )
            } else {
                String.format(getString(R.string.subscription_rub_per_month_int), totalPrice)
            }

            binding.tvDiscountHint.apply {
                // The hint shows only when discountInfo has text, and the percent icon below
                // follows the hint's visibility.
                setVisibleIf(discountInfo != null && discountInfo.isNullOrEmpty().not())
                text = discountInfo
            }

            binding.ivPercent.setVisibleIf(binding.tvDiscountHint.isVisible)

            // The first word of the title is taken as the credit count, e.g. "100 credits" gives
            // "100"; a missing title gives an empty string.
            binding.tvCreditCount.text = service?.title?.split(" ")?.firstOrNull() ?: ""

            showAutoPaymentCard()

            binding.llChangeCard.setOnClickListenerWithDebounce {
                showChangeCardDialog()
            }

            binding.llChangeSubscription.setOnClickListenerWithDebounce {
                onChangeSubscriptionClicked()
            }
        }
    }

    private fun showResultMessage(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK with a "result_ok_message" extra produces a snackbar; other results
            // are ignored.
            result.data?.getStringExtra("result_ok_message")?.let {
                SnackbarHelper.showSnackbar(
                    getContentView(),
                    it,
                    0,
                    R.color.blackColor
                )
            }
        }
    }

    private fun onBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onCancelClicked() {
        AnalyticWrapper.trackCancelSubscriptionClick()
        ScreenRouter.openCancelSubscriptionActivity(this)
    }

    private fun showChangeCardDialog() {
        DialogFactory.create(
            title = null,
            message = getString(R.string.dialog_confirm_change_sub_payment),
            primaryBtn = DialogButton(
                name = getString(R.string.yes),
                action = { startCardChange() }
            ),
            secondaryBtn = DialogButton(
                name = getString(R.string.no)
            )
        ).showIfNotShown(supportFragmentManager, null)
    }

    private fun startCardChange() {
        // onCardChangeSuccess is the callback used when the payment succeeds.
        presenter().pay(changeCardData, ::onCardChangeSuccess)
    }


    private fun onCardChangeSuccess(paymenData: AbstractPaymentData, message: String) {
        // The message argument is not used; a fixed success string is passed to
        // handlePaymentResult instead.
        handlePaymentResult(paymenData, getString(R.string.success_change_sub_payment_message))
    }

    private fun onChangeSubscriptionClicked() {
        AnalyticWrapper.trackChangeSubscriptionClick()
        // Passing resultLauncher routes the opened screen's result back to showResultMessage.
        ScreenRouter.openChangeSubscription(this, resultLauncher)
    }
}
