/*
 * Shows an optional discount offer with a first-month card beside a list of regular plans, and
 * starts a payment for whichever one is selected. Whether the first-month card appears is fixed
 * once in onViewCreated and held in hasFirstMonthOffer. The chosen adapter row is kept in the
 * intent extra "param_position", so bindOfferTexts can restore it. Three collectors started in
 * onScopeCreated, plus a fragment result listener, call refreshFeatures, which reloads the stored
 * features, swaps in the plan list and rebinds the first-month card. A countdown timer shows how
 * long the discount has left.
 */
package ru.dalsania.privafen.ui.main.discount_offer.new_

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.network.services.DeeplinkWrapper
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.subscription.SubscriptionViewModel
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.util.PaymentUtils
import pricing.PriceFormatter
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.payment.BasePaymentScreen
import app.ui.common.DateUtils
import ru.privafen.common.api.utils.pluralOneWithNumber
import ru.privafen.common.api.utils.pluralThree
import ru.privafen.common.api.utils.setTextWithRegularAndBold
import ru.privafen.mobile.network.api.models.features.FirstMonthService
import ru.privafen.mobile.network.api.models.features.UserDiscount
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentEventData
import ru.privafen.ui.isVisible
import ru.privafen.ui.showOrHide
import ru.privafen.ui.utils.FmBackgrounds
import remoteconfig.RemoteConfigManager
import app.ui.helpers.ImageHelper
import app.ui.helpers.formatDuration
import ui.binding.DiscountOfferOptionalBinding

/**
 * Optional discount offer screen. Two modes:
 *  - First-month offer: a [FirstMonthService] is passed in the intent; its card is shown and can be
 *    selected instead of one of the regular plans.
 *  - Regular plan picker: no [FirstMonthService] in the intent; only the regular plans are offered.
 */
class DiscountOfferOptionalActivity :
    BasePaymentScreen<DiscountOfferOptionalBinding>(DiscountOfferOptionalBinding::inflate) {

    companion object

    /**
     * Created in onViewCreated; until then every call made through it is skipped by the safe
     * calls.
     */
    var adapter: DiscountOfferOptionalAdapter? = null

    override val viewModel: DiscountOfferOptionalViewModel by viewModels()

    /**
     * Null when the intent has no "extra_user_discount" extra or it is another type; its services
     * fill the list first and help find the first-month parent plan.
     */
    private val userDiscount by lazy {
        intent.extras?.get("extra_user_discount") as? UserDiscount
    }

    /** First-month service from the latest features; until it is set, the intent extra is used. */
    private var firstMonthService: FirstMonthService? = null
    /**
     * Set only in onViewCreated; refreshFeatures reads it but never changes it, so the screen
     * keeps its mode for the life of the activity.
     */
    private var hasFirstMonthOffer: Boolean = false

    private val promoCodeInteractor by lazy {
        PromoCodeInteractor(supportFragmentManager, "discountOffer", this)
    }

    /**
     * Read after the radio button is set, so analytics sent from selectOption already report the
     * new selection.
     */
    private val popupType: AnalyticWrapper.PopupType
        get() = if (binding.cardFirstMonth.radioButton.isChecked) AnalyticWrapper.PopupType.OPTIONAL_FIRST_MONTH_OFFER
        else AnalyticWrapper.PopupType.OPTIONAL

    /**
     * Null if the card is checked but no first-month service exists, or if no adapter row is
     * selected; btnNext then starts no payment.
     */
    private val selectedService: Service?
        get() = if (binding.cardFirstMonth.radioButton.isChecked) getFirstMonthService()?.service
        else adapter?.selectedItem

    private var countDownTimer: CountDownTimer? = null

    private fun getFirstMonthService(): FirstMonthService? {
        return firstMonthService
            ?: (intent.extras?.get("extra_first_month_service") as? FirstMonthService)
    }

    /**
     * Fills the first-month card and restores the selection saved in the intent; it runs again
     * from refreshFeatures after each features reload.
     */
    private fun bindOfferTexts() {
        val fmService = getFirstMonthService()
        val service = fmService?.service
        val discount = userDiscount
        // The parent plan is looked up in the intent discount's services first, then in the view
        // model's loaded services.
        val services = discount?.services ?: viewModel.getSubscriptionServices().value
        val parentService = services?.firstOrNull {
            val current = getFirstMonthService()
            current != null && it.id == current.parentServiceId
        }

        // A missing position (-1) means the first-month card is selected. Any other value restores
        // the adapter row that onDestroy or refreshFeatures stored in the intent.
        val position = intent.extras?.getInt("param_position", -1) ?: -1
        if (position != -1) adapter?.selectPosition(position)
        // The first-month card gets its own service for the hint and analytics; a restored row
        // gets the adapter's selected item.
        selectOption(position == -1, position, if (position == -1) service else adapter?.selectedItem)

        // The whole string is regular text and the recurrent price inside it is bold; a missing
        // price is formatted as 0.
        binding.cardFirstMonth.tvTitle.setTextWithRegularAndBold(
            getString(R.string.discount_offer_title_try, PriceFormatter.format(service?.priceWithDiscount ?: 0)),
            PriceFormatter.format(service?.priceForRecurrent ?: 0),
            R.style.Text_M_Regular_16_black,
            R.color.purple_10
        )

        binding.cardFirstMonth.tvCredits.text = service?.credits.toString()

        binding.cardFirstMonth.descriptionTrial.setTextWithRegularAndBold(
            getString(
                R.string.discount_offer_special_trial_description,
                PriceFormatter.format(service?.priceWithDiscount ?: 0)
            ),
            PriceFormatter.format(service?.priceForRecurrent ?: 0),
            R.style.Text_S_Regular_12_black,
            R.color.purple_50
        )

        binding.cardFirstMonth.tvParentCredits.text = parentService?.credits.toString()

        // The end date is 30 days from now (30 × 86,400,000 ms), shown as day and month.
        val endDate = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))
        binding.cardFirstMonth.tvDescription.text = getString(
            R.string.discount_offer_special_description,
            DateUtils.formatDateWith(endDate, "d MMMM"),
            PriceFormatter.formatPrice(parentService?.price ?: 0)
        )

        // The listener captures the service from this bind, and each later bindOfferTexts call
        // replaces it with the fresher one.
        binding.cardFirstMonth.root.setOnClickListener {
            selectOption(true, -1, service)
        }
    }

    /**
     * A null service gives null, and the btnNext handler then skips payment. The next payment date
     * is the plan's duration in months from now.
     */
    private fun createCardData(service: Service?): RecurentCardData? {
        if (service == null) return null
        return RecurentCardData(
            serviceId = service.id.toString(),
            eventData = RecurentEventData(
                source = "discount_offer",
                package_period_month = service.duration,
                next_payment_date = DateUtils.formatDateAfterMonths(service.duration),
                promocode = null
            ),
            paymentCost = service.priceWithDiscount?.toDouble() ?: 0.0,
            credits = service.credits
        )
    }

    /** Shows or hides the selection hint based on whether first-month feature card is selected. */
    private fun updateHintText(selected: Service?, newFeatureSelected: Boolean) {
        val hintText = binding.tvHint
        // The hint shows only while the first-month card is not selected. onViewCreated and
        // refreshFeatures pass hasFirstMonthOffer, so in first-month mode it stays hidden until a
        // row is picked.
        hintText.showOrHide(!newFeatureSelected)

        if (hintText.visibility == View.VISIBLE) {
            // The discounted price is truncated to a whole number before display, so 499.9 shows
            // as "499".
            hintText.text = getString(
                R.string.discount_offer_hint,
                selected?.priceWithDiscount?.toInt().toString(),
                selected?.price.toString()
            )
        }
    }

    /**
     * Keeps the radio button, adapter row, hint, card background and analytics in step; the card
     * click, the adapter callback and bindOfferTexts all pass through here.
     */
    private fun selectOption(firstMonthSelected: Boolean, position: Int, service: Service?) {
        binding.cardFirstMonth.radioButton.isChecked = firstMonthSelected
        // When the card is chosen, position is -1.
        adapter?.selectPosition(position)
        updateHintText(service, firstMonthSelected)
        binding.cardFirstMonth.root.background = ImageHelper.getBackgroundDrawable(
            if (firstMonthSelected) FmBackgrounds.BG_DISCOUNT_OFFER_WITH_CHANGE_ACTIVATED
            else FmBackgrounds.BG_DISCOUNT_OFFER_WITH_CHANGE_NORMAL
        )
        AnalyticWrapper.trackDiscountOfferOptionSelected(service?.credits?.pluralOneWithNumber(), popupType)
    }

    private fun activatePromo() {
        promoCodeInteractor.showPromoCodeDialog()
    }

    /**
     * The three collectors run as separate child coroutines, so one that suspends does not block
     * the others.
     */
    override fun onScopeCreated(scope: CoroutineScope) {
        scope.launch {
            launch {
                AppDependencies.successPaymentFlow()
                    .collect { _ ->
                        val isShowing = supportFragmentManager.fragments.any {
                            it is SuccessPaymentBottomDialog
                        }
                        // While the success dialog is open, this collector skips the refresh; the
                        // "result_success_payment_screen" listener in setupFragmentListeners also
                        // calls refreshFeatures.
                        if (!isShowing) refreshFeatures()
                    }
            }

            launch {
                viewModel.getSubscriptionServices()
                    .collect { _ -> refreshFeatures() }
            }

            launch {
                // The event is reset to an empty wrapper after handling, even when it has no
                // promocode, so the same deeplink is not applied twice.
                SubscriptionViewModel.deeplinkFlow.collect { event ->
                    val data = event.data
                    if (data != null) {
                        data.promocode?.let { promocode -> promoCodeInteractor.activatePromoCode(promocode, fragmentManagerForShowSuccess = supportFragmentManager) }
                        SubscriptionViewModel.deeplinkFlow.value = DeeplinkWrapper(null)
                    }
                }
            }
        }
    }

    /**
     * With no first-month service in the stored features, the screen closes, in either mode.
     */
    private fun refreshFeatures() {
        val storage = UserSession()
        val features = storage.getFeaturesExtended()
        val newService = features?.firstMonthService
        if (newService == null) {
            finish()
            return
        }
        updateDiscountBanner(features.newUserDiscount)
        adapter?.apply {
            val discountServices = features.newUserDiscount?.services
            val gsmServices = discountServices ?: viewModel.getSubscriptionServices().value
            // When neither source has plans, a load is requested and an empty list is shown until
            // the services collector refreshes again.
            if (gsmServices == null) viewModel.loadServices()
            submitList(gsmServices ?: emptyList())
        }
        updateHintText(adapter?.selectedItem, hasFirstMonthOffer)
        if (hasFirstMonthOffer) {
            firstMonthService = newService
            // Saves the current choice before bindOfferTexts reads it back: -1 if the card is
            // checked, otherwise the adapter row.
            intent.putExtra("param_position", if (binding.cardFirstMonth.radioButton.isChecked) -1 else adapter?.selectedPosition)
            bindOfferTexts()
        }
    }

    private fun updateDiscountBanner(discount: UserDiscount?) {
        binding.llDiscountBanner.showOrHide(discount != null)
        if (binding.llDiscountBanner.isVisible) {
            // The banner text is set only while the banner is visible, that is, when a discount
            // exists.
            binding.tvDiscountBanner.text = discount?.let { PaymentUtils.discountBannerText(it) }
        }
    }

    override fun finish() {
        super.finish()
        // The slide-down exit animation is applied here, so close, payment flows and a missing
        // offer all leave the same way.
        overridePendingTransition(R.anim.nothing, R.anim.slide_to_bottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The selected row is stored in the intent, and the timer is cancelled so ticks stop after
        // the views are gone.
        intent.putExtra("param_position", adapter?.selectedPosition)
        cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a promo stored while the screen was in the background is
        // applied on return.
        viewModel.applyPendingPromo()
    }

    override fun setupFragmentListeners() {
        super.setupFragmentListeners()
        supportFragmentManager.setFragmentResultListener("result_success_payment_screen", this) { _, _ ->
            refreshFeatures()
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Lets the window extend beyond the screen bounds.
        this.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        hasFirstMonthOffer = getFirstMonthService() != null

        RemoteConfigManager.setRepository(FirebaseRemoteConfigRepositoryImpl())

        updateDiscountBanner(userDiscount)

        // A tap on a row unchecks the first-month card through selectOption.
        adapter = DiscountOfferOptionalAdapter(hasFirstMonthOffer, supportFragmentManager) { pos, service ->
            selectOption(false, pos, service)
        }
        // Seeded from the intent discount; refreshFeatures later replaces this list with the
        // stored features or the view model's plans.
        adapter?.submitList(userDiscount?.services ?: emptyList())

        binding.rvServices.adapter = adapter

        updateHintText(adapter?.selectedItem, hasFirstMonthOffer)

        binding.btnClose.setOnClickListenerWithDebounce {
            val service = selectedService
            AnalyticWrapper.trackDiscountOfferClose(
                service?.credits?.pluralOneWithNumber(),
                false,
                popupType
            )
            finish()
        }

        binding.btnNext.setOnClickListenerWithDebounce {
            val selected = selectedService
            AnalyticWrapper.trackDiscountOfferNext(
                selected?.credits?.pluralOneWithNumber(),
                false,
                popupType
            )
            val cardData = createCardData(selected)
            cardData?.let {
                // The payment result goes to handlePaymentData from the base screen.
                paymentInteractor.pay(cardData) { paymentData, message ->
                    handlePaymentData(paymentData, message)
                }
            }
        }

        binding.headerRegular.showOrHide(!hasFirstMonthOffer)
        binding.headerFirstMonth.showOrHide(hasFirstMonthOffer)

        binding.btnActivatePromo.setOnClickListenerWithDebounce {
            activatePromo()
        }

        if (hasFirstMonthOffer) bindOfferTexts()

        // The countdown uses the stored features' discount expiry; an empty expiry string starts
        // no timer.
        val features = UserSession().getFeaturesExtended()
        features?.newUserDiscount?.expireDate?.let { expireDate ->
            if (expireDate.isNotEmpty()) startTimer(DateUtils.parseServerDateTime(expireDate).time)
        }
    }

    /**
     * A null expiry only cancels any running timer. The countdown ticks once per second for the
     * time left until expireAt.
     */
    private fun startTimer(expireAt: Long?) {
        if (expireAt == null) {
            cancelTimer()
            return
        }
        val msInFuture = expireAt - Date().time
        countDownTimer = object : CountDownTimer(msInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Once one second or less remains, the timer stops and the label keeps its last
                // value; onFinish is therefore empty.
                if (millisUntilFinished <= 1000) {
                    cancelTimer()
                    return
                }

                // The text update is posted to the view's message queue rather than set directly.
                binding.tvTimer.post {
                    binding.tvTimer.text = formatDuration(millisUntilFinished) { it.pluralThree() }
                }
            }

            override fun onFinish() {}
        }.start()
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        // Clearing the reference lets the nullable calls here and in onDestroy do nothing on later
        // calls.
        countDownTimer = null
    }
}
