/*
 * Renders the subscription checkout screen: the user's credit balance, a tabbed choice between
 * recurring subscriptions, a trial and one-off "abik" packages, refills, a special first-month
 * offer and payment buttons that start purchases through paymentInteractor. The view model
 * publishes a SubscriptionUiState through uiMode, and updateView redraws the whole screen from
 * whichever state arrives, delegating the selected-service card to updateServiceCard and the offer
 * to showSpecialOffer. Data reaches the screen through loadData, which onResume, pull-to-refresh,
 * reconnects, completed payments and promo code results all call. Adapter clicks and tab changes
 * go back to the view model, which then emits a new state, so the view never changes its own
 * selection directly. onViewReady must configure and start the view model before the listeners it
 * wires can work.
 */
package ru.dalsania.privafen.ui.main.subscription

import android.animation.LayoutTransition
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ui.binding.SubscriptionBinding
import app.dialog.DialogButton
import app.dialog.DialogFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.credits_recovery.BurnedCreditsRecoveryBottomDialog
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.subscription.adapters.RefillAdapter
import ru.dalsania.privafen.ui.main.subscription.adapters.TypeSubAdapter
import ru.dalsania.privafen.ui.main.subscription.refill_info.RefillInfoBottomDialogContainer
import ru.dalsania.privafen.ui.main.subscription.settings.SubscriptionSettingsBottomDialog
import ru.dalsania.privafen.ui.main.trial_subscription.TrialSubscriptionActivateNowBottomDialogContainer
import ru.dalsania.privafen.ui.router.ScreenRouter
import pricing.PriceFormatter
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.payment.BaseMVVMFragmentPaymentScreen
import ru.dalsania.privafen.ui.main.payment.PaymentTypes
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import app.ui.common.showIfNotShown
import app.ui.common.toAnalyticPayment
import pricing.PriceFormatter.formatCredits
import ru.privafen.common.api.utils.formatWithNumber
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.features.FirstMonthService
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentEventData
import ru.privafen.mobile.network.api.models.services.subscription.RefillEventData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.mobile.network.api.models.services.subscription.TrialSubscriptionPayData
import ru.privafen.mobile.network.api.models.services.subscription.TrialSuccessEventData
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.ui.dpToPx
import ru.privafen.ui.getColorCompat
import app.theme.gone
import ru.privafen.ui.hideAll as goneAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import ru.privafen.ui.showAll
import ru.privafen.ui.showOrHide
import ru.privafen.ui.setMargins
import ru.privafen.ui.utils.CenterLayoutManager

class SubscriptionFragment: BaseMVVMFragmentPaymentScreen<SubscriptionBinding, SubscriptionViewModel>(SubscriptionBinding::inflate) {

    private val subscriptionViewModel: SubscriptionViewModel by viewModels()
    /**
     * Tracks tab-switch analytics: null until the second tab is first chosen, true after that, and
     * false once the switch back to the first tab has been logged. Because only null becomes true,
     * CLICK_TO_SUB_TAB is sent at most once per fragment instance.
     */
    private var abikTabSelected: Boolean? = null

    /**
     * Created on first use because it needs childFragmentManager and this fragment, which are only
     * usable once the fragment is attached; "checkout" is passed as its source label.
     */
    private val promoCodeInteractor: PromoCodeInteractor by lazy {
        PromoCodeInteractor(childFragmentManager, "checkout", this)
    }

    /**
     * Tapping an item only forwards it to the view model; the highlighted item changes when the
     * resulting state reaches updateView and calls updateData.
     */
    private val typeSubAdapter by lazy {
        TypeSubAdapter(requireContext(), selectItemListener = { item ->
            subscriptionViewModel.onTypeSubSelected(item)
        })
    }

    /**
     * Same pattern as typeSubAdapter: selection goes to the view model, and showRefillPrice later
     * pushes the chosen refill back into this adapter.
     */
    private val refillAdapter by lazy {
        RefillAdapter(requireContext(), selectItemListener = { it ->
            subscriptionViewModel.onRefillSelected(it)
        })
    }

    /**
     * Reads the flag once from the fragment arguments; missing arguments or a missing key both
     * give false, which makes onViewReady show the close button.
     */
    private val insideBottomSheet by lazy { arguments?.getBoolean(INSIDE_BOTTOM_SHEET, false) ?: false }

    /**
     * Both backgrounds are loaded once from the application context and reused on every
     * updateServiceCard pass instead of being reloaded each time the tab changes.
     */
    private val drawableAbikBackground by lazy {
        ContextCompat.getDrawable(PrivafenApp.context, R.drawable.bg_subscription_abik)
    }
    private val drawableSubscriptionBackground by lazy {
        ContextCompat.getDrawable(PrivafenApp.context, R.drawable.bg_subscription)
    }

    /**
     * Every call starts a new collection of the view model's flow in the view lifecycle scope, so
     * all of them stop when the view is destroyed. forced is passed through to the view model
     * unchanged; callers reacting to a payment, promo code or refresh pass true. The success
     * callback only stops the refresh spinner, because screen content arrives separately through
     * uiMode.
     */
    fun loadData(forced: Boolean = false) {
        subscriptionViewModel.loadData(forced)
            .onEach { state ->
                handleState(state, false, onSuccess = { _: Any? ->
                    hideLoading()
                })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Subscribes to app-wide event streams for as long as the given scope lives: promo codes
     * pushed from elsewhere are applied here, change requests open a confirmation dialog, view
     * model messages become snackbars, and every completed payment forces a reload.
     */
    override fun onCollectInScope(lifecycleScope: CoroutineScope) {

        lifecycleScope.launch {
            SubscriptionScreen.promoCodeEventsFlow.collect { applyPromoCode(it) }
        }

        lifecycleScope.launch {
            AppDependencies.subscriptionChangeRequests.collect { showAskChangeSubscription() }
        }

        lifecycleScope.launch {
            SubscriptionViewModel.messageEvents.collect { (message, isError) ->
                showSnackbar(message, isError)
            }
        }

        lifecycleScope.launch {
            PaymentInteractor.paymentCompleted.collect { loadData(true) }
        }

        subscriptionViewModel.uiMode
            .observe(viewLifecycleOwner) {
                updateView(it)
            }

        // Any promo code result other than Loading, whether success or error, forces a reload so
        // the active promo and prices shown reflect the server's current state.
        lifecycleScope.launch {
            promoCodeInteractor.viewState
                .onEach { if (it !is ViewState.Loading) loadData(true) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Fills the app bar with the credit balance. The end date line is shown only when the server
     * sent an expiry and the user still has credits; its presence decides whether the count gets a
     * 3 top margin or none.
     */
    private fun updateCreditsInfo(user: ClientBillingData) {

        binding.appBar.show()
        val userActualCredits = user.actualCreditsCount.toString()
        val userInitialCredits = user.initialCreditsCount.toString()

        val endDate = user.expiringAt

        if (!endDate.isNullOrEmpty() && user.actualCreditsCount > 0) {
            binding.tvEndDate.show()
            binding.tvCreditCount.setMargins(top = 3)
            binding.tvEndDate.text = getString(R.string.screen_subscription_abik_end_date_prefix, DateUtils.formatServerDateTime(endDate, "dd.MM.yyyy"))
        } else {
            binding.tvCreditCount.setMargins(top = 0)
            binding.tvEndDate.gone()
        }

        // Progress is the fraction of credits left, for example 30 actual of 120 initial gives
        // 0.25. With 0 of 0 the division yields NaN, which takeUnless turns into 0.
        binding.creditsProgress.percent =
            (userActualCredits.toFloat() / userInitialCredits.toInt()).takeUnless { it.isNaN() } ?: 0f
        binding.tvCreditCount.text = formatCredits(user.actualCreditsCount)
    }

    /**
     * Asks the user to confirm before leaving for subscription management. Cancel just closes the
     * dialog; confirm opens the management screen. showIfNotShown keeps repeated requests from
     * stacking dialogs.
     */
    internal fun showAskChangeSubscription() {
        val message = PrivafenApp.context.getString(R.string.dialog_check_user_recurent_message)

        val noBtn = DialogButton(PrivafenApp.context.getString(R.string.dialog_btn_cancel)) {
        }

        val yesBtn = DialogButton(PrivafenApp.context.getString(R.string.dialog_check_user_recurent_btn_ok)) {
            ScreenRouter.openManageSubscription(requireContext())
        }

        val dialog = DialogFactory.create(
            title = null,
            message = message,
            primaryBtn = yesBtn,
            secondaryBtn = noBtn
        )
        dialog.showIfNotShown(childFragmentManager, "")
    }

    private fun activatePromoCode() {
        promoCodeInteractor.showPromoCodeDialog()
    }

    /**
     * Keeps the refill list and the pay button in step: the adapter highlights
     * selectedRefillService, and the button shows its price, or empty text when nothing is
     * selected.
     */
    private fun showRefillPrice(selectedRefillService: Service?) {
        refillAdapter.updateItems(subscriptionViewModel.refillServices, selectedRefillService)
        binding.btnPayRefill
            .text = selectedRefillService?.let { getString(R.string.pay_refill_by,
            PriceFormatter.format(it.actualPrice)) } ?: ""
    }

    /**
     * Errors get a red background, other messages a black one; the snackbar is shifted down by the
     * bottom sheet top offset dimension.
     */
    internal fun showSnackbar(message: String, isError: Boolean) {
        SnackbarHelper.showSnackbar(
            binding.root,
            message,
            backgroundColor = if (isError) R.color.red else R.color.blackColor,
            translationY = resources.getDimension(R.dimen.bottom_sheet_dialog_top_offset),
        )
    }

    /**
     * Precondition: the view model must already hold trial data, otherwise this throws. The
     * analytics payload uses the trial's auto-payment cost and credits, today's date as the trial
     * start and the active promo code when there is one. After payment, handlePaymentResult
     * decides whether the returned message is shown as a snackbar.
     */
    internal fun startActivateTrial() {
        val trialData = subscriptionViewModel.trialData
            ?: throw IllegalStateException("trial data is null")

        paymentInteractor.pay(
            TrialSubscriptionPayData(
                TrialSuccessEventData(
                    id = trialData.id,
                    source = "checkout",

                    package_amount = trialData.autoPaymentCost,
                    package_credits = trialData.autoPaymentCredits.toInt(),
                    next_payment_date = trialData.firstPaymentDate,
                    promocode = subscriptionViewModel.userInfo.activePromocode?.promocode,

                    trial_start_date = DateUtils.formatDate(Date()),
                    trial_credits = trialData.creditsLeft.toInt(),

                    )
            )
        ) { paymentData, message ->
            handlePaymentResult(paymentData) {
                showSnackbar(message, false)
            }
        }
    }

    /**
     * Records the payment in analytics before the isAdded check, so the event is tracked even if
     * the fragment was detached while paying. Afterwards a parent implementing
     * ParentSubscriptionListener gets onPaymentSuccess instead of action; with no such parent,
     * action runs.
     */
    internal fun handlePaymentResult(paymentData: AbstractPaymentData, action: () -> Unit) {
        val eventName = paymentData.toAnalyticPayment()
        Analytic.trackPaymentData(eventName, subscriptionViewModel.userProfile.isFirstBuy())

        if (!isAdded) return

        parentFragment?.let { parent ->
            if (parent is ParentSubscriptionListener) {
                parent.onPaymentSuccess()
            } else action()
        } ?: action()
    }

    /**
     * Fills the three fixed payment-variant slots from the first three entries of payVariants with
     * title, description, label and image; an empty list hides the whole block.
     */
    private fun updatePayVariants() {
        val subscriptionCredits = subscriptionViewModel.payVariants

        if (subscriptionCredits.isNotEmpty()) {
            binding.llPayVariants.show()

            subscriptionCredits[0].run {
                binding.tvPayVarTitle1.text = title
                binding.tvPayVarDescription1.text = description
                binding.tvPayVarLabel1.text = label
                binding.payVarImg1.loadImage(image)

            }

            subscriptionCredits[1].run {
                binding.tvPayVarTitle2.text = title
                binding.tvPayVarDescription2.text = description
                binding.tvPayVarLabel2.text = label

                binding.payVarImg2.loadImage(image)
            }

            subscriptionCredits[2].run {
                binding.tvPayVarTitle3.text = title
                binding.tvPayVarDescription3.text = description
                binding.tvPayVarLabel3.text = label

                binding.payVarImg3.loadImage(image)
            }
        } else binding.llPayVariants.gone()
    }

    /**
     * Sets the scroll content's bottom padding to the bottom container's current height so
     * scrolled content can move clear of it. The height reads 0 until that container has been laid
     * out.
     */
    private fun updateBottomPadding() {
        val rootView = binding.scrollContent
        val bottomLayout = binding.bottomContainer

        rootView.setPadding(
            rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, bottomLayout.height
        )
        rootView.requestLayout()
    }

    /**
     * Draws the card for the selected service, and only for SubTypeUiState; other states hide it.
     * The background follows the choice: a trial shows the trial info block and trial background
     * with a 16dp margin under the schedule count, a regular subscription shows the subscription
     * drawable, and the abik tab shows the abik drawable, both with 24dp.
     */
    private fun updateServiceCard(stateWithService: SubscriptionUiState ){
        if (stateWithService is SubTypeUiState ) {
            listOf(binding.serviceCardWrapper).showAll()
            val creditsCountLp =
                (binding.tvScheduleCount).layoutParams as ConstraintLayout.LayoutParams
            updatePayVariants()

            if(stateWithService.isSubscriptionType) {
                if(stateWithService.selectedSubscription is TrialSubscriptionResponse) {
                    listOf(binding.llTrialPredlagInfo, binding.ivTrialBackground).showAll()
                    listOf(binding.ivBackground).goneAll()
                    binding.llTrialPredlagInfo.setup(stateWithService.selectedSubscription as TrialSubscriptionResponse)
                    creditsCountLp.bottomMargin = 16.dpToPx(requireContext())
                } else {
                    listOf(binding.llTrialPredlagInfo, binding.ivTrialBackground).goneAll()
                    listOf(binding.ivBackground).showAll()
                    binding.ivBackground.setImageDrawable(getSubscriptionBackgroundDrawable())
                    creditsCountLp.bottomMargin = 24.dpToPx(requireContext())
                }
            }
            else {
                listOf(binding.llTrialPredlagInfo, binding.ivTrialBackground).goneAll()
                listOf(binding.ivBackground).showAll()
                binding.ivBackground.setImageDrawable(getAbikBackgroundDrawable())
                creditsCountLp.bottomMargin = 24.dpToPx(requireContext())
            }

            // The service to draw comes from the active tab, either the selected subscription or
            // the selected abik service; values of any other type leave the card's text as it was.
            when (val serviceToRender =
                if (stateWithService.isSubscriptionType) stateWithService.selectedSubscription else stateWithService.selectedAbikService
            ) {
                is Service -> {
                    binding.tvServiceTitle.text = serviceToRender.promoText ?: ""
                    // The struck-through old price, set up in onViewReady, is shown only for
                    // discounted services and always shows the full price.
                    binding.tvOldPrice.showOrHide(serviceToRender.haveDiscount).text =
                        PriceFormatter.format(serviceToRender.price)

                    binding.tvPrice.apply {
                        show()
                        // Uses the discounted price when the service has one; otherwise
                        // getPriceByType picks priceForRecurrent on the subscription tab and price
                        // on the abik tab.
                        text = PriceFormatter.format(serviceToRender.priceWithDiscount ?: serviceToRender.getPriceByType(stateWithService.isSubscriptionType))
                    }
                    binding.tvDiscountInfo.apply{
                        showOrHide(stateWithService.isSubscriptionType)

                        text = serviceToRender.discountInfo ?: ""
                    }
                    binding.tvDuration.text = formatWithNumber(R.plurals.months, serviceToRender.duration)
                    binding.tvCredits.text = formatCredits(serviceToRender.credits)
                    // Builds a range such as "4-8" followed by the plural word for 8 when
                    // minCountBooking is 4 and maxCountBooking is 8.
                    binding.tvScheduleCount.text = serviceToRender.minCountBooking.toString()
                        .plus("-").plus(formatWithNumber(R.plurals.schedules, serviceToRender.maxCountBooking))

                }
                is TrialSubscriptionResponse -> {

                    // Days left are counted from now until the first payment date, truncated and
                    // then increased by one. For example, 2.5 days away truncates to 2 and is
                    // shown as 3 days, so a payment later today still reads as 1 day. Price views
                    // are hidden because a trial has no price.
                    val trialEndDate = DateUtils.parseDate(serviceToRender.firstPaymentDate).time
                    val nowDate = Date().time
                    val differenceMillis = trialEndDate - nowDate
                    val differenceDays = TimeUnit.DAYS.convert(differenceMillis, TimeUnit.MILLISECONDS).toInt()
                    val daysLeft = differenceDays + 1

                    binding.apply {
                        tvServiceTitle.text = getString(R.string.screen_subscription_trial_card_title)
                        tvDuration.text = formatWithNumber(R.plurals.days, daysLeft)
                        tvCredits.text = getString(R.string.screen_subscription_trial_card_schedule_credits)
                        tvScheduleCount.text = getString(R.string.screen_subscription_trial_card_schedule_count)

                        listOf(
                            tvPrice, tvOldPrice, tvDiscountInfo
                        ).goneAll()
                    }
                }
            }
        } else binding.serviceCardWrapper.gone()
    }

    /**
     * Redraws the screen from a state. The tab bar, the second tab and the title hint appear only
     * when abik services exist, and the promo button turns green with "already activated" text
     * while a promo code is active. Each state branch hides the sections it does not use and shows
     * its own. updateBottomPadding runs last so the padding matches whatever bottom content the
     * branch left visible.
     */
    private fun updateView(stateWithService: SubscriptionUiState ) {
        val isTryAb = !subscriptionViewModel.abikServices
            .isNullOrEmpty()

        binding.tabLayout.getTabAt(1)?.view?.showOrHide(isTryAb)
        binding.tabsContainer.showOrHide(isTryAb)
        binding.tvTitleHint.showOrHide(isTryAb)

        binding.btnActivatePromo.apply {
            val activePromoCode = subscriptionViewModel.userInfo.activePromocode?.promocode
            val hasActivePromo = !activePromoCode.isNullOrEmpty()
            setTextColor(
                requireContext().getColorCompat(
                    if (hasActivePromo) R.color.button_text_color_borderless_green else R.color.button_text_color_borderless
                )
            )
            setText(
                if (hasActivePromo) R.string.btn_already_activated_promo else R.string.btn_activate_promo
            )
        }

        // Credit info is refreshed only when personal data is available; without it the app bar
        // keeps its previous content.
        subscriptionViewModel.userDataHelper().getPersonalData()?.let { updateCreditsInfo(it) }
        when(stateWithService){
            is RefillUiState -> {
                binding.apply{
                    listOf(
                        llDefault,
                        llHaveSub,
                        btnPay,
                        specialOffer.root
                    ).goneAll()
                    listOf(llTrial).showAll()
                }

                subscriptionViewModel.trialData?.let {
                    binding.tvTrialInfo.text = String.format(
                        getString(
                            if (it.autoPaymentEnabled)
                                R.string.profile_trial_activated_info
                            else
                                R.string.profile_trial_activated_sub_disabled_info
                        ),
                        formatCredits(it.creditsLeft.toInt()),
                        DateUtils.reformatDate(it.firstPaymentDate, "yyyy-MM-dd", "d MMMM")
                    )

                    binding.tvTrialNextPayment.text = getString(R.string.next_payment).plus(" ").plus(
                        DateUtils.reformatDate(it.firstPaymentDate, "yyyy-MM-dd", "dd.MM.yyyy")
                    )
                }

                val featuresVariants = userProfileStorage.getFeaturesVariants()

                // When trial users may buy credits, the trial block moves up with a -8 top margin
                // and the refill section is shown without the manage-subscription card; otherwise
                // the margin is 16 and no refill section appears.
                binding.llTrial.setMargins(
                    top = if (featuresVariants?.trialBuyCreditsAvailable == true) -8 else 16
                )

                if(featuresVariants?.trialBuyCreditsAvailable == true){
                    binding.llHaveSub.show()
                    binding.cardManageSub.gone()
                    showRefillPrice(stateWithService.selectedRefillService)
                }
            }
            is ServiceSelectedUiState->{
                binding.apply{
                    listOf(
                        llTrial,
                        llDefault,
                        btnPay,
                        specialOffer.root
                    ).goneAll()
                    listOf(llHaveSub, cardManageSub).showAll()

                }
                subscriptionViewModel.userInfo.recurrent?.let {
                    binding.tvNextPayment.text =
                        getString(R.string.next_payment).plus(" ").plus(
                            DateUtils.formatServerDateTime(
                                it.nextPaymentDate,
                                "dd.MM.yyyy"
                            )
                        )
                }
                showRefillPrice(stateWithService.selectedRefillService)
                val credits = userProfileStorage.getUserInfo().recurrent?.service?.credits ?: -1
                binding.partnerOffer.bind(
                    Service(credits = credits),
                    childFragmentManager
                )
            }
            is SubTypeUiState ->{
                val specialOffer = subscriptionViewModel.userProfile.getFeaturesExtended()?.firstMonthService
                val service = stateWithService.selectedSubscription as? Service

                if(specialOffer == null || service == null || !service.isSpecialOffer || !stateWithService.isSubscriptionType) {
                    listOf(
                        binding.llTrial,
                        binding.llHaveSub,
                        binding.specialOffer.root
                    ).goneAll()
                    listOf(
                        binding.llDefault,
                        binding.btnPay
                    ).showAll()
                    updateServiceCard(stateWithService)
                }else{
                    showSpecialOffer(
                        specialService = specialOffer
                    )
                }

                // Keeps the tab bar in step with the state. When this selects a different tab,
                // TabLayout calls the listener in onViewReady, which reports the tab back to the
                // view model.
                binding.tabLayout.selectTab(
                    binding.tabLayout.getTabAt(if (stateWithService.isSubscriptionType) 0 else 1)
                )

                val services = if (stateWithService.isSubscriptionType)
                    subscriptionViewModel.subscriptionServices
                else subscriptionViewModel.abikServices

                // Passes only the selection that belongs to the active tab, and sizes items to
                // share the screen width minus 32dp. For example, 1080px wide with 32dp equal to
                // 96px and three services gives 984 / 3 = 328px each; an empty or null list
                // divides by 1.
                typeSubAdapter.updateData(
                    services,
                    if (stateWithService.isSubscriptionType) stateWithService.selectedSubscription else null,
                    if (stateWithService.isSubscriptionType) null else stateWithService.selectedAbikService,
                    (resources.displayMetrics.widthPixels -
                            32.dpToPx(requireContext())) /
                            (services?.size?.coerceAtLeast(1) ?: 1)
                )

                // The main button reads as trial activation, recurring subscription or one-off
                // abik purchase, matching what the btnPay listener will do with the current
                // selection.
                binding.btnPay.text = if (stateWithService.isSubscriptionType)  when(stateWithService.selectedSubscription){
                    is TrialSubscriptionResponse -> getString(R.string.trial_get_button)
                    else -> getString(R.string.screen_subscription_btn_pay_sub)
                } else getString(R.string.screen_subscription_btn_pay_abik)

                val burnedRecovery = userProfileStorage.getUserInfo().recurrent?.burnedCreditsRecovery

                // showOrHide returns the card, so isVisible reflects the decision just made. The
                // null check also lets the compiler treat burnedRecovery as non-null below.
                with(binding.cardBurnedCredits.showOrHide(burnedRecovery != null)) {
                    if (!isVisible || burnedRecovery == null) return@with

                    binding.tvBurnedCreditsDescription.text = getString(
                        R.string.burned_credits_recovery_checkout_description,
                        DateUtils.reformatDate(
                            burnedRecovery.expirationDate,
                            "yyyy-MM-dd",
                            "dd.MM.yyyy"
                        )
                    )
                    binding.btnBurnedCredits.run {
                        text = getString(
                            R.string.burned_credits_recovery_checkout_button,
                            formatCredits(burnedRecovery.burnedCreditsRecovery)
                        )
                        setOnClickListenerWithDebounce {
                            BurnedCreditsRecoveryBottomDialog().showIfNotShown(childFragmentManager, null)
                        }
                    }
                }

                // The small partner offer is bound only to a subscription-tab Service and to null
                // otherwise; its visibility then follows whatever the binding decided for its
                // root.
                val partnerOfferService: Service? = if (stateWithService.isSubscriptionType) {
                    stateWithService.selectedSubscription as? Service
                } else {
                    null
                }
                binding.partnerOfferSmall.bind(
                    partnerOfferService,
                    childFragmentManager
                )
                binding.partnerOfferSmall.showOrHide(
                    binding.partnerOfferSmall.isRootVisible
                )

            }
            else -> {}
        }

        updateBottomPadding()
    }

    /**
     * Configures the view model first, passing the outside_tab_abik argument (null when absent or
     * not a Boolean) and the stored services and credits, and then calls start. After that it
     * wires the view listeners, each of which reads the latest uiMode value when it fires.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        subscriptionViewModel.apply {
            setOutsideTabAbik(arguments?.get("outside_tab_abik") as? Boolean)
            setSubscriptionServices(userProfileStorage.getSubscriptionServices())
            setSubscriptionCredits(userProfileStorage.getSubscriptionCredits())
            start()
        }

        binding.run {

            // The close button is shown only when the screen stands alone; it finishes the whole
            // activity rather than popping the fragment.
            if (!isInsideBottomSheet())
                fabClose.run {
                    setOnClickListener {
                        requireActivity().finish()
                    }
                    show()
                }

            llDefault.layoutTransition
                .enableTransitionType(LayoutTransition.CHANGING)

            llHaveSub.layoutTransition
                .enableTransitionType(LayoutTransition.CHANGING)

            swipeRefresh.isNestedScrollingEnabled = false
            swipeRefresh.setOnRefreshListener {
                loadData(true)
            }

            rvTypeSub.apply {
                layoutManager =
                    object : CenterLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false) {

                        // After each layout pass, scrolls the type list toward the item selected
                        // for the active tab. The position is checked against the number of
                        // attached child views, so a selection beyond them is not scrolled to.
                        override fun onLayoutCompleted(state: RecyclerView.State?) {
                            super.onLayoutCompleted(state)
                            val stateLocal =
                                subscriptionViewModel.uiMode.value

                            if(stateLocal !is SubTypeUiState){
                                return
                            }

                            val item = stateLocal.selectedSubscription
                                .let { if(stateLocal.isSubscriptionType) it else null } ?:
                            stateLocal.selectedAbikService
                                .let { if(stateLocal.isSubscriptionType) null else it }

                            val position = typeSubAdapter.items.indexOf(item)

                            if (position >= 0 && position < binding.rvTypeSub.childCount) {
                                binding.rvTypeSub.smoothScrollToPosition(position)
                            }
                        }
                    }
                adapter = typeSubAdapter
            }
            rvRefill.apply {
                adapter = refillAdapter
                layoutManager = object : CenterLayoutManager(
                    requireContext(), RecyclerView.HORIZONTAL, false
                ) {
                    // Finds the refill selected in either the subscribed or the trial state and
                    // scrolls to it after each layout; when nothing matches, indexOfFirst gives
                    // -1, which becomes 0 and scrolls to the start.
                    override fun onLayoutCompleted(state: RecyclerView.State?) {
                        super.onLayoutCompleted(state)

                        val selectedService =
                            refillAdapter.items
                                .indexOfFirst { service ->
                                    val serviceFromEvent = (subscriptionViewModel.uiMode.value as? ServiceSelectedUiState)
                                        ?.selectedRefillService ?:
                                    (subscriptionViewModel.uiMode.value as? RefillUiState)
                                        ?.selectedRefillService

                                    if(serviceFromEvent != null){
                                        service.id == serviceFromEvent.id
                                    } else false
                                }

                        binding.rvRefill.smoothScrollToPosition(selectedService.coerceAtLeast(0))
                    }
                }
            }

            tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Besides analytics, each tab change updates the hint text and tells the view model
            // whether the subscription tab (position 0) is active; a null tab counts as the abik
            // tab.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.position == 0) {
                        binding.tvTitleHint.text = getString(R.string.screen_subscription_sub_title_hint)
                        if (abikTabSelected == true) {
                            abikTabSelected = false
                            Analytic.trackAction(NewAnalyticActions.CLICK_TO_SUB_TAB)
                        }
                    } else {
                        if (abikTabSelected == null) {
                            abikTabSelected = true
                        }
                        binding.tvTitleHint.text = getString(R.string.screen_subscription_abik_title_hint)
                    }
                    subscriptionViewModel.onTabSelected(tab?.position == 0)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            rlRefillInfo.setOnClickListenerWithDebounce {
                RefillInfoBottomDialogContainer().showIfNotShown(childFragmentManager, null)
            }

            fabSettings.run {
                setOnClickListenerWithDebounce {
                    SubscriptionSettingsBottomDialog().showIfNotShown(childFragmentManager, null)
                    AnalyticWrapper.logSubscriptionSettingsOpened()
                }
            }

            cardManageSub.setOnClickListenerWithDebounce { ScreenRouter.openManageSubscription(requireContext()) }
            cardManageSubTrial.setOnClickListenerWithDebounce { ScreenRouter.openManageSubscription(requireContext()) }
            btnActivatePromo.setOnClickListenerWithDebounce { activatePromoCode() }

            // Pays for the refill selected in either state and does nothing when none is selected.
            // The analytics payload treats the refill's duration as the postponement in months, so
            // a duration of 3 gives postpone 3, a next payment three months from now and
            // next_payment_moved 1; a duration of 1 gives 0.
            btnPayRefill.setOnClickListenerWithDebounce {
                ((subscriptionViewModel.uiMode.value as? ServiceSelectedUiState)
                    ?.selectedRefillService ?:
                (subscriptionViewModel.uiMode.value as? RefillUiState)
                    ?.selectedRefillService)?.let { service ->
                        AnalyticWrapper.logRefillClick("checkout", service.credits)

                        val data = SubscriptionData(
                            paymentCost = service.actualPrice,
                            credits = service.credits
                        ).apply {
                            this.serviceId = service.id
                            paymentType = PaymentTypes.refill()

                            val activePromocode = userProfileStorage.getUserInfo().activePromocode
                            val refillEventData = RefillEventData(
                                source = "checkout",
                                package_amount = service.actualPrice.toFloat(),
                                package_credits = service.credits,
                                postpone = service.duration,
                                next_payment = DateUtils.formatDateAfterMonths(service.duration),
                                next_payment_moved = if (service.duration > 1) 1 else 0,
                                promocode = activePromocode?.promocode,
                                additional_credits_cummulative = service.credits,
                                additional_credits_cummulative_revenue = service.actualPrice.toFloat(),
                            )
                            this.refillEventData = refillEventData
                        }

                        // A finished refill forces a reload unless a ParentSubscriptionListener
                        // parent takes over through handlePaymentResult.
                        paymentInteractor
                            .pay(data) { paymentData, _ ->
                                handlePaymentResult(paymentData) {
                                    loadData(true)
                                }
                            }

                    }

            }

            // Acts on the selection for the active tab: a trial goes through startActivateTrial, a
            // subscription Service becomes a recurrent card payment whose service id is passed as
            // a string, and an abik Service becomes a regular one-off payment activated today.
            // Other values, or a state that is not SubTypeUiState, do nothing.
            btnPay.setOnClickListenerWithDebounce {
                (subscriptionViewModel.uiMode.value as? SubTypeUiState)?.run {
                    val data = if (isSubscriptionType) {
                        selectedSubscription
                    } else {
                        selectedAbikService
                    }
                    when(data){
                        is TrialSubscriptionResponse ->{
                            AnalyticWrapper.logTrialActivateClick("checkout")
                            startActivateTrial()
                        }
                        is Service -> {
                            val paymentData: AbstractPaymentData = if (isSubscriptionType) {
                                Analytic.trackEvent("Click enable recurrent")


                                val activePromocode = userProfileStorage.getUserInfo().activePromocode

                                RecurentCardData(
                                    eventData =  RecurentEventData(
                                        source = "checkout",

                                        package_period_month = data.duration,
                                        next_payment_date = DateUtils.formatDateAfterMonths(data.duration),
                                        promocode = activePromocode?.promocode

                                    ),
                                    paymentCost = data.actualPrice,
                                    credits = data.credits
                                ).apply {
                                    this.serviceId = data.id.toString()
                                }
                            } else {
                                Analytic.trackEvent("Click Buy subscription")

                                SubscriptionData(
                                    paymentCost = data.actualPrice,
                                    credits = data.credits
                                ).apply {
                                    this.activationDate = DateUtils.getTodayIsoDate()
                                    this.serviceId = data.id
                                    paymentType = PaymentTypes.regular()
                                    this.refillEventData = (RefillEventData(
                                        "",
                                        data.actualPrice.toFloat(),
                                        null,
                                        data.credits,
                                        0,
                                        DateUtils.formatDateAfterMonths(data.duration),
                                        0,
                                        null,
                                        0,
                                        0.0f
                                    )
                                    )
                                }

                            }

                            paymentInteractor
                                .pay(paymentData) { payData, _ ->
                                    handlePaymentResult(payData) {
                                        loadData(true)
                                    }
                                }
                        }
                        else -> {}
                    }
                }
            }
            // Opens the activate-now dialog only when trial data exists, but the analytics click
            // is logged either way, together with the user's current credits.
            btnActivateTrial.setOnClickListenerWithDebounce {
                subscriptionViewModel.trialData?.let {data ->
                    TrialSubscriptionActivateNowBottomDialogContainer
                        .newInstance(data)
                        .showIfNotShown(childFragmentManager, null)
                }
                AnalyticWrapper.logTrialActivateNowClick("checkout",
                    subscriptionViewModel.userDataHelper().getPersonalActualCredits())
            }

            // Removing the state list animator stops the settings button's default press elevation
            // animation.
            fabSettings.stateListAnimator = null
        }
    }

    fun isRefreshable(): Boolean =
        true

    /**
     * After the connection returns, data is reloaded without forcing.
     */
    override fun retryOnConnect(){
        super.retryOnConnect()
        loadData()
    }

    override fun showLoading() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Missing parts fall back to UNKNOWN_ERROR_MSG and the standard error title.
     */
    override fun showError(title: String?, message: String?) {
        showErrorDialogFragment(message ?: UNKNOWN_ERROR_MSG, title ?: getString(R.string.error_title))
    }

    /**
     * Skipped when the fragment is not attached, since the dialog needs a fragment manager and
     * resources.
     */
    override fun showError(message: String) {
        if (isAdded) {
            showError(null, message)
        }
    }

    /**
     * Reloads each time the screen returns to the foreground, without forcing.
     */
    override fun onResume() {
        super.onResume()

        loadData()
    }

    internal fun applyPromoCode(promoCode: String) {
        promoCodeInteractor.activatePromoCode(promoCode, fragmentManagerForShowSuccess = childFragmentManager)
    }

    private fun getAbikBackgroundDrawable(): Drawable? = drawableAbikBackground

    private fun getSubscriptionBackgroundDrawable(): Drawable? =
        drawableSubscriptionBackground

    override fun provideViewModel(): SubscriptionViewModel =
        subscriptionViewModel

    private fun isInsideBottomSheet(): Boolean = insideBottomSheet

    companion object {
        private const val INSIDE_BOTTOM_SHEET = "inside_bottom_sheet"

        @JvmStatic
        @Keep
        fun getInstance(extras: Bundle?): SubscriptionFragment {
            val fragment = SubscriptionFragment()
            fragment.arguments = extras ?: Bundle()
            return fragment
        }
    }

    private fun Service.getPriceByType(
        isSelectedTypeSub: Boolean,
    ): Int {
        return if(isSelectedTypeSub) this.priceForRecurrent else this.price
    }

    /**
     * Replaces the regular layout with the first-month offer card. The headline price is the
     * discounted price when the service has a discount, otherwise its recurring price, and the
     * struck-through price appears only for discounted services. prevService is the offer's parent
     * service found by id; its credits and price are compared against the offer, and its price
     * falls back to 0 when it is not found.
     */
    private fun showSpecialOffer(
        specialService: FirstMonthService
    ){
        listOf(
            binding.llTrial,
            binding.serviceCardWrapper,
            binding.llPayVariants,
            binding.llTrialPredlagInfo,
            binding.llHaveSub,
            binding.cardManageSub
        ).goneAll()
        binding.specialOffer.root.show()
        val service = specialService.service
        val prevService = subscriptionViewModel.allServices?.find {
            specialService.parentServiceId == it.id
        }

        binding.specialOffer.offerCard.discountBadge.gone()
        val priceWithDiscount = if(service?.haveDiscount == true) {

             PriceFormatter.format(service.priceWithDiscount ?: 0)
        } else {
             PriceFormatter.format(service?.priceForRecurrent?: 0)
        }

        val priceWithoutDiscount = if(service?.haveDiscount == true)
            PriceFormatter.format(service.priceForRecurrent) else ""

        binding.specialOffer.offerCard.tvTitle.setStyledText(
            getString(
                R.string.discount_offer_title_try,
                priceWithDiscount
            ),
            priceWithoutDiscount,
            R.style.Text_M_Regular_16_black,
            R.color.purple_10,
        )

        binding.specialOffer.offerCard.tvCredits.text = service?.credits?.toString() ?: "null"
        binding.specialOffer.offerCard.descriptionTrial.setStyledText(
            getString(
                R.string.discount_offer_special_trial_description,
                priceWithDiscount
            ),
            priceWithoutDiscount,
            R.style.Text_S_Regular_12_black,
            R.color.purple_50,
        )

        if(prevService != null){
            binding.specialOffer.offerCard.tvPrevCredits.text = prevService.credits.toString()
        }
        // The description date is 30 days from now formatted as "d MMMM", next to the parent
        // service's regular price.
        binding.specialOffer.offerCard.tvDescription.text = getString(
            R.string.discount_offer_special_description,

            DateUtils.reformatDate(
                DateUtils.formatIsoDate(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))),
                "yyyy-MM-dd",
                "d MMMM"
            ),

            PriceFormatter.formatAmount(prevService?.price ?: 0)
        )
    }

    /**
     * Sets [text] followed by a space and [struckText] crossed out in [style] and [color]; an
     * empty [struckText] leaves only [text].
     */
    private fun TextView.setStyledText(
        text: String,
        struckText: String,
        @StyleRes style: Int,
        @ColorRes color: Int,
    ) {
        // For example, "Try for 99" and "199" become "Try for 99 199", and the three spans cover
        // only the "199" part starting at from.
        val builder = SpannableStringBuilder(text)
        if (struckText.isNotEmpty()) {
            builder.append(" ")
            val from = builder.length
            builder.append(struckText)
            builder.setSpan(TextAppearanceSpan(context, style), from, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(context.getColorCompat(color)), from, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(StrikethroughSpan(), from, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = builder
    }
}
