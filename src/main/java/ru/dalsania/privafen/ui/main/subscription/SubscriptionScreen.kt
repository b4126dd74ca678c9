/*
 * Shows the user's credit balance and the subscription, refill and package offers in one activity,
 * all drawn from the billing item the view model publishes through liveData. Each liveData value
 * is bound after a short delay and either locks the bottom area or fills it, depending on the
 * billing item's type and lock state. Data is requested through loadData, which feeds the view
 * model's state flow into handleState. Payments go through presenter.pay, and their success
 * callbacks pass through runAfterPayment before any UI is shown. Deeplinks and promo code state
 * arrive as flows collected in lifecycleScope, and the app bar offset drives the card carousel's
 * fade and its page dots.
 */
package ru.dalsania.privafen.ui.main.subscription

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import app.contract.PassThroughContract
import ui.binding.SubscriptionItemBinding as ItemSubscriptionBinding
import ui.binding.ItemSubscriptionUltraBinding
import ui.binding.ScreenSubscriptionBinding
import app.dialog.DialogButton
import app.theme.ThemeAttrs
import app.theme.removeCornersBottom as applyRoundedClipTop
import ru.privafen.ui.dpToPx
import app.theme.getColorCompat
import app.theme.getColorStateListCompat
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.pxToDp
import ru.privafen.ui.setMargins
import app.theme.setVisibilityAll
import ru.privafen.ui.showAll
import app.theme.setVisibleIf
import app.theme.setInvisibleIf
import ru.privafen.ui.show
import pricing.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.base.presenter.PresenterActivity
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.DeeplinkWrapper
import ru.dalsania.privafen.ui.main.credits_recovery.BurnedCreditsRecoveryBottomDialog
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.settings.SettingsScreen
import ru.dalsania.privafen.ui.main.subscription.adapters.RefillAdapter
import ru.dalsania.privafen.ui.main.subscription.adapters.SubscriptionCardAdapter
import ru.dalsania.privafen.ui.main.subscription.fm3.SubscriptionViewModel_Fm3
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.CenterWithAlphaAndScaleLayoutManager
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentEventData
import ru.privafen.mobile.network.api.models.services.subscription.RefillEventData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.ui.utils.CenterLayoutManager
import app.home.UltraManager
import app.ui.common.DateUtils
import ru.dalsania.privafen.ui.main.payment.PaymentTypes
import app.dialog.DialogFactory
import app.ui.common.SnackbarHelper
import app.ui.common.getScreenHeight
import app.ui.common.showIfNotShown
import app.ui.common.toAnalyticPayment

/**
 * Activity for the subscription screen; the view model supplies billing items, and the presenter
 * inherited from PresenterActivity performs payments.
 */
class SubscriptionScreen : PresenterActivity<ScreenSubscriptionBinding>(ScreenSubscriptionBinding::inflate) {
    override val viewModel: SubscriptionViewModel by viewModels()

    /**
     * Optional result code read once from the launch intent's "RESULT_CODE" extra; when it is
     * non-null, a successful payment emits it to promoCodeEventsFlow and finishes the screen
     * instead of showing the success dialog.
     */
    private val resultCode by lazy {
        intent.extras?.getString("RESULT_CODE")
    }

    /**
     * Created on first use with "checkout" as its source; its viewState flow is collected in
     * onScopeReady and also drives promo activation from deeplinks and from the promo row.
     */
    private val promoCodeInteractor: PromoCodeInteractor by lazy {
        PromoCodeInteractor(
            supportFragmentManager,
            "checkout",
            this
        )
    }

    override fun provideViewModel(): SubscriptionViewModel = viewModel

    /**
     * Starts three coroutine collectors and one liveData observer, all tied to the activity's
     * lifecycle.
     */
    override fun onScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // Data-less wrappers are skipped; after a deeplink is handled the flow's value is
            // reset to an empty wrapper, so the same deeplink is not processed twice and the reset
            // value itself exits early.
            SubscriptionViewModel_Fm3.deeplinkFlow.collect { wrapper ->
                val deeplinkData = wrapper.data ?: return@collect
                // The recurrent check flow is collected to completion before the promo code is
                // applied, so the cancel dialog callback fires first.
                if (deeplinkData.enableRecurrent)
                    viewModel.deeplinkCheckUserHasRecurrent {
                        showRecurrentCancelDialog()
                    }.collect()
                deeplinkData.promocode?.let {
                    activatePromoCode(it)
                }
                SubscriptionViewModel_Fm3.deeplinkFlow.value = DeeplinkWrapper(null)
            }
        }
        lifecycleScope.launch {
            // drop(1) skips the first value the flow delivers on subscription, so only later
            // refresh events force a reload.
            FilterEvents.scheduleRefresh.drop(1).collect {
                loadData(true)
            }
        }
        viewModel.liveData.observe(this) { uiMode ->
            binding.root.postDelayed({
                if (uiMode != null) {
                    bindUiMode(uiMode)
                } else {
                    finish()
                }
            }, 100L)
        }
        // launchIn starts its own job in lifecycleScope, so promo code states keep flowing to
        // handleState after the outer launch returns.
        lifecycleScope.launch {
            promoCodeInteractor.viewState
                .onEach { state -> handleState(state, false) }
                .launchIn(lifecycleScope)
        }
    }

    /**
     * The three callbacks forward card actions to the alarm action button's click listener, to the
     * pay-subscription row's click listener, and to a smooth scroll of the card carousel to the
     * given position.
     */
    private val cardAdapter by lazy {
        SubscriptionCardAdapter(
            this,
            { binding.btnAlarmAction.callOnClick() },
            { binding.rlShowPaySubscription.callOnClick() },
            { binding.rvServiceCard.smoothScrollToPosition(it) }
        )
    }

    /**
     * Selecting a refill package only informs the view model through assignService; the new
     * selection reaches the UI when liveData is rebound.
     */
    private val refillAdapter by lazy {
        RefillAdapter(this) { service ->
            viewModel.assignService(service)
        }
    }

    /**
     * Cached services and credits must be copied into the view model before the recycler and the
     * first refresh use them; a forced load follows, and intent handling is posted until the first
     * layout pass.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorCompat(R.color.greyScale_5)
        binding.llBottom.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.DISAPPEARING)
        }
        // Rounds only the top corners of the bottom container, with a 30 dp radius.
        binding.llBottomWrapper.applyRoundedClipTop(30.dpToPx(this))
        viewModel.apply {
            services = userProfileStorage.getSubscriptionServices()
            credits = userProfileStorage.getSubscriptionCredits()
        }
        setupCardsRecycler()

        viewModel.refresh()

        with(binding) {
            llHaveSub.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            rvRefill.adapter = refillAdapter
            rvRefill.layoutManager = object : CenterLayoutManager(this@SubscriptionScreen, RecyclerView.HORIZONTAL, false) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    // Scrolls to the refill package matching the current billing item's service;
                    // indexOfFirst gives -1 when nothing matches, and coerceAtLeast(0) turns that
                    // into the first item.
                    rvRefill.smoothScrollToPosition(refillAdapter.items.indexOfFirst { it.id == (viewModel.liveData.value as? ServiceBillingItem)?.service?.id }.coerceAtLeast(0))
                }
            }
            flRefillInfo.setOnClickListenerWithDebounce { showPurchaseComment() }
            tvDetailCredits.setOnClickListenerWithDebounce { openAnalyticsInfo() }
            rlSubscriptionManage.setOnClickListenerWithDebounce { openSubscriptionManage() }
            rlShowPaySubscription.setOnClickListenerWithDebounce { noOp() }
            rlActivatePromo.setOnClickListenerWithDebounce { showPromoDialog() }
            btnPayRefill.setOnClickListenerWithDebounce { payRefill() }
            fabClose.apply {
                setOnClickListener { closeScreen() }
                stateListAnimator = null
            }
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffset(appBarLayout, verticalOffset)
            })
            // Pull-to-refresh only starts when the scroll view is at its top and the app bar is
            // fully expanded, meaning the stored offset is 0.
            swipeRefresh.setOnChildScrollUpCallback { _, _ -> canChildScrollUp() }
            swipeRefresh.setOnRefreshListener { onRefresh() }
        }
        loadData(true)
        binding.root.post { handleNewIntent() }
    }

    override fun shouldMonitorNetwork() = true

    /**
     * setIntent makes the new intent the current one; handling is posted so it runs after pending
     * layout work.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)
        binding.root.post {
            handleIntentDeferred(intent)
        }
    }

    /**
     * Network recovery triggers a non-forced load, so handleState is not asked to show progress.
     */
    override fun onNetworkAvailable() {
        super.onNetworkAvailable()

        loadData()
    }

    /**
     * Registered while the activity is constructed, because activity result launchers must be
     * registered before the activity starts; settings screens opened through it report back via
     * onActivityResult.
     */
    private val paymentLauncher = registerForActivityResult(PassThroughContract()) { activityResult ->
        onActivityResult(activityResult)
    }

    /**
     * Each call launches a new collection of the view model's load flow; forced loads let
     * handleState show progress, and every error becomes the same generic red snackbar whatever
     * the failure was.
     */
    private fun loadData(forced: Boolean = false) {
        viewModel.loadData(forced)
            .onEach { state ->
                handleState(
                    state,
                    false,
                    executeForProgress = forced,
                    onError = { _, _ -> showErrorMessage(UNKNOWN_ERROR_MSG, true) }
                )
            }
            .launchIn(lifecycleScope)
    }

    private fun setupCardsRecycler() {
        val recycler = binding.rvServiceCard
        recycler.adapter = cardAdapter
        // snaps the cards while scrolling
        LinearSnapHelper().attachToRecyclerView(recycler)
        val context = binding.root.context
        // The layout manager calls onCardScrolled as the user scrolls, which keeps the view
        // model's selectedId in sync with the card shown.
        recycler.layoutManager = CenterWithAlphaAndScaleLayoutManager(context) { onCardScrolled() }
    }

    private fun payRefill() {
        // Works only while the current billing item is a ServiceBillingItem that has a service;
        // otherwise nothing is sent or tracked.
        val service = (viewModel.liveData.value as? ServiceBillingItem)?.service ?: return

        AnalyticWrapper.subscriptionAdd("checkout", service.credits)

        // For example, a service with duration 3 postpones by 3, puts the next payment three
        // months ahead and sets next_payment_moved to 1; a duration of 1 or less gives 0.
        val subscriptionData = SubscriptionData(
            credits = service.credits,
            paymentCost = service.actualPrice
        ).apply {
            serviceId = service.id
            paymentType = PaymentTypes.refill()
            refillEventData = RefillEventData(
                source = "checkout",
                package_amount = service.actualPrice.toFloat(),
                package_credits = service.credits,
                postpone = service.duration,
                next_payment = DateUtils.formatDateAfterMonths(service.duration),
                next_payment_moved = if (service.duration <= 1) 0 else 1,
                promocode = viewModel.getUserInfo2().activePromocode?.promocode,
                additional_credits_cummulative = service.credits,
                additional_credits_cummulative_revenue = service.actualPrice.toFloat()
            )
        }

        // On success the presenter passes the payment data and a message, which go to
        // onRefillPaymentSuccess.
        presenter.pay(subscriptionData) { paymentData, message ->
            onRefillPaymentSuccess(paymentData, message)
        }
    }

    /**
     * Rebuilds the screen from one billing item: the promo label, then the credit header, the card
     * list and its dots, then either the locked block or the bottom content chosen by the item's
     * type.
     */
    private fun bindUiMode(uiMode: BillingItem) {
        // A blank or missing active promo code counts as no promo code, so the label keeps its
        // default text and black color.
        val hasPromocode = viewModel.getUserInfo2().activePromocode?.promocode?.isNotEmpty() ?: false
        binding.tvSubPromoTitle.apply {
            setTextColor(getColorStateListCompat(if (hasPromocode) R.color.button_text_color_borderless_green else R.color.blackColor))
            setText(if (hasPromocode) R.string.btn_already_activated_promo else R.string.subscription_promocode_btn)
        }
        bindCreditsHeader(uiMode)
        updateCardPadding()
        updateIndicatorDots()

        val billingData = uiMode.billingData
        when {
            // The lock check depends on the rubles mode, and that mode also picks the lock
            // subtitle text.
            billingData.isLocked(PriceFormatter.isRublesMode()) -> {
                binding.llBottom.makeInvisible()
                binding.llLocked.show().apply {
                    binding.tvLockSubtitle.text =
                        getString(if (PriceFormatter.isRublesMode()) R.string.subscription_fm3_lock_disable_rub else R.string.subscription_fm3_lock_enable_rub)
                }
                // free screen space left below the app bar and the locked block
                val measureHeight: () -> Int = {
                    binding.appBar.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    binding.llLocked.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    getScreenHeight() - binding.appBar.measuredHeight - binding.llLocked.measuredHeight
                }
                // The locked block is pushed down by half the free height, converted to dp for
                // setMargins; for example, a 2000 px screen with a 600 px app bar and a 400 px
                // block gives a 500 px margin.
                binding.llLocked.setMargins(top = (measureHeight() / 2).pxToDp())
                binding.btnOpenSettings.setOnClickListenerWithDebounce { openPaymentMethods() }
            }

            else -> {
                binding.llLocked.makeInvisible()
                binding.llBottom.show()
                when (uiMode) {
                    is ServiceBillingItem -> {
                        listOf(
                            binding.llBurnedCreditsRecovery,
                            binding.rlShowPaySubscription,
                            binding.llWithoutSub,
                            binding.clRefillInfo
                        ).hideAll()
                        // The subscription and manage rows appear only for personal billing data.
                        listOf(binding.llHaveSub, binding.rlSubscriptionManage).setVisibilityAll(billingData.isPersonal())

                        // The personal-account offer appears only for corporate billing data, when
                        // Fm3 pricing is on and the user is not an Ultra user.
                        val offerAvailable = PriceFormatter.isFm3Enabled() && !UltraManager.isUltraUser()
                        binding.cardOfferPersonal.setVisibleIf(billingData.isCorporate() && offerAvailable).apply {
                            if (isVisible) {
                                binding.btnOfferPersonal.setOnClickListenerWithDebounce { openSettings() }
                            }
                        }
                        billingData.recurrent?.let {
                            // A recurrent entry here must carry a service; requireNotNull throws
                            // otherwise.
                            val service = requireNotNull(it.service)
                            binding.tvSubManageSubtitle.text =
                                getString(R.string.subscription_manage_subtitle, PriceFormatter.formatCredits(service.credits))
                        }
                        // The refill picker is bound only when Fm3 pricing is off; with Fm3 on,
                        // clRefillInfo stays hidden from the call above.
                        if (!PriceFormatter.isFm3Enabled())
                            bindRefillSelection(uiMode.service)

                        binding.partnerOffer.makeInvisible()
                    }

                    is SimpleBillingItem -> {
                        listOf(binding.rlShowPaySubscription).showAll()
                        listOf(
                            binding.llHaveSub,
                            binding.rlSubscriptionManage,
                            binding.llWithoutSub,
                            binding.cardOfferPersonal,
                            binding.clRefillInfo
                        ).hideAll()
                        // When the recurrent data includes a burned credits recovery, its alarm
                        // block replaces the package list; renderServices runs only when there is
                        // none.
                        val burnedCreditsRecovery = billingData.recurrent?.burnedCreditsRecovery
                        binding.llBurnedCreditsRecovery.setVisibleIf(burnedCreditsRecovery != null).apply {
                            if (isVisible) {
                                burnedCreditsRecovery?.let {
                                    // The expiration date arrives as yyyy-MM-dd and is shown as
                                    // dd.MM.yyyy.
                                    binding.tvAlarmInfo.text = getString(
                                        R.string.burned_credits_recovery_checkout_description,
                                        DateUtils.reformatDate(
                                            it.expirationDate,
                                            "yyyy-MM-dd",
                                            "dd.MM.yyyy"
                                        )
                                    )
                                    binding.btnAlarmAction.apply {
                                        text = getString(
                                            R.string.burned_credits_recovery_checkout_button,
                                            PriceFormatter.formatCredits(it.burnedCreditsRecovery)
                                        )
                                        setOnClickListenerWithDebounce { showBurnedCreditsDialog() }
                                    }
                                }
                            } else {
                                renderServices()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the refill block and marks the selected package in the adapter; with no selection,
     * both texts on the pay button are empty.
     */
    private fun bindRefillSelection(selectedRefillService: Service?) {
        binding.clRefillInfo.show()
        refillAdapter.updateItems(viewModel.credits, selectedRefillService)
        binding.btnPayRefill.apply {
            setStartText(selectedRefillService?.let { getString(R.string.pay_refill_by, PriceFormatter.formatCredits(it.credits)) }
                ?: "")
            setEndText(selectedRefillService?.let { FormatUtils.formatPrice(it.actualPrice) }.orEmpty())
        }
    }

    /**
     * Rebuilds the package list from scratch each time, so repeated binds never pile up duplicate
     * rows.
     */
    private fun renderServices() {
        binding.llWithoutSub.show()
        binding.lvSubPackages.removeAllViews()
        val services = viewModel.services.orEmpty()
        services.forEachIndexed { i, service ->
            val itemBinding = ItemSubscriptionBinding.inflate(layoutInflater, binding.lvSubPackages, false)

            with(itemBinding) {
                val itemContext = root.context

                oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                // Rows marked as a hit or judged most profitable by isMostProfitable get a badge,
                // and the most-profitable text takes priority.
                val profitable = service.isMostProfitable(services)
                popularOffer.setVisibleIf(service.hit || profitable).apply {
                    if (isVisible) {
                        text = getString(if (profitable) R.string.subscription_most_profitable else R.string.subscription_popular)
                    }
                }
                tvProfit.text = itemContext.getString(R.string.subscription_profit, FormatUtils.formatPrice(service.profit.toInt()))
                // The profit line is hidden unless the profit is above zero; the shown amount is
                // cut to whole units.
                tvProfit.setVisibleIf(service.profit > 0.0)

                // The formatted credits text is split on spaces into a number and a word, such as
                // "500 credits" into "500" and "credits"; with fewer than two parts the labels
                // keep their inflated text.
                val split = PriceFormatter.formatCredits(service.credits, withWord = true).split(" ")
                if (split.size > 1) {
                    count.text = split[0]
                    textCreditCount.text = split[1]
                }
                val actualPrice = service.actualPrice
                // the old price is shown only when it differs from the actual one
                val renderOldPrice: Number? = if (service.price.toInt().toDouble() == actualPrice) null else service.price
                val duration = service.duration
                // Durations above one month use the per-count-month text, which includes the
                // duration; otherwise the plain per-month text is used.
                if (duration > 1) {
                    tvPrice.text = itemContext.getString(R.string.subscription_rub_per_count_month, PriceFormatter.formatPrice(actualPrice), duration)
                    oldPrice.setVisibleIf(renderOldPrice != null).apply {
                        if (isVisible) {
                            text = itemContext.getString(R.string.subscription_rub_per_count_month, PriceFormatter.formatPrice(requireNotNull(renderOldPrice)), duration)
                        }
                    }
                } else {
                    tvPrice.text = itemContext.getString(R.string.subscription_rub_per_month, PriceFormatter.formatPrice(actualPrice))
                    oldPrice.setVisibleIf(renderOldPrice != null).apply {
                        if (isVisible) {
                            text = itemContext.getString(R.string.subscription_rub_per_month, PriceFormatter.formatPrice(requireNotNull(renderOldPrice)))
                        }
                    }
                }
                var showSeparator = true
                // The separator is dropped under the last row, and under the last row below the
                // Ultra threshold when the Ultra banner will follow; for example, with a 1000
                // threshold, rows of 500 and 1000 credits lose the line under the 500 row.
                if (service != services.lastOrNull()) {
                    if (UltraManager.isUltraFeatureEnabled() &&
                        !UltraManager.isUltraUser() &&
                        services[i + 1].credits >= UltraManager.minUltraCredits &&
                        services[i].credits < UltraManager.minUltraCredits
                    ) {
                        showSeparator = false
                    }
                } else {
                    showSeparator = false
                }

                separator.setInvisibleIf(!showSeparator)

                // Tapping a package row starts a recurrent checkout for that service.
                root.setOnClickListener { startRecurrentCheckout(service) }

                root.setMargins(start = 16, end = 16)

                // The banner is added just before the first row at or above the threshold, because
                // it is inserted before this row's own addView; an ascending list therefore gets
                // exactly one banner.
                if (service.credits >= UltraManager.minUltraCredits) {
                    if (i == 0) {
                        addUltraBanner()
                    } else if (services[i - 1].credits < UltraManager.minUltraCredits) {
                        addUltraBanner()
                    }
                }
            }
            binding.lvSubPackages.addView(itemBinding.root)
        }
    }

    /**
     * Last offset reported by the app bar: 0 when fully expanded and negative as it collapses;
     * read by canChildScrollUp and getExpandedFraction.
     */
    private var verticalOffset: Int = 0

    private fun onAppBarOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
        this.verticalOffset = verticalOffset
        // For a 400 px scroll range, an offset of -100 gives 1 - 100/400 = 0.75; the cards fade
        // with this value while the compact header fades in with its complement.
        val expandedPercentage = (1.0 - verticalOffset.toFloat() / -appBarLayout.totalScrollRange).toFloat()
        binding.rvServiceCard.alpha = expandedPercentage
        binding.llHeader.alpha = 1 - expandedPercentage
        updateExpandedViews(expandedPercentage)
    }

    private fun canChildScrollUp(): Boolean {
        return binding.scrollView.canScrollVertically(-1) || verticalOffset != 0
    }

    private fun onRefresh() {
        loadData(true)
        // The spinner is cleared at once; progress for the forced load is left to handleState.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun closeScreen() {
        finish()
    }

    private fun openSettings() {
        ScreenRouter.openSettings(this, paymentLauncher, SettingsScreen.ScreenParam(true, true))
    }

    private fun openPaymentMethods() {
        ScreenRouter.openSettings(this, paymentLauncher)
    }

    private fun openSubscriptionManage() {
        ScreenRouter.openManageSubscription(this)
    }

    private fun openAnalyticsInfo() {
        ScreenRouter.openDetailedCredits(this)
        AnalyticWrapper.subscriptionWhatsAnalytics()
    }

    private fun noOp() {
        /* empty */
    }

    /**
     * The banner is always added to the list, but stays hidden when the Ultra feature is off or
     * the user already has Ultra; only a visible banner gets its text and click.
     */
    private fun addUltraBanner() {
        val bannerBinding = ItemSubscriptionUltraBinding.inflate(layoutInflater, binding.lvSubPackages, false)
        val context = binding.root.context
        val root = bannerBinding.root
        root.setVisibleIf(UltraManager.isUltraFeatureEnabled() && !UltraManager.isUltraUser())
        if (root.isVisible) {
            // The trailing space separates the description from the accent-colored "more" text
            // that buildSpannedText appends.
            val description = context.getString(R.string.subscription_ultra_description) + " "
            val more = context.getString(R.string.screen_profile_ultra_info_more)
            bannerBinding.info.text = buildSpannedText(
                arrayOf(
                    ConcatSpannableParams(
                        more,
                        R.color.font_accent_secondary,
                        description
                    )
                ),
                context
            )

            bannerBinding.info.setOnClickListenerWithDebounce { openUltraStories() }
        }
        binding.lvSubPackages.addView(bannerBinding.root)
    }

    private fun showBurnedCreditsDialog() {
        BurnedCreditsRecoveryBottomDialog().showIfNotShown(supportFragmentManager, null)
    }

    private fun openUltraStories() {
        // Does nothing when Ultra has no stories link.
        val storiesLink = UltraManager.getUltra()?.storiesLink ?: return
        UltraManager.openStoryLink(storiesLink, this)
    }

    /**
     * Fills the credit count and the account type label, corporate or personal, from the billing
     * data.
     */
    private fun bindCreditsHeader(uiMode: BillingItem) {
        binding.appBar.show().apply {
            binding.tvHeaderCredits.text = PriceFormatter.formatCredits(uiMode.billingData.actualCreditsCount)
            binding.tvHeaderType.text = getString(if (uiMode.billingData.isCorporate()) R.string.account_type_corporate else R.string.account_type_personal)
        }
    }

    /**
     * The service id is passed as a string here, unlike the refill flow; success goes to
     * onRecurrentPaymentSuccess.
     */
    private fun startRecurrentCheckout(service: Service) {
        AnalyticWrapper.recurrentCheckout()
        val cardData = RecurentCardData(
            eventData = RecurentEventData(
                "checkout",
                service.duration,
                DateUtils.formatDateAfterMonths(service.duration),
                viewModel.getUserInfo2().activePromocode?.promocode
            ),
            paymentCost = service.actualPrice,
            credits = service.credits
        ).apply { serviceId = service.id.toString() }
        presenter.pay(cardData) { paymentData, message ->
            onRecurrentPaymentSuccess(paymentData, message)
        }
    }

    private fun onCardScrolled() {
        val layoutManager = binding.rvServiceCard.layoutManager as LinearLayoutManager
        // When no card is fully visible the position is -1, getOrNull returns null, and selectedId
        // is cleared.
        val completelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val card = cardAdapter.items.getOrNull(completelyVisiblePosition)
        viewModel.selectedId = card?.billingData?.id
    }

    private fun updateCardPadding() {
        // Refreshes the adapter from the view model's items before the padding is worked out,
        // because the padding depends on the new item count.
        cardAdapter.updateItems(viewModel.items)

        // A single card gets 43 dp on each side so it sits centered; several cards get 8 dp so
        // their neighbors peek in.
        val edgePadding = (if (cardAdapter.items.size == 1) 43 else 8).dpToPx(this)
        val recycler = binding.rvServiceCard
        recycler.setPadding(edgePadding, recycler.paddingTop, edgePadding, recycler.paddingBottom)
        updateExpandedViews(getExpandedFraction())
    }

    private fun updateExpandedViews(expandedFraction: Float) {
        // The details link and the dots disappear when the bar is fully collapsed or there are no
        // cards; the link is clickable only past half expansion.
        val hide = expandedFraction <= 0f || cardAdapter.items.isEmpty()
        binding.tvDetailCredits.alpha = if (hide) 0f else expandedFraction
        binding.tvDetailCredits.isClickable = expandedFraction > .5f && cardAdapter.items.isNotEmpty()

        val showDots = cardAdapter.items.size > 1 && !hide
        binding.pagerDots.setVisibleIf(showDots)
        binding.pagerDots.alpha = if (showDots) expandedFraction else 0f
    }

    private fun getExpandedFraction(): Float {
        val totalScrollRange = binding.appBar.totalScrollRange
        // A zero scroll range counts as fully expanded, which avoids dividing by zero.
        return if (totalScrollRange == 0) 1f else (1.0 - verticalOffset / -totalScrollRange.toFloat()).toFloat()
    }

    /**
     * One dot view per card, kept in the same order as the adapter items.
     */
    private val cardViews = ArrayList<MaterialCardView>()

    private fun updateIndicatorDots() {
        // With one card or none there are no dots, so the container is hidden and emptied and the
        // list is cleared.
        if (cardAdapter.items.size <= 1) {
            binding.pagerDots.apply {
                makeInvisible()
                removeAllViews()
            }
            cardViews.clear()
            return
        }

        // Dots are rebuilt only when the card count changes; otherwise the existing views are just
        // restyled.
        if (cardViews.size != cardAdapter.items.size) {
            binding.pagerDots.removeAllViews()
            binding.pagerDots.layoutTransition = LayoutTransition().apply {
                enableTransitionType(LayoutTransition.CHANGING)
            }
            cardViews.clear()
            cardAdapter.items.forEach { _ ->
                val dot = MaterialCardView(this@SubscriptionScreen).apply {
                    // Each dot is a 4 dp by 8 dp pill with 2 dp corners and 1 dp spacing on each
                    // side.
                    radius = 2.dpToPx(this@SubscriptionScreen).toFloat()
                    cardElevation = 0f
                    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        height = 4.dpToPx(this@SubscriptionScreen)
                        width = 8.dpToPx(this@SubscriptionScreen)
                        marginStart = 1.dpToPx(this@SubscriptionScreen)
                        marginEnd = 1.dpToPx(this@SubscriptionScreen)
                    }
                }
                cardViews.add(dot)
                binding.pagerDots.addView(dot)
            }
        }
        updateCardSelection()
        updateExpandedViews(getExpandedFraction())
    }

    // the dot of the selected card is wider and highlighted
    private fun updateCardSelection() {
        // When cards exist, selectedId must match one of their ids, or first throws; with no cards
        // the selection falls back to index 0.
        val cards = cardAdapter.items.ifEmpty { null }
        val selected = if (cards != null) {
            cards.indexOf(cards.first { it.billingData.id == viewModel.selectedId })
        } else {
            0
        }
        cardViews.forEachIndexed { index, card ->
            val isSelected = index == selected
            (card.layoutParams as ViewGroup.MarginLayoutParams).width =
                (if (isSelected) 16 else 8).dpToPx(this@SubscriptionScreen)
            card.setCardBackgroundColor(if (isSelected) ThemeAttrs.getActiveColor(this) else ThemeAttrs.getInactiveColor(this))
            // requestLayout is needed because only the layout params' width changed, and the
            // change animates through the CHANGING transition set above.
            card.requestLayout()
        }
    }

    /**
     * Opens the success sheet in its default state, then forces a reload so the balance reflects
     * the purchase.
     */
    private fun showSuccessPayment(data: AbstractPaymentData) {
        ScreenRouter.showSuccessPayment(
            supportFragmentManager,
            SuccessPaymentScreenParam(
                SuccessPaymentBottomDialog.Companion.State.Default,
                data
            )
        )
        loadData(true)
    }

    private fun showPurchaseComment() {
        // The comment may be null when no refill is selected; it is passed to the router as it is.
        val comment = refillAdapter.selectedService?.purchaseComment
        ScreenRouter.showRefillInfo(comment, supportFragmentManager)
    }

    /**
     * The message is not used; only the payment data reaches runAfterPayment and the success
     * sheet.
     */
    private fun onRefillPaymentSuccess(paymentData: AbstractPaymentData, message: String) {
        runAfterPayment(paymentData) {
            showSuccessPayment(paymentData)
        }
    }

    private fun onRecurrentPaymentSuccess(paymentData: AbstractPaymentData, message: String) {
        runAfterPayment(paymentData) {
            showSuccessPayment(paymentData)
        }
    }

    /**
     * Used for intents delivered after creation; the intent passed from onNewIntent is used.
     */
    private fun handleIntentDeferred(intent: Intent) {
        ScreenRouter.showCancelSubscriptionSuccess(this, intent)
    }

    /**
     * Runs on first creation with the launch intent, posted from onViewCreated.
     */
    private fun handleNewIntent() {
        ScreenRouter.showCancelSubscriptionSuccess(this, intent)
    }

    /**
     * Asks about the user's existing recurrent payment; strings come from the application context,
     * confirming opens subscription management, and cancelling only closes the dialog.
     */
    private fun showRecurrentCancelDialog() {
        val appContext = PrivafenApp.context
        val message = appContext.getString(R.string.dialog_check_user_recurent_message)
        val negativeButton = DialogButton(
            appContext.getString(R.string.dialog_btn_cancel),
            ::doNothing
        )
        val positiveButton = DialogButton(
            appContext.getString(R.string.dialog_check_user_recurent_btn_ok),
            ::closeFromCancelDialog
        )
        val dialog = DialogFactory.create(null, message, positiveButton, negativeButton)

        // Shown under an empty tag; showIfNotShown decides whether the dialog is already present.
        dialog.showIfNotShown(supportFragmentManager, "")
    }

    private fun doNothing() {
        /* empty */
    }

    private fun closeFromCancelDialog() {
        ScreenRouter.openManageSubscription(this)
    }

    /**
     * Result code 201 reopens the subscription screen; 202 posts the generic error dialog so it
     * runs after pending work; any other code is ignored.
     */
    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == 201) ScreenRouter.openSubscription(this)
        if (result.resultCode == 202) binding.root.post { showUnknownError() }
    }

    /**
     * A null message falls back to the generic error text, and a null title to the standard error
     * title.
     */
    override fun showErrorDialog(title: String?, message: String?) {
        val text = message ?: UNKNOWN_ERROR_MSG
        val dialogTitle = title ?: getString(R.string.error_title)
        showErrorDialogFragment(text, dialogTitle)
    }

    /**
     * Ignored once the binding is gone, so late errors do not touch released views.
     */
    override fun showError(message: String) {
        if (hasBinding()) showErrorDialog(null, message)
    }

    /**
     * Errors get a red background and other messages a black one; the snackbar is moved down by
     * the bottom sheet's top offset.
     */
    private fun showErrorMessage(message: String, isError: Boolean) {
        SnackbarHelper.showSnackbar(
            binding.root,
            message,
            backgroundColor = if (isError) R.color.red else R.color.blackColor,
            translationY = resources.getDimension(R.dimen.bottom_sheet_dialog_top_offset),
        )
    }

    private fun activatePromoCode(promoCode: String) {
        promoCodeInteractor.activatePromoCode(promoCode, fragmentManagerForShowSuccess = supportFragmentManager)
    }

    private fun showUnknownError() {
        showError(UNKNOWN_ERROR_MSG)
    }

    private fun showPromoDialog() {
        promoCodeInteractor.showPromoCodeDialog()
    }

    /**
     * The payment is tracked before any check, so it is recorded even if the screen is gone or
     * about to finish; the UI action runs only while the binding exists and no result code is
     * waiting.
     */
    private fun runAfterPayment(paymentData: AbstractPaymentData, action: () -> Unit) {
        Analytic.trackPaymentData(
            paymentData.toAnalyticPayment(),
            viewModel.userProfileStorage.isFirstBuy()
        )
        if (hasBinding().not()) {
            return
        }
        if (finishIfResultCode()) {
            return
        }
        action()
    }

    /**
     * Returns true after emitting the stored result code and finishing; the caller then skips its
     * success UI.
     */
    private fun finishIfResultCode(): Boolean {
        val code = resultCode
        if (code != null) {
            promoCodeEventsFlow.tryEmit(code)
            finish()

            return true
        }

        return false
    }

    companion object {
        /**
         * Keeps only the latest code: with replay 1 a new subscriber receives the last emitted
         * value, and DROP_OLDEST means tryEmit never fails for lack of buffer space.
         */
        val promoCodeEventsFlow = MutableSharedFlow<String>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
}
