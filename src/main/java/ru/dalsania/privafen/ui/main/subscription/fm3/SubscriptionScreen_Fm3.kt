package ru.dalsania.privafen.ui.main.subscription.fm3

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.m_2
import clicks.makeClickable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import ui.binding.ItemSubscriptionFm3Binding
import ui.binding.SubscriptionFragmentBinding
import app.dialog.DialogButton
import dialogs.DialogHelper
import app.theme.ThemeAttrs
import app.theme.removeCornersTop as applyRoundedClipBottom
import ru.privafen.ui.dpToPx
import app.theme.getColorCompat
import app.theme.getColorStateListCompat
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible as isDisplayed
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show
import extensions.toMargin
import pricing.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.profile.AppSharedPrefsStore
import ui.base.presenter.PresenterActivity
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.subscription.SubscriptionScreen
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.PromoHelper
import ru.dalsania.privafen.util.formatPeriod
import ru.dalsania.privafen.util.getViewString
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentEventData
import ru.privafen.mobile.network.api.models.services.subscription.RefillEventData
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawTypeNow
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import app.ui.common.DateUtils2
import ru.dalsania.privafen.ui.main.payment.PaymentTypes
import app.ui.common.SnackbarHelper
import utils.getPaymentTypeName
import app.ui.common.getScreenHeight
import utils.showSafely
import java.util.Date

class SubscriptionScreen_Fm3 : PresenterActivity<SubscriptionFragmentBinding>(SubscriptionFragmentBinding::inflate) {
    override val shouldMonitorNetwork = true

    val viewModel: SubscriptionViewModel_Fm3 by viewModels()

    private var loadJob: Job? = null

    private var verticalOffset = 0

    private val resultCode: String? by lazy {
        intent.extras?.getString("RESULT_CODE")
    }

    val screenParam: SubscriptionScreenParam? by lazy {
        intent.extras?.getParcelable("screen_param")
    }

    private val promoCodeInteractor: PromoCodeInteractor by lazy {
        PromoCodeInteractor(
            supportFragmentManager,
            "checkout",
            this
        )
    }

    val cardAdapter: SubscriptionCardAdapter_Fm3
            by lazy {
                SubscriptionCardAdapter_Fm3(
                    this,
                    { position -> binding.rvCards.G1(position) }
                ) { creditsCard ->
                    ScreenRouter.showFireDetails(creditsCard, supportFragmentManager)
                    // Set after opening the details, so the tooltip is treated as used from then
                    // on.
                    AppSharedPrefsStore.setTooltipSubscriptionFireDetailsUsed(true)
                }
            }

    private val servicesAdapter: ItemAdapter = ItemAdapter()

    val promotionAdapter: AbiksServiceAdapter_Fm3_Promotion by lazy {
        AbiksServiceAdapter_Fm3_Promotion { service ->
            purchaseService(service)
        }
    }

    /**
     * One-shot flags. The first keeps the default promo option from overriding a later user
     * choice. The second makes the promo auto-scroll happen at most once.
     */
    private var defaultSelectionPending = true
    private var scrollPending = true

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 201) {
                ScreenRouter.openPrivafenClearTask(this)
            }
        }

    private val indicatorViews = ArrayList<MaterialCardView>()

    override fun provideViewModel(): SubscriptionViewModel_Fm3 = viewModel

    override fun setupFragmentResultListeners() {
        supportFragmentManager.setFragmentResultListener("NewPromocodeDialog_request_key_success", this) { _, _ ->
            loadData(true)
        }
        supportFragmentManager.setFragmentResultListener("request_renew_plus", this) { _, _ ->
            binding.root.post { renewPrivafenPlus() }
        }
    }

    private fun setupCardList() {
        val rvCards = binding.rvCards
        rvCards.adapter = cardAdapter
        m_2().b(rvCards)
        val context = binding.root.context
        rvCards.layoutManager = CenterWithAlphaAndScaleLayoutManager_Fm3(context) {
            onCardCentered()
        }
    }

    private fun onCardCentered() {
        val layoutManager = binding.rvCards.layoutManager as LinearLayoutManager
        // Returns -1 when no card is fully visible; getOrNull then yields null and the selection
        // is cleared.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        viewModel.setSelectedCardId(cardAdapter.items.getOrNull(position)?.item?.id)
    }

    private fun updateIndicators() {
        // With zero or one card no indicators are shown. The views are dropped, so a later
        // multi-card update rebuilds them.
        if (cardAdapter.items.size <= 1) {
            binding.indicators.hide()
            binding.indicators.removeAllViews()
            indicatorViews.clear()
            return
        }
        // Indicators are rebuilt only when the card count changes; otherwise the existing views
        // are restyled. CHANGING animates the width switch of the selected indicator.
        if (indicatorViews.size != cardAdapter.items.size) {
            binding.indicators.removeAllViews()
            binding.indicators.layoutTransition = LayoutTransition().apply {
                enableTransitionType(LayoutTransition.CHANGING)
            }
            indicatorViews.clear()
            for (card in cardAdapter.items) {
                val indicator = MaterialCardView(this)
                indicator.radius = 2.dpToPx(this).toFloat()
                indicator.cardElevation = 0f
                indicator.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                ).apply {
                    height = 4.dpToPx(this@SubscriptionScreen_Fm3)
                    width = 8.dpToPx(this@SubscriptionScreen_Fm3)
                    marginStart = 1.dpToPx(this@SubscriptionScreen_Fm3)
                    marginEnd = 1.dpToPx(this@SubscriptionScreen_Fm3)
                }
                indicatorViews.add(indicator)
                binding.indicators.addView(indicator)
            }
        }

        updateSelectedCard()
        updateIndicatorAlpha(getExpandedFraction())
    }

    private fun updateIndicatorAlpha(expandedFraction: Float) {
        val isShown = expandedFraction > 0f && cardAdapter.items.isNotEmpty()
        binding.cardDetailCredits.alpha = if (isShown) expandedFraction else 0f
        // The details block becomes visible as soon as the bar starts expanding, but accepts taps
        // only past half expansion.
        binding.cardDetailCredits.isClickable = expandedFraction > 0.5f && cardAdapter.items.isNotEmpty()

        val shouldShowIndicator = cardAdapter.items.size > 1 && isShown
        binding.indicators.setVisibleIf(shouldShowIndicator)
        binding.indicators.alpha = if (!shouldShowIndicator) 0f else expandedFraction
    }

    private fun updateSelectedCard() {
        val cards = cardAdapter.items.takeIf { it.isNotEmpty() }
        // Throws when no card matches the selected id, like first {} does
        val selectedIndex = cards?.indexOf(cards.first { creditsCard -> creditsCard.item.id == viewModel.selectedCardId })
            ?: 0
        indicatorViews.forEachIndexed { index, view ->
            val isSelected = index == selectedIndex
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // The selected indicator is 16 dp wide against 8 dp for the others. requestLayout
            // applies the new width.
            layoutParams.width = (if (isSelected) 16 else 8).dpToPx(view.context)
            val backgroundColor = if (isSelected) {
                ThemeAttrs.getAccentColor(view.context)
            } else {
                ThemeAttrs.getInactiveColor(view.context)
            }

            view.setCardBackgroundColor(backgroundColor)
            view.requestLayout()
        }
    }

    private fun updateCards() {
        cardAdapter.setCards(viewModel.cards)
        updateIndicatorAlpha(getExpandedFraction())
    }

    fun updatePrivafenPlusOffer(uiMode: BillingDataContainer) {
        binding.privafenPlusOffer.setVisibleIf(
            uiMode !is Corex && viewModel.features.featuresExtended?.privafenPlus != null,
        )
        // The offer is tracked only when it is actually displayed and a card is selected.
        if (binding.privafenPlusOffer.isDisplayed()) {
            viewModel.selectedCardId?.let {
                AnalyticWrapper.trackPrivafenPlusOffer(it)
            }
        }
    }

    fun showServices(services: List<Service>) {
        servicesAdapter.setItems(services)
        binding.abiksService.tvCardTitle.text =
            getString(
                R.string.subscription_promo_label,
                viewModel.recurrentServices.mapNotNull { it.discountBasePercent }.maxOrNull(),
            )
    }

    fun bindAccountHeader(uiMode: BillingDataContainer) {
        val appbar = binding.appbar.show()
        binding.openedTitle.text =
            appbar.getViewString(
                if (uiMode.item.isCorporate) {
                    R.string.account_type_corporate
                } else {
                    R.string.account_type_personal_fm3
                },
            )

        val mainCreditsValue = uiMode.item.actualCreditsCount

        binding.balanceTitle.text =
            if (uiMode.item.useRubles) {
                PriceFormatter.formatRubles(mainCreditsValue)
            } else {
                PriceFormatter.formatCredits(mainCreditsValue)
            }
    }

    fun renderUiMode(uiMode: BillingDataContainer) {
        val promoButton = binding.tvActivatePromo
        // A null or empty promo code both count as no active promo.
        val hasActivePromo = !viewModel.currentUser.activePromocode?.promocode.isNullOrEmpty()
        promoButton.setTextColor(
            getColorStateListCompat(
                if (hasActivePromo) R.color.button_text_color_borderless_green else R.color.blackColor
            )
        )
        promoButton.setText(
            if (hasActivePromo) R.string.btn_already_activated_promo else R.string.subscription_promocode_btn
        )
        bindAccountHeader(uiMode)
        updateCards()
        updateIndicators()
        val blackFridayAvailable = viewModel.features.featuresVariants?.blackFridayAvailable == true
        val springPromotionAvailable = viewModel.features.featuresVariants?.springPromotionAvailable == true

        // A locked account hides the purchase content and returns early. The offer update at the
        // end of this method does not run then. The header and cards above are already updated.
        if (uiMode.item.isLocked(PriceFormatter.isRublesMode())) {
            binding.containerSubscription.hide()
            val llLocked = binding.llLocked.show()
            binding.tvLockedDescription.text = llLocked.getViewString(
                if (PriceFormatter.isRublesMode()) {
                    R.string.subscription_fm3_lock_disable_rub
                } else {
                    R.string.subscription_fm3_lock_enable_rub
                }
            )
            // Measures both views now, so their heights are known for the margin below. For
            // example, a screen height of 2000, an app bar of 400 and a block of 600 give a top
            // margin of 500.
            binding.appbar.measure(-1, -2)
            binding.llLocked.measure(-1, -2)
            // Centers the locked block in the space below the app bar
            binding.llLocked.setMargins(
                top = ((getScreenHeight() - binding.appbar.measuredHeight - binding.llLocked.measuredHeight) / 2)
                    .toMargin()
            )
            binding.btnOpenSettings.makeClickable {
                ScreenRouter.openSettings(this, resultLauncher)
            }
            return
        }

        binding.llLocked.hide()
        binding.containerSubscription.show()
        val recurrentSubtitle = getString(R.string.subscription_subtitle_recurrent_2, formatPeriod(6))
        when (uiMode) {
            is RegularMode -> {
                binding.clPrivafenPlus.setVisibleIf(viewModel.features.userInfo.privafenPlus != null)
                binding.rlRecurrent.hide()
                val abiksService = binding.abiksService
                // The recurrent block shows when there are recurrent services, or when there are
                // no abik services at all. The option toggle needs both lists to be non-empty.
                abiksService.root.setVisibleIf(
                    viewModel.recurrentServices.isNotEmpty() || viewModel.abikServices.isEmpty()
                )
                if (abiksService.root.isDisplayed()) {
                    abiksService.vOptionsHeader.show()
                    abiksService.tvTitle.text = getString(R.string.subscription_title_recurrent_2)
                    abiksService.tvSubtitle.text = getString(R.string.subscription_subtitle_recurrent_1)
                    abiksService.tvDescription.text = recurrentSubtitle
                    val rgOptions = abiksService.rgOptions
                    rgOptions.setVisibleIf(viewModel.recurrentServices.isNotEmpty() && viewModel.abikServices.isNotEmpty())
                    if (rgOptions.isDisplayed()) {
                        rgOptions.setOnCheckedChangeListener { _, checkedId ->
                            when (checkedId) {
                                R.id.rbAbik -> showServices(viewModel.abikServices)
                                R.id.rbRecurrent -> showServices(viewModel.recurrentServices)
                            }
                        }
                        // The listener is set before check(), so this programmatic check already
                        // fills the list with abik services. The flag makes this default apply
                        // only once, so later renders keep the user's choice.
                        if (PromoHelper.isPromo1409Active() && defaultSelectionPending) {
                            rgOptions.check(R.id.rbAbik)
                            defaultSelectionPending = false
                        }
                    }
                    val clPromo1409 = binding.abiksService.clPromo1409.setVisibleIf(
                        abiksService.rgOptions.isDisplayed() && PromoHelper.isPromo1409Active()
                    )
                    if (clPromo1409.isDisplayed()) {
                        // While the promo is active, a percent is required; a null value throws
                        // here.
                        val percent = requireNotNull(PromoHelper.promo1409?.percent)
                        binding.abiksService.tvPromo1409Label.text = getString(
                            R.string.subscription_promo1409_label,
                            percent,
                            DateUtils2.formatDateString(PromoHelper.promo1409?.dateEnd, "dd.MM")
                        )
                    }
                    // The generic promo label and the promo1409 label are mutually exclusive. The
                    // wrapper below is shown if either one is.
                    binding.abiksService.clPromoLabel.setVisibleIf(
                        abiksService.rgOptions.isDisplayed() &&
                            viewModel.recurrentServices.any { it.discountBasePercent != null } &&
                            !binding.abiksService.clPromo1409.isDisplayed()
                    )
                    binding.abiksService.flPromoLabels.setVisibleIf(
                        binding.abiksService.clPromoLabel.isDisplayed() || binding.abiksService.clPromo1409.isDisplayed()
                    )
                    // && binds tighter than ||. The recurrent list is shown when the adapter is
                    // empty, or when its option is checked but another list is displayed. The abik
                    // list follows the same rule. When neither condition holds, the adapter is
                    // left alone, so renders don't reset the list.
                    if (viewModel.recurrentServices.isNotEmpty() && servicesAdapter.items.isEmpty() ||
                        abiksService.rgOptions.checkedRadioButtonId == R.id.rbRecurrent &&
                        servicesAdapter.items != viewModel.recurrentServices
                    ) {
                        showServices(viewModel.recurrentServices)
                    } else if (viewModel.abikServices.isNotEmpty() && servicesAdapter.items.isEmpty() ||
                        abiksService.rgOptions.checkedRadioButtonId == R.id.rbAbik &&
                        servicesAdapter.items != viewModel.abikServices
                    ) {
                        showServices(viewModel.abikServices)
                    }
                    val param = screenParam
                    if (param != null && param.scrollToPromo && PromoHelper.isPromo1409Active() && scrollPending) {
                        if (abiksService.clPromo1409.isDisplayed()) {
                            // The flag is cleared before scheduling, so later renders don't queue
                            // another scroll.
                            scrollPending = false
                            binding.scrollView.postDelayed({ scrollToServices() }, 500L)
                        }
                    }
                }
                binding.blackFridayPromotion.root.setVisibleIf(viewModel.abikServices.isNotEmpty() && blackFridayAvailable)
                binding.springPromotion.root.setVisibleIf(viewModel.abikServices.isNotEmpty() && springPromotionAvailable)
                promotionAdapter.submitList(viewModel.abikServices)
            }
            is RecurrentMode -> {
                binding.clPrivafenPlus.setVisibleIf(viewModel.features.userInfo.privafenPlus != null)
                binding.rlRecurrent.show()
                // Credits shown are the package credits plus cashback, e.g. 100 + 20 = 120. A null
                // cashback counts as 0.
                val recurrentCredits = uiMode.item.recurrent?.service?.let { service ->
                    service.credits + (service.actualCashback ?: 0)
                }
                // Recurrent mode requires a next payment date; without one this throws.
                val nextPaymentDate = requireNotNull(uiMode.item.recurrent?.nextPaymentDate)
                binding.tvRecurrentSubtitle.text = getString(
                    R.string.subscription_fm3_recurrent_subtitle,
                    recurrentCredits,
                    DateUtils2.reformatDate(nextPaymentDate, "yyyy-MM-dd HH:mm", "d MMMM")
                )
                val abiksService = binding.abiksService
                abiksService.tvTitle.text = getString(R.string.subscription_title_abik)
                val services = viewModel.availableServices ?: emptyList()
                abiksService.tvSubtitle.text = getString(
                    if (services.all { it.actualCashback != null }) {
                        R.string.subscription_subtitle_abik
                    } else {
                        R.string.subscription_subtitle_recurrent_1
                    }
                )
                abiksService.tvDescription.text = recurrentSubtitle
                listOf(abiksService.vOptionsHeader, abiksService.rgOptions, abiksService.flPromoLabels).hideAll()
                // The regular list is used only when no promotion is on. Otherwise the promotion
                // adapter receives the services below.
                abiksService.root.setVisibleIf(
                    !viewModel.availableServices.isNullOrEmpty() && !blackFridayAvailable && !springPromotionAvailable
                )
                binding.blackFridayPromotion.root.setVisibleIf(
                    !viewModel.availableServices.isNullOrEmpty() && blackFridayAvailable
                )
                binding.springPromotion.root.setVisibleIf(
                    !viewModel.availableServices.isNullOrEmpty() && springPromotionAvailable
                )
                viewModel.availableServices?.let { list ->
                    if (!blackFridayAvailable && !springPromotionAvailable) {
                        servicesAdapter.setItems(list)
                    } else {
                        promotionAdapter.submitList(list)
                    }
                }
            }
            is Corex -> {
                // Corex mode hides every purchase and subscription block.
                binding.rlRecurrent.hide()
                binding.abiksService.root.hide()
                binding.clPrivafenPlus.hide()
                binding.blackFridayPromotion.root.hide()
                binding.springPromotion.root.hide()
            }
        }
        updatePrivafenPlusOffer(uiMode)
    }

    private fun scrollToServices() {
        // Runs from a delayed post, so the screen may already be finishing by then.
        if (isFinishing) {
            return
        }
        val servicesLocation = IntArray(2)
        binding.abiksService.root.getLocationOnScreen(servicesLocation)
        val scrollLocation = IntArray(2)
        binding.scrollView.getLocationOnScreen(scrollLocation)
        // Converts the block's screen position into a scroll position inside the scroll view. For
        // example, a block at 1500, the view top at 200 and a current scrollY of 300 give 1600.
        val targetY = servicesLocation[1] - scrollLocation[1] + binding.scrollView.scrollY
        binding.scrollView.smoothScrollTo(0, targetY)
    }

    private fun getExpandedFraction(): Float {
        val totalScrollRange = binding.appbar.totalScrollRange
        if (totalScrollRange == 0) {
            return 1f
        }
        // Maps the app bar offset to 1 when expanded and 0 when collapsed. With a scroll range of
        // 200 and an offset of -50, this gives 1 - 0.25 = 0.75. A zero range returns 1 early,
        // which avoids dividing by zero.
        return 1 - verticalOffset / -totalScrollRange.toFloat()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorCompat(R.color.greyScale_5)
        // DISAPPEARING animates blocks as they are hidden between modes.
        binding.containerSubscription.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.DISAPPEARING)
        }
        binding.llBottomWrapper.applyRoundedClipBottom(30.dpToPx(this))
        setupCardList()

        viewModel.initialize()
        binding.abiksService.packagesList.adapter = servicesAdapter
        // Every Service row gets a holder whose tap starts a purchase of that service.
        servicesAdapter.register(
            Service::class.java,
            { itemView, root ->
                ServiceItemViewHolder(itemView, root, onClick = { service -> purchaseService(service) })
            },
            {
                ItemSubscriptionFm3Binding.inflate(
                    LayoutInflater.from(this),
                    binding.abiksService.packagesList,
                    false
                )
            }
        )

        binding.cardDetailCredits.makeClickable {
            ScreenRouter.openDetailedCredits(this)
            AnalyticWrapper.trackCreditsDetailsClick()
        }

        binding.rlActivatePromo.makeClickable { showPromoCodeInput() }
        binding.ibClose.apply {
            setOnClickListener { finish() }
            stateListAnimator = null
        }
        binding.rlRecurrent.makeClickable {
            ScreenRouter.openManageSubscription(this)
        }

        binding.appbar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                this.verticalOffset = verticalOffset
                // Same fraction as getExpandedFraction, computed from the fresh offset. The cards
                // fade out while the closed title fades in by the complementary amount.
                val alpha = 1 - verticalOffset.toFloat() / -appBarLayout.totalScrollRange
                binding.rvCards.alpha = alpha
                binding.closedTitle.alpha = 1 - alpha
                updateIndicatorAlpha(alpha)
            }
        )

        // Pull-to-refresh may start only when the scroll view is at its top and the app bar is
        // fully expanded (offset 0).
        binding.refreshLayoutView.setOnChildScrollUpCallback { _, _ ->
            binding.scrollView.canScrollVertically(-1) || verticalOffset != 0
        }

        // These flags are read once, at creation. The same adapter serves whichever promotion list
        // is enabled.
        if (viewModel.features.featuresVariants?.blackFridayAvailable == true) {
            binding.blackFridayPromotion.rvPromoOffers.adapter = promotionAdapter
        }
        if (viewModel.features.featuresVariants?.springPromotionAvailable == true) {
            binding.springPromotion.rvPromoOffers.adapter = promotionAdapter
        }

        binding.refreshLayoutView.setOnRefreshListener {
            loadData(true)
            // The spinner is cleared at once; it does not track when the load finishes.
            binding.refreshLayoutView.isRefreshing = false
        }

        updatePrivafenPlus()
        loadData(false)
        // Handled on the next pass of the main queue, after the views are attached.
        binding.root.post { ScreenRouter.showCancelSubscriptionSuccess(this, intent) }
    }

    private fun loadData(forced: Boolean = false) {
        // Calls made while a load is still running are dropped, forced or not. A forced reload
        // requested mid-load does not run after it.
        if (loadJob?.isActive == true) {
            return
        }

        loadJob = viewModel.loadData(forced).onEach { state ->
            handleResponse(state, false, forced = forced) { _, _ ->
                showMessage(UNKNOWN_ERROR_MSG, true)
            }
        }.launchIn(lifecycleScope)
    }

    private fun applyPromoCode(promoCode: String) {
        promoCodeInteractor.applyPromoCode(promoCode, fragmentManager = supportFragmentManager)
    }

    private fun showRecurrentCheckDialog() {
        val message = PrivafenApp.context.getString(R.string.dialog_check_user_recurent_message)
        val cancelButton = DialogButton(PrivafenApp.context.getString(R.string.dialog_btn_cancel)) {}
        val okButton = DialogButton(PrivafenApp.context.getString(R.string.dialog_check_user_recurent_btn_ok)) {
            ScreenRouter.openManageSubscription(this)
        }
        val dialog = DialogHelper.createDialog(null, message, okButton, cancelButton)
        dialog.showSafely(supportFragmentManager, "")
    }

    private fun showPromoCodeInput() {
        promoCodeInteractor.showPromoCodeDialog()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent return the new intent before the cancel result is handled.
        setIntent(intent)
        binding.root.post { ScreenRouter.showCancelSubscriptionSuccess(this, intent) }
    }

    override fun onNetworkRestored() {
        super.onNetworkRestored()
        loadData()
    }

    fun createSubscriptionPayment(serviceItem: Service): AbstractPaymentData {
        AnalyticWrapper.trackSubscriptionCheckout()
        // May be null; it is passed to addMonths as is.
        val nextPaymentDate = presenter().userProfile().getUserDataHelper().getPersonalDataRecurrent()?.nextPaymentDate
        val payData =
            SubscriptionData(
                credits = serviceItem.credits,
                price = serviceItem.actualPrice,
            )

        payData.activationDate = DateUtils2.getTodayIsoDate()
        payData.serviceId = serviceItem.id
        // Users who already have a personal recurrent subscription get the with-recurrent payment
        // type.
        payData.paymentType =
            if (viewModel.userData.havePersonalSubscriptionRecurrent()) {
                PaymentTypes.withRecurrent()
            } else {
                PaymentTypes.regular()
            }
        payData.transientData.cashbackDefault = serviceItem.cashbackDefault
        payData.transientData.cashbackWithBonus = serviceItem.cashbackWithBonus
        payData.transientData.discountBasePercent = serviceItem.discountBasePercent
        payData.refillEventData =
            RefillEventData(
                origin = "checkout",
                price = serviceItem.actualPrice.toFloat(),
                actualPrice = serviceItem.price,
                credits = serviceItem.credits,
                shift = serviceItem.shiftNextPaymentMonths ?: 0,
                dueDate = DateUtils2
                    .addMonths(
                        nextPaymentDate,
                        serviceItem.shiftNextPaymentMonths ?: 0,
                    ),
                month = if ((serviceItem.shiftNextPaymentMonths ?: 0) > 1) 1 else 0,
                promoCodeCode = viewModel.features.userInfo.activePromocode?.promocode,
                promoCodeCredits = serviceItem.credits,
                promoCodeDiscount = serviceItem.actualPrice.toFloat(),
            )
        return payData
    }

    fun createRecurrentPaymentData(serviceItem: Service): AbstractPaymentData {
        AnalyticWrapper.trackRecurrentCheckout()
        val nextPaymentDate =
            presenter().userProfile().getUserDataHelper().getPersonalDataRecurrent()?.nextPaymentDate

        return RecurentCardData(
            recurentEventData =
                RecurentEventData(
                    origin = "checkout",
                    shift = serviceItem.shiftNextPaymentMonths ?: 0,
                    dueDate =
                        DateUtils2.addMonths(
                            nextPaymentDate,
                            serviceItem.shiftNextPaymentMonths
                                ?: 0,
                        ),
                    promoCodeCode = viewModel.features.userInfo.activePromocode?.promocode,
                ),
            actualPrice = serviceItem.actualPrice,
            package_ = serviceItem.price,
            packageForRecurrent =
            serviceItem.priceForRecurrent,
            credits = serviceItem.credits,
            recurrentUsed =
            SubDrawTypeNow.name,
        ).apply {
            serviceId = serviceItem.id.toString()
            transientData.cashbackDefault = serviceItem.cashbackDefault
            transientData.cashbackWithBonus =
                serviceItem.cashbackWithBonus
            transientData.discountBasePercent =
                serviceItem.discountBasePercent
        }
    }

    fun purchaseService(serviceItem: Service) {
        val paymentData =
            if (serviceItem.hasSubscription == true) {
                createRecurrentPaymentData(serviceItem)
            } else {
                createSubscriptionPayment(serviceItem)
            }

        presenter().pay(paymentData) { result, _ ->
            proceedAfterPayment(result) {
                ScreenRouter.showSuccessPayment(
                    supportFragmentManager,
                    SuccessPaymentScreenParam(SuccessPaymentBottomDialog.Companion.State.Default, result)
                )
                loadData(true)
            }
        }
    }

    fun renewPrivafenPlus() {
        // Without an existing subscription there is nothing to renew.
        val privafenPlus = viewModel.features.userInfo.privafenPlus ?: return
        presenter().pay(PrivafenPlusPayData(price = privafenPlus.nextMonthPrice, renew = true)) { paymentData, _ ->
            proceedAfterPayment(paymentData) {
                ScreenRouter.showSuccessPayment(
                    supportFragmentManager,
                    SuccessPaymentScreenParam(SuccessPaymentBottomDialog.Companion.State.PrivafenPlus, paymentData)
                )
                loadData(true)
            }
        }
    }

    fun updatePrivafenPlus() {
        val privafenPlus = viewModel.features.userInfo.privafenPlus
        if (privafenPlus != null) {
            // An existing subscription replaces the purchase offer, so the offer view is reset
            // first.
            binding.privafenPlusOffer.reset()
            val clPrivafenPlus = binding.clPrivafenPlus
            binding.tvPrivafenPlusDescription.text =
                if (privafenPlus.type.isCashbackType) {
                    getString(
                        R.string.privafen_plus_cashback_for_month,
                        DateUtils2.formatDate(Date(), DateUtils2.monthPattern)
                    )
                } else if (privafenPlus.isActive) {
                    clPrivafenPlus.getViewString(R.string.privafen_plus_booking_discount)
                } else {
                    getString(R.string.privafen_plus_booking_discount_disabled, privafenPlus.cashback)
                }
            val cashbackView = binding.tvPrivafenPlusCashback
            cashbackView.setVisibleIf(privafenPlus.type.isCashbackType)
            if (cashbackView.isDisplayed()) {
                cashbackView.text = PriceFormatter.formatRubles(privafenPlus.currentMonthCashback ?: 0) + " "
            }
            if (!privafenPlus.isActive) {
                if (privafenPlus.nextPaymentDate != null) {
                    val endDateView = binding.tvPrivafenPlusEndDate.show()
                    val nextPaymentDate = requireNotNull(privafenPlus.nextPaymentDate)
                    endDateView.text = getString(
                        R.string.privafen_plus_cashback_end_date,
                        DateUtils2.reformatDate(nextPaymentDate, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy")
                    )
                } else {
                    binding.tvPrivafenPlusEndDate.hide()
                }
                val actionView = binding.tvPrivafenPlusAction
                actionView.text = actionView.getViewString(R.string.privafen_plus_cashback_action_renew)
                binding.tvPrivafenPlusAction.setOnClickListener { renewPrivafenPlus() }
                // Tapping the card does the same as tapping the renew action.
                binding.clPrivafenPlus.setOnClickListener { binding.tvPrivafenPlusAction.callOnClick() }
                binding.tvPrivafenPlusAction.show()
            } else {
                listOf(binding.tvPrivafenPlusEndDate, binding.tvPrivafenPlusAction).hideAll()
                binding.clPrivafenPlus.setOnClickListener {
                    // An active subscription sends a zero-price pay request flagged manage on tap;
                    // its result is ignored.
                    presenter().pay(PrivafenPlusPayData(price = 0.0, manage = true)) { _, _ -> }
                }
            }
            return
        }
        // The offer is set up only when the extended features carry an offer; otherwise it is
        // reset.
        if (viewModel.features.featuresExtended?.privafenPlus != null) {
            binding.privafenPlusOffer.setup { price ->
                viewModel.selectedCardId?.let {
                    AnalyticWrapper.trackPrivafenPlusPurchase(it)
                }
                presenter().pay(PrivafenPlusPayData(price = price.toDouble())) { paymentData, _ ->
                    proceedAfterPayment(paymentData) {
                        ScreenRouter.showSuccessPayment(
                            supportFragmentManager,
                            SuccessPaymentScreenParam(SuccessPaymentBottomDialog.Companion.State.PrivafenPlus, paymentData)
                        )
                        loadData(true)
                    }
                }
            }
        } else {
            binding.privafenPlusOffer.reset()
        }
    }

    private fun proceedAfterPayment(
        paymentData: AbstractPaymentData,
        action: () -> Unit,
    ) {
        // The purchase is tracked before the liveness check, so it is recorded even if the screen
        // is gone.
        Analytic.trackPurchase(getPaymentTypeName(paymentData), viewModel.features.isFirstBuy)
        // When the screen was opened with a RESULT_CODE, that code goes to the result listener and
        // the screen closes instead of showing success.
        if (!isAlive() || finishWithResultCode()) {
            return
        }
        action()
    }

    private fun finishWithResultCode(): Boolean {
        val code = resultCode
        if (code != null) {
            SubscriptionScreen.resultListener.onResult(code)
            finish()
            return true
        }
        return false
    }

    override fun onError(message: String) {
        if (isAlive()) {
            showError(null, message)
        }
    }

    override fun showError(
        title: String?,
        message: String?,
    ) {
        // A null message falls back to UNKNOWN_ERROR_MSG and a null title to the generic error
        // title.
        val description = message ?: UNKNOWN_ERROR_MSG
        showErrorDialogFragment(
            description,
            title ?: getString(R.string.error_title),
        )
    }

    private fun showMessage(
        message: String,
        isError: Boolean,
    ) {
        SnackbarHelper.showSnackbar(
            binding.root,
            message,
            colorResId = if (isError) R.color.red else R.color.blackColor,
            verticalOffset = resources.getDimension(R.dimen.bottom_sheet_dialog_top_offset),
        )
    }

    override fun onScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            SubscriptionViewModel_Fm3.deeplinkFlow().collect { promoCode ->
                applyPromoCode(promoCode)
            }
        }

        lifecycleScope.launch {
            FilterEvents.getScheduleRefresh()
                .drop(1)
                .collect {
                    loadData(true)
                }
        }

        viewModel.uiMode.observe(this) { uiMode ->
            binding.root.postDelayed({
                if (uiMode != null) {
                    renderUiMode(uiMode)
                } else {
                    finish()
                }
            }, 100L)
        }

        lifecycleScope.launch {
            promoCodeInteractor.resultFlow
                .onEach {
                    // Every promo code result forces a reload, bypassing cache but not an active
                    // load.
                    loadData(true)
                }
                .launchIn(this@SubscriptionScreen_Fm3.lifecycleScope)
        }
    }

    companion object
}
