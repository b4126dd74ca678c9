package ru.dalsania.privafen.ui.main.subscription

import android.animation.LayoutTransition
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import databinding.SubscriptionBinding
import app.dialog.DialogButton
import app.dialog.DialogFactory
import images.ImageLoader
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
import ru.privafen.common.api.utils.AppRequestCodes
import app.ui.common.DateUtils2 as DateUtils
import ru.privafen.common.api.utils.SnackbarUtils
import ru.privafen.common.api.utils.analyticsEventName
import ru.privafen.common.api.utils.formatCredits
import ru.privafen.common.api.utils.formatPlural
import ru.privafen.common.api.utils.setStyledText
import ru.privafen.common.api.utils.showSafe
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
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.ui.dpToPx
import ru.privafen.ui.getColorCompat
import app.theme.gone
import ru.privafen.ui.hideAll as goneAll
import ru.privafen.ui.isViewVisible
import ru.privafen.ui.show
import ru.privafen.ui.showAll
import ru.privafen.ui.showIf
import ru.privafen.ui.updateMargins
import ru.privafen.ui.utils.CenterLayoutManager

class SubscriptionFragment: BaseMVVMFragmentPaymentScreen<SubscriptionBinding, SubscriptionViewModel>(SubscriptionBinding::inflate) {

    private val subscriptionViewModel: SubscriptionViewModel by viewModels()
    private var abikTabSelected: Boolean? = null

    private val promoCodeInteractor: PromoCodeInteractor by lazy {
        PromoCodeInteractor(childFragmentManager, "checkout", this)
    }

    private val typeSubAdapter by lazy {
        TypeSubAdapter(requireContext(), onItemSelected = { item ->
            subscriptionViewModel.onTypeSubSelected(item)
        })
    }

    private val refillAdapter by lazy {
        RefillAdapter(requireContext(), onServiceSelected = { it ->
            subscriptionViewModel.onRefillSelected(it)
        })
    }

    /**
     * Missing arguments or a missing key both mean false.
     */
    private val insideBottomSheet by lazy { arguments?.getBoolean(INSIDE_BOTTOM_SHEET, false) ?: false }

    /**
     * Loaded once per fragment instance from the application context, so the drawable holds no
     * reference to the activity.
     */
    private val drawableAbikBackground by lazy {
        ContextCompat.getDrawable(PrivafenApp.context, R.drawable.bg_subscription_abik)
    }
    private val drawableSubscriptionBackground by lazy {
        ContextCompat.getDrawable(PrivafenApp.context, R.drawable.bg_subscription)
    }

    /**
     * Each call starts a new collection in the view lifecycle scope. It is cancelled with the
     * view, and calls that overlap run side by side.
     */
    fun loadData(forced: Boolean = false) {
        subscriptionViewModel.loadData(forced)
            .onEach { state ->
                processState(state, false, onSuccess = {
                    hideSuccessProgress()
                })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCollectInScope(lifecycleScope: CoroutineScope) {

        lifecycleScope.launch {
            SubscriptionViewModel.promoCodeEvents.collect { applyPromoCode(it) }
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
            // A completed payment anywhere forces a reload so credits and state are current.
            PaymentInteractor.paymentCompleted.collect { loadData(true) }
        }

        subscriptionViewModel.uiMode
            .observe(viewLifecycleOwner) {
                updateView(it)
            }

        lifecycleScope.launch {
            // Every promo code result forces a reload so prices reflect the code.
            promoCodeInteractor.promoCodeResults
                .onEach { loadData(true) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun updateCreditsInfo(user: UserInfo) {

        binding.appBar.show()
        val userActualCredits = user.actualCredits.toString()
        val userInitialCredits = user.initialCredits.toString()

        val endDate = user.subscriptionEndDate

        // The end date is shown only while credits remain. Otherwise the line is hidden and the
        // credit count loses its top margin.
        if (!endDate.isNullOrEmpty() && user.actualCredits > 0) {
            binding.tvEndDate.show()
            binding.tvCreditCount.updateMargins(top = 3)
            binding.tvEndDate.text = getString(R.string.screen_subscription_abik_end_date_prefix, DateUtils.convert(endDate,
                DateUtils.serverDateFormat(), "dd.MM.yyyy"))
        } else {
            binding.tvCreditCount.updateMargins(top = 0)
            binding.tvEndDate.gone()
        }

        // Fraction of the initial credits still left, for example 30 actual out of 40 initial
        // gives 0.75.
        binding.creditsProgress.setPercent(userActualCredits.toFloat() / userInitialCredits.toInt())
        binding.tvCreditCount.text = formatCredits(user.actualCredits)
    }

    private fun showAskChangeSubscription() {
        val message = PrivafenApp.context.getString(R.string.dialog_check_user_recurent_message)

        val noBtn = DialogButton(PrivafenApp.context.getString(R.string.dialog_btn_cancel)) {
        }

        val yesBtn = DialogButton(PrivafenApp.context.getString(R.string.dialog_check_user_recurent_btn_ok)) {
            ScreenRouter.openManageSubscription(requireContext())
        }

        val dialog = DialogFactory.createDialog(
            title = null,
            message = message,
            yesBtn = yesBtn,
            noBtn = noBtn
        )
        dialog.showSafe(childFragmentManager, "")
    }

    private fun activatePromoCode() {
        promoCodeInteractor.openPromoCodeInput()
    }

    /**
     * Without a selected refill the pay button text is empty.
     */
    private fun showRefillPrice(selectedRefillService: Service?) {
        refillAdapter.setData(subscriptionViewModel.refillServices, selectedRefillService)
        binding.btnPayRefill
            .text = selectedRefillService?.let { getString(R.string.pay_refill_by,
            PriceFormatter.format(it.actualPrice)) } ?: ""
    }

    private fun showSnackbar(message: String, isError: Boolean) {
        SnackbarUtils.show(
            binding.root,
            message,
            backgroundColor = if (isError) R.color.red else R.color.blackColor,
            bottomPadding = resources.getDimension(R.dimen.bottom_sheet_dialog_top_offset),
        )
    }

    private fun startActivateTrial() {
        // Precondition: trial data must already be loaded. Callers reach this only when the
        // selected item is a TrialSubscriptionResponse.
        val trialData = subscriptionViewModel.trialData
            ?: throw IllegalStateException("trial data is null")

        viewModel().payTrial(
            TrialSubscriptionPayData(
                TrialSuccessEventData(
                    amplitudeAction = "checkout",

                    autoPaymentCost = trialData.autoPaymentCost,
                    autoPaymentCredits = trialData.autoPaymentCredits.toInt(),
                    firstPaymentDate = trialData.firstPaymentDate,
                    promocode = subscriptionViewModel.userInfo.activePromocode?.promocode,

                    eventTime = DateUtils.formatDate(Date()),
                    totalCredits = trialData.creditsLeft.toInt(),

                    )
            )
        ) { paymentData, message ->
            handlePaymentResult(paymentData) {
                showSnackbar(message, false)
            }
        }
    }

    private fun handlePaymentResult(paymentData: AbstractPaymentData, action: () -> Unit) {
        // Success analytics is sent before the isAdded check, so the payment is tracked even if
        // the fragment is already gone. The UI callbacks below only run while it is attached.
        val eventName = analyticsEventName(paymentData)
        Analytic.trackPaymentData(eventName, subscriptionViewModel.userProfile.isFirstBuy)

        if (!isAdded) return

        // A parent that implements ParentSubscriptionListener handles completion itself, and the
        // local action is skipped. A missing parent or any other parent falls back to the action.
        parentFragment?.let { parent ->
            if (parent is ParentSubscriptionListener) {
                parent.onPaymentSuccess()
            } else action()
        } ?: action()
    }

    private fun updatePayVariants() {
        val subscriptionCredits = subscriptionViewModel.payVariants

        // When non-empty, the list is read at indices 0, 1 and 2, so it must hold at least three
        // variants. An empty list hides the whole block.
        if (subscriptionCredits.isNotEmpty()) {
            binding.llPayVariants.show()

            subscriptionCredits[0].run {
                binding.tvPayVarTitle1.text = title
                binding.tvPayVarDescription1.text = description
                binding.tvPayVarLabel1.text = label
                ImageLoader.load(binding.payVarImg1, image)

            }

            subscriptionCredits[1].run {
                binding.tvPayVarTitle2.text = title
                binding.tvPayVarDescription2.text = description
                binding.tvPayVarLabel2.text = label

                ImageLoader.load(binding.payVarImg2, image)
            }

            subscriptionCredits[2].run {
                binding.tvPayVarTitle3.text = title
                binding.tvPayVarDescription3.text = description
                binding.tvPayVarLabel3.text = label

                ImageLoader.load(binding.payVarImg3, image)
            }
        } else binding.llPayVariants.gone()
    }

    /**
     * Pads the scroll content by the bottom container's height so the last content can scroll
     * clear of it. The height comes from the last completed layout, so it lags one pass behind
     * visibility changes made in the same frame.
     */
    private fun updateBottomPadding() {
        val rootView = binding.scrollContent
        val bottomLayout = binding.bottomContainer

        rootView.setPadding(
            rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, bottomLayout.height
        )
        rootView.requestLayout()
    }

    private fun updateServiceCard(stateWithService: SubscriptionUiState ){
        if (stateWithService is SubTypeUiState ) {
            listOf(binding.serviceCardWrapper).showAll()
            val creditsCountLp =
                (binding.tvScheduleCount).layoutParams as ConstraintLayout.LayoutParams
            updatePayVariants()

            if(stateWithService.isSubscriptionType) {
                // A trial selection uses the trial background and a 16dp gap under the schedule
                // count. Any other selection uses the regular background and a 24dp gap.
                if(stateWithService.selectedSubscription is TrialSubscriptionResponse) {
                    listOf(binding.llTrialPredlagInfo, binding.ivTrialBackground).showAll()
                    listOf(binding.ivBackground).goneAll()
                    binding.llTrialPredlagInfo.setup(stateWithService.selectedSubscription as TrialSubscriptionResponse)
                    creditsCountLp.bottomMargin = 16.dpToPx(requireContext())
                } else {
                    listOf(binding.llTrialPredlagInfo, binding.ivTrialBackground).goneAll()
                    listOf(binding.ivBackground).showAll()
                    ImageLoader.loadDrawable(binding.ivBackground, getSubscriptionBackgroundDrawable())
                    creditsCountLp.bottomMargin = 24.dpToPx(requireContext())
                }
            }
            else {
                listOf(binding.llTrialPredlagInfo, binding.ivTrialBackground).goneAll()
                listOf(binding.ivBackground).showAll()
                ImageLoader.loadDrawable(binding.ivBackground, getAbikBackgroundDrawable())
                creditsCountLp.bottomMargin = 24.dpToPx(requireContext())
            }

            // The card renders the selection of the active tab. A Service shows prices and booking
            // range, a trial shows the days left and hides all prices.
            when (val serviceToRender =
                if (stateWithService.isSubscriptionType) stateWithService.selectedSubscription else stateWithService.selectedAbikService
            ) {
                is Service -> {
                    binding.tvServiceTitle.text = serviceToRender.promoText ?: ""
                    binding.tvOldPrice.showIf(serviceToRender.haveDiscount).text =
                        PriceFormatter.format(serviceToRender.price)

                    binding.tvPrice.apply {
                        show()
                        // priceWithDiscount wins when present. Otherwise the subscription tab
                        // shows the recurrent price and the second tab shows the plain price.
                        text = PriceFormatter.format(serviceToRender.priceWithDiscount ?: serviceToRender.getPriceByType(stateWithService.isSubscriptionType))
                    }
                    binding.tvDiscountInfo.apply{
                        showIf(stateWithService.isSubscriptionType)

                        text = serviceToRender.discountInfo ?: ""
                    }
                    binding.tvDuration.text = formatPlural(R.plurals.months, serviceToRender.duration).toString()
                    binding.tvCredits.text = formatCredits(serviceToRender.credits)
                    binding.tvScheduleCount.text = serviceToRender.minCountBooking.toString()
                        .plus("-").plus(formatPlural(R.plurals.schedules, serviceToRender.maxCountBooking))

                }
                is TrialSubscriptionResponse -> {

                    // Days left, rounded up. TimeUnit.convert truncates toward zero, so 36 hours
                    // left gives 1 and is shown as 2 days, and 5 hours left gives 0 and is shown
                    // as 1 day.
                    val trialEndDate = DateUtils.parseDate(serviceToRender.firstPaymentDate).time
                    val nowDate = Date().time
                    val differenceMillis = trialEndDate - nowDate
                    val differenceDays = TimeUnit.DAYS.convert(differenceMillis, TimeUnit.MILLISECONDS).toInt()
                    val daysLeft = differenceDays + 1

                    binding.apply {
                        tvServiceTitle.text = getString(R.string.screen_subscription_trial_card_title)
                        tvDuration.text = formatPlural(R.plurals.days, daysLeft)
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

    private fun updateView(stateWithService: SubscriptionUiState ) {
        val isTryAb = !subscriptionViewModel.abikServices
            .isNullOrEmpty()

        // The second tab, the tab strip and the hint are shown only when abik services exist.
        binding.tabLayout.getTabAt(1)?.view?.showIf(isTryAb)
        binding.tabsContainer.showIf(isTryAb)
        binding.tvTitleHint.showIf(isTryAb)

        binding.btnActivatePromo.apply {
            val apromo = subscriptionViewModel.userInfo.activePromocode?.promocode
            // A non-empty active promocode switches the button to the green "already activated"
            // colour and text. Null and empty both count as none.
            val abAbik = !apromo.isNullOrEmpty()
            setTextColor(
                requireContext().getColorCompat(
                    if (abAbik) R.color.button_text_color_borderless_green else R.color.button_text_color_borderless
                )
            )
            setText(
                if (abAbik) R.string.btn_already_activated_promo else R.string.btn_activate_promo
            )
        }

        updateCreditsInfo(subscriptionViewModel.userInfo)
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

                // Without trial data, the trial texts keep whatever they last showed.
                subscriptionViewModel.trialData?.let {
                    binding.tvTrialInfo.text = String.format(
                        getString(
                            if (it.autoPaymentEnabled)
                                R.string.profile_trial_activated_info
                            else
                                R.string.profile_trial_activated_sub_disabled_info
                        ),
                        formatCredits(it.creditsLeft.toInt()),
                        DateUtils.convert(it.firstPaymentDate, "yyyy-MM-dd", "d MMMM")
                    )

                    binding.tvTrialNextPayment.text = getString(R.string.next_payment).plus(" ").plus(
                        DateUtils.convert(it.firstPaymentDate, "yyyy-MM-dd", "dd.MM.yyyy")
                    )
                }

                val featuresVariants = iUserProfileStorage().featuresVariants

                // When credits can be bought during the trial, the trial block gets a negative top
                // margin and the refill block is shown under it. Otherwise it keeps a 16dp gap and
                // the refill block stays hidden.
                binding.llTrial.updateMargins(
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
                            DateUtils.convert(
                                it.nextPaymentDate,
                                DateUtils.serverDateFormat(),
                                "dd.MM.yyyy"
                            )
                        )
                }
                showRefillPrice(stateWithService.selectedRefillService)
                // -1 stands for no recurrent service when building the partner offer.
                val credits = iUserProfileStorage().userInfo.recurrent?.service?.credits ?: -1
                binding.partnerOffer.setup(
                    Service(credits = credits),
                    childFragmentManager
                )
            }
            is SubTypeUiState ->{
                val specialOffer = subscriptionViewModel.userProfile.featuresExtended?.firstMonthService
                val service = stateWithService.selectedSubscription as? Service

                // The special-offer card replaces the regular card only when the feature data
                // exists, the selected item is a Service flagged as a special offer, and the
                // subscription tab is active. Any missing piece falls back to the regular card and
                // pay button.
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

                binding.tabLayout.selectTab(
                    binding.tabLayout.getTabAt(if (stateWithService.isSubscriptionType) 0 else 1)
                )

                val services = if (stateWithService.isSubscriptionType)
                    subscriptionViewModel.subscriptionServices
                else subscriptionViewModel.abikServices

                // Each item gets an equal share of the screen width minus 32dp. For example 1080
                // px at density 3 gives (1080 - 96) / 3 = 328 px for three items. A null or empty
                // list divides by 1 instead of 0.
                typeSubAdapter.setData(
                    services,
                    if (stateWithService.isSubscriptionType) stateWithService.selectedSubscription else null,
                    if (stateWithService.isSubscriptionType) null else stateWithService.selectedAbikService,
                    (resources.displayMetrics.widthPixels -
                            32.dpToPx(requireContext())) /
                            (services?.size?.coerceAtLeast(1) ?: 1)
                )

                binding.btnPay.text = if (stateWithService.isSubscriptionType)  when(stateWithService.selectedSubscription){
                    is TrialSubscriptionResponse -> getString(R.string.trial_get_button)
                    else -> getString(R.string.screen_subscription_btn_pay_sub)
                } else getString(R.string.screen_subscription_btn_pay_abik)

                val burnedRecovery = iUserProfileStorage().userInfo.recurrent?.burnedCreditsRecovery

                // showIf returns the card, so isViewVisible reflects the decision just made. The
                // null check also lets the compiler treat burnedRecovery as non-null below.
                with(binding.cardBurnedCredits.showIf(burnedRecovery != null)) {
                    if (!isViewVisible() || burnedRecovery == null) return@with

                    binding.tvBurnedCreditsDescription.text = getString(
                        R.string.burned_credits_recovery_checkout_description,
                        DateUtils.convert(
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
                            BurnedCreditsRecoveryBottomDialog().showSafe(childFragmentManager, null)
                        }
                    }
                }

                // Only the subscription tab passes a service. On the second tab the small partner
                // offer gets null, and it is then shown only if hasOffer still reports an offer.
                val service1: Service? = if (stateWithService.isSubscriptionType) {
                    stateWithService.selectedSubscription as? Service
                } else {
                    null
                }
                binding.partnerOfferSmall.setup(
                    service1,
                    childFragmentManager
                )
                binding.partnerOfferSmall.showIf(
                    binding.partnerOfferSmall.hasOffer()
                )

            }
            else -> {}
        }

        // Runs last, after every branch has changed which blocks are visible.
        updateBottomPadding()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        subscriptionViewModel.apply {
            setOutsideTabAbik(arguments?.get("outside_tab_abik") as? Boolean)
            setSubscriptionServices(iUserProfileStorage().subscriptionServices)
            setSubscriptionCredits(iUserProfileStorage().subscriptionCredits)
            start()
        }

        binding.run {

            // The close button finishes the host activity, so it is shown only when the screen is
            // not inside a bottom sheet.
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

            // Nested scrolling is off so the inner scrolling content does not start a refresh
            // gesture.
            swipeRefresh.isNestedScrollingEnabled = false
            swipeRefresh.setOnRefreshListener {
                loadData(true)
            }

            rvTypeSub.apply {
                layoutManager =
                    object : CenterLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false) {

                        // Runs after every layout pass, so the selected card is brought back into
                        // view each time the list is laid out, not only on first display.
                        override fun onLayoutCompleted(state: RecyclerView.State?) {
                            super.onLayoutCompleted(state)
                            val stateLocal =
                                subscriptionViewModel.uiMode.value

                            if(stateLocal !is SubTypeUiState){
                                return
                            }

                            // The selected item is taken only from the field that matches the
                            // active tab. Subscription tab: selectedSubscription. Second tab:
                            // selectedAbikService. Otherwise a stale selection from the other tab
                            // could be scrolled to.
                            val item = stateLocal.selectedSubscription
                                .let { if(stateLocal.isSubscriptionType) it else null } ?:
                            stateLocal.selectedAbikService
                                .let { if(stateLocal.isSubscriptionType) null else it }

                            val position = typeSubAdapter.items.indexOf(item)

                            // The index is checked against the number of child views laid out, not
                            // the adapter size. Items past the laid-out children are not scrolled
                            // to, and -1 (selection not in the list) is skipped.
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
                    override fun onLayoutCompleted(state: RecyclerView.State?) {
                        super.onLayoutCompleted(state)

                        // -1 when no refill is selected or none matches by id. The coerce below
                        // then scrolls to the first item.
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

                        // Runs after every layout pass, so the selected refill is scrolled into
                        // view again each time the list is laid out.
                        binding.rvRefill.smoothScrollToPosition(selectedService.coerceAtLeast(0))
                    }
                }
            }

            // OR keeps the view's existing paint flags and adds strike-through for the old price.
            tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.position == 0) {
                        binding.tvTitleHint.text = getString(R.string.screen_subscription_sub_title_hint)
                        // abikTabSelected is three-valued: null until the second tab is first
                        // chosen, true after that, false once the first tab is chosen again. The
                        // second tab only sets true from null, so CLICK_TO_SUB_TAB is tracked at
                        // most once per fragment instance, on the first return from the second
                        // tab.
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
                RefillInfoBottomDialogContainer().showSafe(childFragmentManager, null)
            }

            fabSettings.run {
                setOnClickListenerWithDebounce {
                    SubscriptionSettingsBottomDialog().showSafe(childFragmentManager, null)
                    AnalyticWrapper.logSubscriptionSettingsOpened()
                }
            }

            cardManageSub.setOnClickListenerWithDebounce { ScreenRouter.openManageSubscription(requireContext()) }
            cardManageSubTrial.setOnClickListenerWithDebounce { ScreenRouter.openManageSubscription(requireContext()) }
            btnActivatePromo.setOnClickListenerWithDebounce { activatePromoCode() }

            // The refill to pay comes from either ServiceSelectedUiState or RefillUiState. With no
            // selection the click does nothing.
            btnPayRefill.setOnClickListenerWithDebounce {
                ((subscriptionViewModel.uiMode.value as? ServiceSelectedUiState)
                    ?.selectedRefillService ?:
                (subscriptionViewModel.uiMode.value as? RefillUiState)
                    ?.selectedRefillService)?.let { service ->
                        AnalyticWrapper.logRefillClick("checkout", service.credits)

                        val data = SubscriptionData(
                            price = service.actualPrice,
                            credits = service.credits
                        ).apply {
                            this.setServiceId(service.id)
                            paymentType = AppRequestCodes.refillPaymentType()

                            val activePromocode = iUserProfileStorage().userInfo.activePromocode
                            val refillEventData = RefillEventData(
                                amplitudeAction = "checkout",
                                refillPrice = service.actualPrice.toFloat(),
                                credits = service.credits,
                                creditsDuration = service.duration,
                                creditsDurationUnit = DateUtils.durationUnit(service.duration),
                                isUnlimited = if (service.duration > 1) 1 else 0,
                                promocode = activePromocode?.promocode,
                                totalCredits = service.credits,
                                totalSum = service.actualPrice.toFloat(),
                            )
                            this.setRefillEventData(refillEventData)
                        }

                        viewModel()
                            .pay(data) { paymentData, _ ->
                                handlePaymentResult(paymentData) {
                                    // After a payment handled locally, data is reloaded with
                                    // forced set to true to show the new balance.
                                    loadData(true)
                                }
                            }

                    }

            }

            btnPay.setOnClickListenerWithDebounce {
                (subscriptionViewModel.uiMode.value as? SubTypeUiState)?.run {
                    // The item to pay for follows the active tab. A trial starts trial activation,
                    // and a Service is paid either as a recurrent card payment (subscription tab)
                    // or as a one-off subscription purchase activated today (second tab).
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


                                val activePromocode = iUserProfileStorage().userInfo.activePromocode

                                RecurentCardData(
                                    eventData =  RecurentEventData(
                                        amplutudeAction = "checkout",

                                        creditsDuration = data.duration,
                                        creditsDurationUnit = DateUtils.durationUnit(data.duration),
                                        promocode = activePromocode?.promocode

                                    ),
                                    currentPrice = data.actualPrice,
                                    credits = data.credits
                                ).apply {
                                    // The recurrent payload takes the service id as a string.
                                    this.setServiceId(data.id.toString())
                                }
                            } else {
                                Analytic.trackEvent("Click Buy subscription")

                                SubscriptionData(
                                    price = data.actualPrice,
                                    credits = data.credits
                                ).apply {
                                    this.setActivationDate(DateUtils.currentDate())
                                    this.setServiceId(data.id)
                                    paymentType = AppRequestCodes.subscriptionPaymentType()
                                    this.setRefillEventData(RefillEventData(
                                        "",
                                        data.actualPrice.toFloat(),
                                        data.credits,
                                        0,
                                        DateUtils.durationUnit(data.duration),
                                        0,
                                        null,
                                        0,
                                        0.0f
                                    )
                                    )
                                }

                            }

                            viewModel()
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
            btnActivateTrial.setOnClickListenerWithDebounce {
                subscriptionViewModel.trialData?.let {data ->
                    TrialSubscriptionActivateNowBottomDialogContainer
                        .newInstance(data)
                        .showSafe(childFragmentManager, null)
                }
                AnalyticWrapper.logTrialActivateNowClick("checkout",
                    subscriptionViewModel.userInfo.actualCredits)
            }

            // Removing the state list animator drops the default elevation and press animation on
            // the button.
            fabSettings.stateListAnimator = null
        }
    }

    override fun isRefreshable(): Boolean =
        true

    /**
     * Reloads without forcing, the same as on resume.
     */
    override fun onRetry(){
        super.onRetry()
        loadData()
    }

    override fun showSuccessProgress() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideSuccessProgress() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showError(title: String?, message: String?) {
        showMessageDialog(message ?: UNKNOWN_ERROR_MSG, title ?: getString(R.string.error_title))
    }

    /**
     * Skipped when detached, because showing the dialog needs an attached fragment.
     */
    override fun showErrorMessage(message: String) {
        if (isAdded) {
            showError(null, message)
        }
    }

    /**
     * Reloads on every resume without forcing, so the view model decides whether cached data is
     * reused.
     */
    override fun onResume() {
        super.onResume()

        loadData()
    }

    private fun applyPromoCode(promoCode: String) {
        promoCodeInteractor.activate(promoCode)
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

    /**
     * The recurrent price applies to the subscription tab and the plain price to the other tab.
     */
    private fun Service.getPriceByType(
        isSelectedTypeSub: Boolean,
    ): Int {
        return if(isSelectedTypeSub) this.priceForRecurrent else this.price
    }

    /**
     * Hides every regular block and shows only the special-offer card. The previous service is
     * looked up among all services by the offer's parentServiceId.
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

        // Without a discount the strike-through part is empty, so only one price appears.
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

        // Without a matching previous service, the previous credits text keeps its earlier value.
        if(prevService != null){
            binding.specialOffer.offerCard.tvPrevCredits.text = prevService.credits.toString()
        }
        // The description date is 30 days from today, and the price is that of the previous
        // service, or 0 when none was found.
        binding.specialOffer.offerCard.tvDescription.text = getString(
            R.string.discount_offer_special_description,

            DateUtils.convert(
                DateUtils.dateAfterDays(30),
                "yyyy-MM-dd",
                "d MMMM"
            ),

            PriceFormatter.formatAmount(prevService?.price ?: 0)
        )
    }
}
