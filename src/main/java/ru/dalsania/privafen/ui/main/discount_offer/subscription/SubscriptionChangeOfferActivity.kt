/*
 * Shows a screen that compares the user's current recurring subscription with a discounted
 * replacement and lets the user switch to it. The offer and the current service both come from the
 * launching intent's extras. They are read lazily on first access. onViewCreated fills the price,
 * per-credit price, date and description views from both objects. The next button asks the view
 * model to switch, and handleState turns each emitted state into UI. The activity closes with a
 * slide-down animation.
 */
package ru.dalsania.privafen.ui.main.discount_offer.subscription

import android.graphics.Paint
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.ActivitySubscriptionChangeOfferBinding
import pricing.PriceFormatter
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.common.api.ui.base.payment.BasePaymentScreen
import app.ui.common.DateUtils
import ru.privafen.common.api.utils.calculateCreditPrice
import ru.privafen.mobile.network.api.models.features.SubscriptionChangeOffer
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawTypeEndOfPeriod

class SubscriptionChangeOfferActivity : BasePaymentScreen<ActivitySubscriptionChangeOfferBinding>(
    ActivitySubscriptionChangeOfferBinding::inflate
) {

    override val viewModel: SubscriptionChangeOfferViewModel by viewModels()
    /**
     * Read on first use. A missing extra, or one of another type, makes error() throw
     * IllegalStateException.
     */
    private val changeOffer: SubscriptionChangeOffer by lazy {
        val extra = intent.extras?.get("extra_subscription_change_offer")
        extra as? SubscriptionChangeOffer ?: error("no subscription change offer")
    }
    /**
     * Same lazy lookup as changeOffer, but for the user's current service.
     */
    private val currentService: Service by lazy {
        val extra = intent.extras?.get("extra_subscription_change_offer_service")
        extra as? Service ?: error("no subscription change offer")
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so that it replaces the default exit animation.
        overridePendingTransition(R.anim.nothing, R.anim.slide_to_bottom)
    }

    /**
     * Builds the analytics payload. The "new" fields come from the chosen service and the "old"
     * fields from currentService. A missing discounted price is sent as 0. For example, switching
     * from a 1-month to a 3-month plan gives next_payment_moved = 1, and the next payment date is
     * three months out.
     */
    private fun buildEventData(service: Service) = ChangeRecurrentEventData(
        source = "manage_subscription",
        package_amount_new = service.priceWithDiscount?.toInt() ?: 0,
        package_credits_new = service.credits,
        package_amount_period_month_new = service.duration,
        package_amount_old = currentService.priceForRecurrent,
        package_credits_old = currentService.credits,
        package_amount_period_month_old = currentService.duration,
        next_payment_date = DateUtils.formatDateAfterMonths(service.duration),
        next_payment_moved = if (currentService.duration == service.duration) 0 else 1
    )

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Lets the window draw beyond the screen bounds, for example under the system bars.
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // The discount percent is truncated to an Int, and a null percent is shown as 0.
        binding.tvDiscountPercent.text = getString(
            R.string.subscription_change_offer_discount_percent,
            changeOffer.discountPercent?.toInt() ?: 0
        )

        binding.btnClose.setOnClickListenerWithDebounce { finish() }
        binding.btnNext.setOnClickListenerWithDebounce {
            // If the offer carries no service, the tap does nothing.
            changeOffer.service?.let {
                // Each tap starts a new request. It is collected in the activity's lifecycle scope,
                // so it stops when the activity is destroyed.
                viewModel.switchSubscription(it, buildEventData(it), SubDrawTypeEndOfPeriod)
                    .onEach { state ->
                        handleState(
                            state,
                            onSuccess = {
                                // Tells the caller that the subscription was changed
                                setResult(100)
                                finish()
                            }
                        )
                    }
                    .launchIn(lifecycleScope)
            }
        }

        // This is null when the current service has no next payment date, and it is then passed to
        // the string formats as null.
        val date =
            currentService.nextPaymentDate?.let { DateUtils.formatDotDate(it) }
        // The per-credit cost of the current plan comes from its recurring price and its credit
        // count.
        val price =
            calculateCreditPrice(currentService.priceForRecurrent.toDouble(), currentService.credits)

        binding.tvCurrentPrice.text = getString(
            R.string.subscription_change_offer_for,
            currentService.priceForRecurrent
        )

        binding.tvCurrentPromo.text = currentService.promoText
        binding.tvCurrentPricePerCredit.text = getString(R.string.subscription_trial_rub_for_credit, price.toString())

        // The discounted price is truncated to an Int. It is null if the offer has no service or
        // no discounted price.
        val newPrice = getString(
            R.string.subscription_change_offer_for,
            changeOffer.service?.priceWithDiscount?.toInt()
        )

        // Missing values fall back to 0.0 and 0 credits.
        val newPriceForCredit = calculateCreditPrice(changeOffer.service?.priceWithDiscount ?: 0.0,
            changeOffer.service?.credits ?: 0)

        binding.tvNewPrice.text = newPrice
        binding.tvStartDate.text = getString(R.string.subscription_change_offer_from, date)
        // OR-ing with the existing paint flags adds the strike-through without clearing other
        // flags.
        binding.tvOldPrice.setPaintFlags(binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        // Shows the new service's full recurring price, struck through, next to the discounted
        // one.
        binding.tvOldPrice.text = changeOffer.service?.priceForRecurrent.toString()
        binding.tvNewPromo.text = changeOffer.service?.promoText
        binding.tvNewPricePerCredit.text =
            getString(R.string.subscription_trial_rub_for_credit, newPriceForCredit.toString())

        // Format arguments, in order: the start date, the discounted price, then the full
        // recurring price. Each missing price falls back to 0.
        binding.tvPayDescription.text = getString(
            R.string.subscription_change_offer_pay_description,
            date,
            PriceFormatter.format(changeOffer.service?.priceWithDiscount ?: 0),
            PriceFormatter.format(changeOffer.service?.priceForRecurrent ?: 0)
        )
    }

    companion object
}
