/*
 * Renders a subscription and billing screen as an activity. A view model supplies billing items,
 * service lists and load state, and the activity turns them into a snapping card list with page
 * dots, a collapsing header, service package lists and a Plus block. Data arrives through
 * loadData, whose flow states go to handleResponse, and through selectedItemLiveData, which after
 * a 100 ms delay either calls renderUiMode or finishes the screen on null. Purchases start from
 * adapter clicks, build payment data and go through presenter().pay; proceedAfterPayment then
 * either finishes with a stored result code or shows success and forces a reload. The app bar
 * offset is cached in verticalOffset and shared by alpha fading, dot visibility and
 * pull-to-refresh gating.
 */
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
import androidx.recyclerview.widget.LinearSnapHelper
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import ui.binding.ItemSubscriptionFm3Binding
import ui.binding.SubscriptionFragmentBinding
import app.dialog.DialogButton
import app.theme.ThemeAttrs
import app.theme.removeCornersTop as applyRoundedClipBottom
import ru.privafen.ui.dpToPx
import app.theme.getColorCompat
import app.theme.getColorStateListCompat
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show
import ru.privafen.ui.pxToDp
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
import app.ui.common.PluralResources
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
import app.ui.common.DateUtils
import ru.dalsania.privafen.ui.main.payment.PaymentTypes
import app.ui.common.SnackbarHelper
import app.ui.common.toAnalyticPayment
import app.ui.common.getScreenHeight
import app.dialog.DialogFactory
import java.util.Date
import app.ui.common.showIfNotShown

class SubscriptionScreen_Fm3 : PresenterActivity<SubscriptionFragmentBinding>(SubscriptionFragmentBinding::inflate) {
    /**
     * Returns true so the base activity watches the network; the onNetworkAvailable override below
     * then reloads data without forcing.
     */
    override fun shouldMonitorNetwork() = true

    override val viewModel: SubscriptionViewModel_Fm3 by viewModels()

    /**
     * Handle of the running load collection; loadData starts nothing new while this is still
     * active, so repeated refresh triggers do not stack collectors.
     */
    private var loadJob: Job? = null

    /**
     * Last offset reported by the app bar listener: 0 when fully expanded, going negative down to
     * minus totalScrollRange as it collapses.
     */
    private var verticalOffset = 0

    /**
     * Read once from the launching intent; when present, a successful payment emits it to
     * SubscriptionScreen.promoCodeEventsFlow and closes the screen instead of showing the success
     * dialog.
     */
    private val resultCode: String? by lazy {
        intent.extras?.getString("RESULT_CODE")
    }

    /**
     * Parsed once from the launching intent; its needScrollToPromo1409 flag asks renderUiMode for
     * a single delayed scroll to the services block.
     */
    val screenParam: SubscriptionScreenParam? by lazy {
        intent.extras?.getParcelable("screen_param")
    }

    /**
     * Created on first use with the source tag "checkout"; onScopeReady forces a reload on each of
     * its viewState emissions.
     */
    private val promoCodeInteractor: PromoCodeInteractor by lazy {
        PromoCodeInteractor(
            supportFragmentManager,
            "checkout",
            this
        )
    }

    val cardAdapter: SubscriptionCardAdapter_Fm3
            by lazy {
                // The first callback smoothly scrolls the card list to a position the adapter
                // passes; the second opens fire details for a card and marks that tooltip as used
                // in shared prefs.
                SubscriptionCardAdapter_Fm3(
                    this,
                    { position -> binding.rvServiceCard.smoothScrollToPosition(position) }
                ) { creditsCard ->
                    ScreenRouter.showFireDetails(creditsCard, supportFragmentManager)
                    AppSharedPrefsStore.setTooltipSubscriptionFireDetailsUsed(true)
                }
            }

    /**
     * Bound to Service rows in onViewCreated; renderUiMode compares its current items with the
     * view model lists to decide whether to resubmit.
     */
    private val servicesAdapter: ItemAdapter = ItemAdapter()

    /**
     * Shared by the black friday and spring promotion blocks; a click on any service starts
     * purchaseService.
     */
    val promotionAdapter: AbiksServiceAdapter_Fm3_Promotion by lazy {
        AbiksServiceAdapter_Fm3_Promotion { service ->
            purchaseService(service)
        }
    }

    /**
     * One-shot flags: the default radio selection and the delayed scroll each happen at most once
     * per activity instance, even though renderUiMode runs on every data update.
     */
    private var defaultSelectionPending = true
    private var scrollPending = true

    /**
     * Launcher for the settings screen opened from the locked state; when the result code is 201,
     * ScreenRouter.openPrivafenClearTask is called.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 201) {
                ScreenRouter.openPrivafenClearTask(this)
            }
        }

    /**
     * Dots in card order; updateIndicators rebuilds them only when their count differs from the
     * card count, and updateSelectedCard restyles them by index.
     */
    private val indicatorViews = ArrayList<MaterialCardView>()

    override fun provideViewModel(): SubscriptionViewModel_Fm3 = viewModel

    /**
     * Both listeners live on the activity fragment manager: a successful promo code dialog forces
     * a reload, and a renew request posts renewPrivafenPlus to the root view so it runs on a later
     * message-loop pass rather than inside the result callback.
     */
    private fun setupFragmentResultListeners() {
        supportFragmentManager.setFragmentResultListener("NewPromocodeDialog_request_key_success", this) { _, _ ->
            loadData(true)
        }
        supportFragmentManager.setFragmentResultListener("request_renew_plus", this) { _, _ ->
            binding.root.post { renewPrivafenPlus() }
        }
    }

    /**
     * Attaches the card adapter, a LinearSnapHelper so flings settle on a single card, and a
     * custom layout manager whose callback fires onCardCentered.
     */
    private fun setupCardList() {
        val rvCards = binding.rvServiceCard
        rvCards.adapter = cardAdapter
        LinearSnapHelper().attachToRecyclerView(rvCards)
        val context = binding.root.context
        rvCards.layoutManager = CenterWithAlphaAndScaleLayoutManager_Fm3(context) {
            onCardCentered()
        }
    }

    /**
     * Maps the fully visible card back to its billing id and stores it in viewModel.promocode;
     * findFirstCompletelyVisibleItemPosition gives -1 when no card is fully visible, getOrNull(-1)
     * yields null, and the stored id becomes null.
     */
    private fun onCardCentered() {
        val layoutManager = binding.rvServiceCard.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        viewModel.promocode = cardAdapter.items.getOrNull(position)?.billingData?.id
    }

    /**
     * With zero or one card the dots are hidden and removed. Otherwise views are recreated only
     * when counts differ, e.g. going from 3 cards to 4 rebuilds all four, while an update that
     * keeps 3 cards reuses the existing dots; selection and alpha are refreshed either way.
     */
    private fun updateIndicators() {
        if (cardAdapter.items.size <= 1) {
            binding.pagerDots.hide()
            binding.pagerDots.removeAllViews()
            indicatorViews.clear()
            return
        }
        if (indicatorViews.size != cardAdapter.items.size) {
            binding.pagerDots.removeAllViews()
            // The CHANGING transition animates the size change when updateSelectedCard widens the
            // selected dot.
            binding.pagerDots.layoutTransition = LayoutTransition().apply {
                enableTransitionType(LayoutTransition.CHANGING)
            }
            indicatorViews.clear()
            for (card in cardAdapter.items) {
                val indicator = MaterialCardView(this)
                // Each dot starts 8 dp wide and 4 dp tall with 1 dp side margins and a 2 dp corner
                // radius; the selected one is widened to 16 dp afterwards.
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
                binding.pagerDots.addView(indicator)
            }
        }

        updateSelectedCard()
        updateIndicatorAlpha(getExpandedFraction())
    }

    /**
     * Ties the credit details button and the dots to how expanded the app bar is. E.g. a fraction
     * of 0.4 shows details at alpha 0.4 but leaves them unclickable, since clicks need more than
     * 0.5; with no cards they stay transparent. Dots also need more than one card.
     */
    private fun updateIndicatorAlpha(expandedFraction: Float) {
        val isShown = expandedFraction > 0f && cardAdapter.items.isNotEmpty()
        binding.cardDetailCredits.alpha = if (isShown) expandedFraction else 0f
        binding.cardDetailCredits.isClickable = expandedFraction > 0.5f && cardAdapter.items.isNotEmpty()

        val shouldShowIndicator = cardAdapter.items.size > 1 && isShown
        binding.pagerDots.setVisibleIf(shouldShowIndicator)
        binding.pagerDots.alpha = if (!shouldShowIndicator) 0f else expandedFraction
    }

    private fun updateSelectedCard() {
        // An empty card list turns into null through takeIf, and the elvis operator then selects
        // index 0.
        val cards = cardAdapter.items.takeIf { it.isNotEmpty() }
        // Throws when no card matches the selected id, like first {} does
        val selectedIndex = cards?.indexOf(cards.first { creditsCard -> creditsCard.billingData.id == viewModel.promocode })
            ?: 0
        // The selected dot becomes 16 dp and accent coloured, the others 8 dp in the inactive
        // colour; requestLayout applies the mutated layout params.
        indicatorViews.forEachIndexed { index, view ->
            val isSelected = index == selectedIndex
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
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

    /**
     * Pushes the view model billing items into the adapter, then reapplies alpha so the details
     * button and dots match the new card count.
     */
    private fun updateCards() {
        cardAdapter.setItems(viewModel.billingItems)
        updateIndicatorAlpha(getExpandedFraction())
    }

    /**
     * The offer shows only for non-corporate items when extended features carry a Plus entry; a
     * visible offer is tracked with the current promocode value, and nothing is tracked when that
     * value is null.
     */
    fun updatePrivafenPlusOffer(uiMode: BillingDataContainer) {
        binding.privafenPlusOffer.setVisibleIf(
            uiMode !is CorporateBillingItem && viewModel.userProfileStorage.getFeaturesExtended()?.privafenPlus != null,
        )
        if (binding.privafenPlusOffer.isVisible) {
            viewModel.promocode?.let {
                AnalyticWrapper.trackPrivafenPlusOffer(it)
            }
        }
    }

    /**
     * The label always takes the highest discountBasePercent among subscribed services, whichever
     * list was submitted; with no discounts, maxOrNull passes null as the format argument.
     */
    fun showServices(services: List<Service>) {
        servicesAdapter.submitList(services)
        binding.services.promoLabelText.text =
            getString(
                R.string.subscription_promo_label,
                viewModel.getSubscribedServices().mapNotNull { it.discountBasePercent }.maxOrNull(),
            )
    }

    /**
     * Shows the app bar and fills in the account type and credit total, formatted as rubles or
     * credits by the item's useRubles flag.
     */
    fun bindAccountHeader(uiMode: BillingDataContainer) {
        val appbar = binding.appBar.show()
        binding.tvHeaderType.text =
            appbar.getViewString(
                if (uiMode.billingData.isCorporate()) {
                    R.string.account_type_corporate
                } else {
                    R.string.account_type_personal_fm3
                },
            )

        val mainCreditsValue = uiMode.billingData.actualCreditsCount

        binding.tvHeaderCredits.text =
            if (uiMode.billingData.useRubles) {
                PriceFormatter.formatRubles(mainCreditsValue)
            } else {
                PriceFormatter.formatCredits(mainCreditsValue)
            }
    }

    /**
     * Main render, re-run for each selected item. Header, cards and dots are refreshed first, so
     * they reflect new data even in the locked state, which returns early. Otherwise the branch on
     * the item subtype decides which service and promotion blocks appear, and the Plus offer is
     * refreshed last.
     */
    fun renderUiMode(uiMode: BillingDataContainer) {
        val promoButton = binding.tvSubPromoTitle
        // A non-empty active promo code switches the button to green already-activated text; a
        // null or empty code keeps the default text and black colour.
        val hasActivePromo = !viewModel.currentUserInfo.activePromocode?.promocode.isNullOrEmpty()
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
        val blackFridayAvailable = viewModel.userProfileStorage.getFeaturesVariants()?.blackFridayAvailable == true
        val springPromotionAvailable = viewModel.userProfileStorage.getFeaturesVariants()?.springPromotionAvailable == true

        // Locked state hides the bottom content and shows an unlock explanation whose text depends
        // on whether rubles mode is on.
        if (uiMode.billingData.isLocked(PriceFormatter.isRublesMode())) {
            binding.llBottom.hide()
            val llLocked = binding.llLocked.show()
            binding.tvLockSubtitle.text = llLocked.getViewString(
                if (PriceFormatter.isRublesMode()) {
                    R.string.subscription_fm3_lock_disable_rub
                } else {
                    R.string.subscription_fm3_lock_enable_rub
                }
            )
            // Measured explicitly so that measuredHeight holds values for the margin calculation
            // just below.
            binding.appBar.measure(-1, -2)
            binding.llLocked.measure(-1, -2)
            // Centers the locked block in the space below the app bar
            binding.llLocked.setMargins(
                top = ((getScreenHeight() - binding.appBar.measuredHeight - binding.llLocked.measuredHeight) / 2)
                    .pxToDp()
            )
            // Settings open through resultLauncher so its result handler runs when the user comes
            // back.
            binding.btnOpenSettings.setOnClickListenerWithDebounce {
                ScreenRouter.openSettings(this, resultLauncher)
            }
            return
        }

        binding.llLocked.hide()
        binding.llBottom.show()
        // Second subtitle with a plural count of 6 months, shared by the plain and recurrent
        // branches.
        val recurrentSubtitle = getString(R.string.subscription_subtitle_recurrent_2, PluralResources.formatWithCount(R.plurals.months, 6))
        when (uiMode) {
            is PlainBillingItem -> {
                binding.clPlusInfo.setVisibleIf(viewModel.userProfileStorage.getUserInfo().privafenPlus != null)
                binding.rlRecurrent.hide()
                val abiksService = binding.services
                // Services block shows when the user has subscribed services or has no
                // unsubscribed ones; e.g. 0 subscribed and 2 unsubscribed hides it, leaving those
                // to the promotion adapter below.
                abiksService.root.setVisibleIf(
                    viewModel.getSubscribedServices().isNotEmpty() || viewModel.getUnsubscribedServices().isEmpty()
                )
                if (abiksService.root.isVisible) {
                    abiksService.title2Text.show()
                    abiksService.title1Text.text = getString(R.string.subscription_title_recurrent_2)
                    abiksService.subtitle1Text.text = getString(R.string.subscription_subtitle_recurrent_1)
                    abiksService.subtitle2Text.text = recurrentSubtitle
                    val rgOptions = abiksService.optionsGroup
                    // The radio group appears only when both lists are non-empty; switching
                    // buttons swaps which list the adapter shows.
                    rgOptions.setVisibleIf(viewModel.getSubscribedServices().isNotEmpty() && viewModel.getUnsubscribedServices().isNotEmpty())
                    if (rgOptions.isVisible) {
                        rgOptions.setOnCheckedChangeListener { _, checkedId ->
                            when (checkedId) {
                                R.id.rbAbik -> showServices(viewModel.getUnsubscribedServices())
                                R.id.rbRecurrent -> showServices(viewModel.getSubscribedServices())
                            }
                        }
                        // While a promo is active, the first render preselects rbAbik, which
                        // through the listener shows unsubscribed services; clearing the flag
                        // keeps later renders from overriding the user's choice.
                        if (PromoHelper.isPromoActive() && defaultSelectionPending) {
                            rgOptions.check(R.id.rbAbik)
                            defaultSelectionPending = false
                        }
                    }
                    val clPromo1409 = binding.services.promo1409Container.setVisibleIf(
                        abiksService.optionsGroup.isVisible && PromoHelper.isPromoActive()
                    )
                    if (clPromo1409.isVisible) {
                        // requireNotNull throws if an active promo carries no percent; the end
                        // date is shown as day and month.
                        val percent = requireNotNull(PromoHelper.getPromo()?.percent)
                        binding.services.promo1409Text.text = getString(
                            R.string.subscription_promo1409_label,
                            percent,
                            DateUtils.formatServerDateTime(PromoHelper.getPromo()?.dateEnd, "dd.MM")
                        )
                    }
                    // The discount label and the promo 1409 banner exclude each other, and their
                    // shared frame shows when either is visible.
                    binding.services.promoLabelContainer.setVisibleIf(
                        abiksService.optionsGroup.isVisible &&
                            viewModel.getSubscribedServices().any { it.discountBasePercent != null } &&
                            !binding.services.promo1409Container.isVisible
                    )
                    binding.services.promoLabelFrame.setVisibleIf(
                        binding.services.promoLabelContainer.isVisible || binding.services.promo1409Container.isVisible
                    )
                    // Since && binds tighter than ||, subscribed services are shown when the
                    // adapter is empty and that list has items, or when rbRecurrent is checked and
                    // the adapter holds something else; the unsubscribed list follows the same
                    // rule with rbAbik. A matching adapter is left as is.
                    if (viewModel.getSubscribedServices().isNotEmpty() && servicesAdapter.getItems().isEmpty() ||
                        abiksService.optionsGroup.checkedRadioButtonId == R.id.rbRecurrent &&
                        servicesAdapter.getItems() != viewModel.getSubscribedServices()
                    ) {
                        showServices(viewModel.getSubscribedServices())
                    } else if (viewModel.getUnsubscribedServices().isNotEmpty() && servicesAdapter.getItems().isEmpty() ||
                        abiksService.optionsGroup.checkedRadioButtonId == R.id.rbAbik &&
                        servicesAdapter.getItems() != viewModel.getUnsubscribedServices()
                    ) {
                        showServices(viewModel.getUnsubscribedServices())
                    }
                    val param = screenParam
                    // Scrolls at most once and only when the banner is visible; scrollToServices
                    // runs after a 500 ms delay and reads on-screen positions then.
                    if (param != null && param.needScrollToPromo1409 && PromoHelper.isPromoActive() && scrollPending) {
                        if (abiksService.promo1409Container.isVisible) {
                            scrollPending = false
                            binding.scrollView.postDelayed({ scrollToServices() }, 500L)
                        }
                    }
                }
                // Each promotion block needs unsubscribed services plus its feature flag;
                // promotionAdapter always receives the unsubscribed list in this branch.
                binding.blackFriday.root.setVisibleIf(viewModel.getUnsubscribedServices().isNotEmpty() && blackFridayAvailable)
                binding.springPromotion.root.setVisibleIf(viewModel.getUnsubscribedServices().isNotEmpty() && springPromotionAvailable)
                promotionAdapter.submitList(viewModel.getUnsubscribedServices())
            }
            is RecurrentBillingItem -> {
                binding.clPlusInfo.setVisibleIf(viewModel.userProfileStorage.getUserInfo().privafenPlus != null)
                binding.rlRecurrent.show()
                // Shown credits are base credits plus cashback, with missing cashback as 0; e.g.
                // 100 credits and 20 cashback give 120. Without a recurrent service the value is
                // null.
                val recurrentCredits = uiMode.billingData.recurrent?.service?.let { service ->
                    service.credits + (service.actualCashback ?: 0)
                }
                // A recurrent item without a next payment date throws here; the date is
                // reformatted from yyyy-MM-dd HH:mm to day and month name.
                val nextPaymentDate = requireNotNull(uiMode.billingData.recurrent?.nextPaymentDate)
                binding.tvRecurrentSubtitle.text = getString(
                    R.string.subscription_fm3_recurrent_subtitle,
                    recurrentCredits,
                    DateUtils.reformatDate(nextPaymentDate, "yyyy-MM-dd HH:mm", "d MMMM")
                )
                val abiksService = binding.services
                abiksService.title1Text.text = getString(R.string.subscription_title_abik)
                // The abik subtitle is chosen only when every credit service has cashback; all
                // returns true on an empty list, so no services also pick it.
                val services = viewModel.credits ?: emptyList()
                abiksService.subtitle1Text.text = getString(
                    if (services.all { it.actualCashback != null }) {
                        R.string.subscription_subtitle_abik
                    } else {
                        R.string.subscription_subtitle_recurrent_1
                    }
                )
                abiksService.subtitle2Text.text = recurrentSubtitle
                // Recurrent mode hides the second title, radio group and promo labels; the
                // services block and the two promotion blocks split by feature flag, and all of
                // them need non-empty credits.
                listOf(abiksService.title2Text, abiksService.optionsGroup, abiksService.promoLabelFrame).hideAll()
                abiksService.root.setVisibleIf(
                    !viewModel.credits.isNullOrEmpty() && !blackFridayAvailable && !springPromotionAvailable
                )
                binding.blackFriday.root.setVisibleIf(
                    !viewModel.credits.isNullOrEmpty() && blackFridayAvailable
                )
                binding.springPromotion.root.setVisibleIf(
                    !viewModel.credits.isNullOrEmpty() && springPromotionAvailable
                )
                // Credits go to servicesAdapter only when no promotion is on; otherwise they go to
                // the shared promotionAdapter.
                viewModel.credits?.let { list ->
                    if (!blackFridayAvailable && !springPromotionAvailable) {
                        servicesAdapter.submitList(list)
                    } else {
                        promotionAdapter.submitList(list)
                    }
                }
            }
            is CorporateBillingItem -> {
                // Corporate items hide the recurrent row, services, Plus info and both promotion
                // blocks.
                binding.rlRecurrent.hide()
                binding.services.root.hide()
                binding.clPlusInfo.hide()
                binding.blackFriday.root.hide()
                binding.springPromotion.root.hide()
            }
        }
        updatePrivafenPlusOffer(uiMode)
    }

    /**
     * Returns early when finishing, since it runs from a delayed post. The target is the block's
     * offset within the scroll content: screen y difference plus current scrollY, e.g. block at
     * 1400, scroll view at 200 and scrollY 300 give 1500.
     */
    private fun scrollToServices() {
        if (isFinishing) {
            return
        }
        val servicesLocation = IntArray(2)
        binding.services.root.getLocationOnScreen(servicesLocation)
        val scrollLocation = IntArray(2)
        binding.scrollView.getLocationOnScreen(scrollLocation)
        val targetY = servicesLocation[1] - scrollLocation[1] + binding.scrollView.scrollY
        binding.scrollView.smoothScrollTo(0, targetY)
    }

    /**
     * Yields 1 when fully expanded and 0 when collapsed; a zero scroll range returns 1 before the
     * division. E.g. offset -150 with range 300 gives 1 - (-150 / -300) = 0.5.
     */
    private fun getExpandedFraction(): Float {
        val totalScrollRange = binding.appBar.totalScrollRange
        if (totalScrollRange == 0) {
            return 1f
        }
        return 1 - verticalOffset / -totalScrollRange.toFloat()
    }

    /**
     * Setup runs in order: result listeners and view wiring, then view model initialisation and
     * adapter binding, then the Plus block and the first non-forced load.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        setupFragmentResultListeners()
        window.statusBarColor = getColorCompat(R.color.greyScale_5)
        binding.llBottom.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.DISAPPEARING)
        }
        binding.llBottomWrapper.applyRoundedClipBottom(30.dpToPx(this))
        setupCardList()

        viewModel.onInitialize()
        binding.services.packagesList.adapter = servicesAdapter
        // Registers Service rows: each is inflated from ItemSubscriptionFm3Binding without
        // attaching to the list, and its clicks go to purchaseService.
        servicesAdapter.addBoundItem(
            Service::class.java,
            { itemView, root ->
                ServiceItemViewHolder(itemView, root, clickListener = { service -> purchaseService(service) })
            },
            {
                ItemSubscriptionFm3Binding.inflate(
                    LayoutInflater.from(this),
                    binding.services.packagesList,
                    false
                )
            }
        )

        binding.cardDetailCredits.setOnClickListenerWithDebounce {
            ScreenRouter.openDetailedCredits(this)
            AnalyticWrapper.trackCreditsDetailsClick()
        }

        binding.rlActivatePromo.setOnClickListenerWithDebounce { showPromoCodeInput() }
        // Close finishes the activity; the elevation state list animator is removed.
        binding.fabClose.apply {
            setOnClickListener { finish() }
            stateListAnimator = null
        }
        binding.rlRecurrent.setOnClickListenerWithDebounce {
            ScreenRouter.openManageSubscription(this)
        }

        // Caches the offset for getExpandedFraction and cross-fades the cards against the
        // collapsed header: cards at alpha 1 and header at 0 when expanded, reversed when
        // collapsed.
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                this.verticalOffset = verticalOffset
                val alpha = 1 - verticalOffset.toFloat() / -appBarLayout.totalScrollRange
                binding.rvServiceCard.alpha = alpha
                binding.llHeader.alpha = 1 - alpha
                updateIndicatorAlpha(alpha)
            }
        )

        // Pull-to-refresh starts only when the scroll view is at its top and the app bar offset is
        // 0, meaning fully expanded.
        binding.refreshLayout.setOnChildScrollUpCallback { _, _ ->
            binding.scrollView.canScrollVertically(-1) || verticalOffset != 0
        }

        // The promotion adapter is attached only to the blocks whose feature flags are on when the
        // screen is created.
        if (viewModel.userProfileStorage.getFeaturesVariants()?.blackFridayAvailable == true) {
            binding.blackFriday.rvAbikPackages.adapter = promotionAdapter
        }
        if (viewModel.userProfileStorage.getFeaturesVariants()?.springPromotionAvailable == true) {
            binding.springPromotion.rvAbikPackages.adapter = promotionAdapter
        }

        // Forces a reload and drops the refresh spinner at once; progress display during forced
        // loads is left to handleResponse via executeForProgress.
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
            binding.refreshLayout.isRefreshing = false
        }

        updatePrivafenPlus()
        loadData(false)
        // Posted so it runs after the current pass; onNewIntent does the same with the new intent.
        binding.root.post { ScreenRouter.showCancelSubscriptionSuccess(this, intent) }
    }

    /**
     * Ignores calls while a previous load is active, so a forced request during a running load is
     * dropped. Each emitted state goes to handleResponse, forced loads request progress, and
     * errors become a red snackbar.
     */
    private fun loadData(forced: Boolean = false) {
        if (loadJob?.isActive == true) {
            return
        }

        loadJob = viewModel.loadData(forced).onEach { state ->
            handleResponse(state, false, executeForProgress = forced) { _, _ ->
                showMessage(UNKNOWN_ERROR_MSG, true)
            }
        }.launchIn(lifecycleScope)
    }

    fun applyPromoCode(promoCode: String) {
        promoCodeInteractor.activatePromoCode(promoCode, fragmentManagerForShowSuccess = supportFragmentManager)
    }

    /**
     * OK opens subscription management and cancel does nothing; the strings come from the
     * application context.
     */
    fun showRecurrentCheckDialog() {
        val message = PrivafenApp.context.getString(R.string.dialog_check_user_recurent_message)
        val cancelButton = DialogButton(PrivafenApp.context.getString(R.string.dialog_btn_cancel)) {}
        val okButton = DialogButton(PrivafenApp.context.getString(R.string.dialog_check_user_recurent_btn_ok)) {
            ScreenRouter.openManageSubscription(this)
        }
        val dialog = DialogFactory.create(null, message, okButton, cancelButton)
        dialog.showIfNotShown(supportFragmentManager, "")
    }

    private fun showPromoCodeInput() {
        promoCodeInteractor.showPromoCodeDialog()
    }

    /**
     * setIntent makes later intent reads see the new one; resultCode and screenParam are lazy,
     * though, and keep the values they already read.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        binding.root.post { ScreenRouter.showCancelSubscriptionSuccess(this, intent) }
    }

    /**
     * Non-forced reload, skipped if a load is already running.
     */
    override fun onNetworkAvailable() {
        super.onNetworkAvailable()
        loadData()
    }

    /**
     * Builds one-off subscription payment data. The payment type includes recurrent handling when
     * the user already has a personal recurrent subscription. The next payment is the current
     * recurrent date shifted by shiftNextPaymentMonths, with null as 0, and next_payment_moved is
     * 1 only for shifts above 1, e.g. 2 months give 1 and 1 month gives 0.
     */
    fun createSubscriptionPayment(serviceItem: Service): AbstractPaymentData {
        AnalyticWrapper.trackSubscriptionCheckout()
        val nextPaymentDate = presenter().userProfile().getUserDataHelper().getPersonalDataRecurrent()?.nextPaymentDate
        val payData =
            SubscriptionData(
                credits = serviceItem.credits,
                paymentCost = serviceItem.actualPrice,
            )

        payData.activationDate = DateUtils.getTodayIsoDate()
        payData.serviceId = serviceItem.id
        payData.paymentType =
            if (viewModel.userDataHelper().havePersonalSubscriptionRecurrent()) {
                PaymentTypes.withRecurrent()
            } else {
                PaymentTypes.regular()
            }
        payData.transientData.cashbackDefault = serviceItem.cashbackDefault
        payData.transientData.cashbackWithBonus = serviceItem.cashbackWithBonus
        payData.transientData.discountBasePercent = serviceItem.discountBasePercent
        payData.refillEventData =
            RefillEventData(
                source = "checkout",
                package_amount = serviceItem.actualPrice.toFloat(),
                package_amount_old = serviceItem.price,
                package_credits = serviceItem.credits,
                postpone = serviceItem.shiftNextPaymentMonths ?: 0,
                next_payment = DateUtils
                    .addMonths(
                        nextPaymentDate,
                        serviceItem.shiftNextPaymentMonths ?: 0,
                    ),
                next_payment_moved = if ((serviceItem.shiftNextPaymentMonths ?: 0) > 1) 1 else 0,
                promocode = viewModel.userProfileStorage.getUserInfo().activePromocode?.promocode,
                additional_credits_cummulative = serviceItem.credits,
                additional_credits_cummulative_revenue = serviceItem.actualPrice.toFloat(),
            )
        return payData
    }

    /**
     * Card payment data for services that already have a subscription, drawn now via
     * SubDrawTypeNow; the next payment date is shifted the same way as in
     * createSubscriptionPayment, and the service id is stored as a string.
     */
    fun createRecurrentPaymentData(serviceItem: Service): AbstractPaymentData {
        AnalyticWrapper.trackRecurrentCheckout()
        val nextPaymentDate =
            presenter().userProfile().getUserDataHelper().getPersonalDataRecurrent()?.nextPaymentDate

        return RecurentCardData(
            eventData =
                RecurentEventData(
                    source = "checkout",
                    package_period_month = serviceItem.shiftNextPaymentMonths ?: 0,
                    next_payment_date =
                        DateUtils.addMonths(
                            nextPaymentDate,
                            serviceItem.shiftNextPaymentMonths
                                ?: 0,
                        ),
                    promocode = viewModel.userProfileStorage.getUserInfo().activePromocode?.promocode,
                ),
            paymentCost = serviceItem.actualPrice,
            paymentCostOld = serviceItem.price,
            paymentCostRorRecurrent =
            serviceItem.priceForRecurrent,
            credits = serviceItem.credits,
            drawType =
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

    /**
     * hasSubscription true takes the recurrent route, while false or null builds a regular
     * subscription payment. After paying, proceedAfterPayment decides between finishing with the
     * result code and showing success with a forced reload.
     */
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

    /**
     * Returns without paying when the user has no Plus; otherwise pays the next month price as a
     * renewal.
     */
    fun renewPrivafenPlus() {
        val privafenPlus = viewModel.userProfileStorage.getUserInfo().privafenPlus ?: return
        presenter().pay(PrivafenPlusPayData(paymentCost = privafenPlus.nextMonthPrice.toDouble(), isRenew = true)) { paymentData, _ ->
            proceedAfterPayment(paymentData) {
                ScreenRouter.showSuccessPayment(
                    supportFragmentManager,
                    SuccessPaymentScreenParam(SuccessPaymentBottomDialog.Companion.State.PrivafenPlus, paymentData)
                )
                loadData(true)
            }
        }
    }

    /**
     * With existing Plus, the offer is hidden and the info block is filled and wired; without it,
     * the offer is set up to buy when extended features include Plus and hidden otherwise.
     */
    fun updatePrivafenPlus() {
        val privafenPlus = viewModel.userProfileStorage.getUserInfo().privafenPlus
        if (privafenPlus != null) {
            binding.privafenPlusOffer.hideView()
            val clPrivafenPlus = binding.clPlusInfo
            // Cashback types show a title with the current month name; other types show active or
            // disabled discount text, the latter with the cashback value.
            binding.tvPlusTitleMonth.text =
                if (privafenPlus.type.isCashbackType) {
                    getString(
                        R.string.privafen_plus_cashback_for_month,
                        DateUtils.getCurrentMonthName()
                    )
                } else if (privafenPlus.isActive) {
                    clPrivafenPlus.getViewString(R.string.privafen_plus_booking_discount)
                } else {
                    getString(R.string.privafen_plus_booking_discount_disabled, privafenPlus.cashback)
                }
            val cashbackView = binding.tvPlusTitleCredits
            cashbackView.setVisibleIf(privafenPlus.type.isCashbackType)
            if (cashbackView.isVisible) {
                // Missing current month cashback is shown as 0 rubles, followed by a trailing
                // space.
                cashbackView.text = PriceFormatter.formatRubles(privafenPlus.currentMonthCashback ?: 0) + " "
            }
            // Inactive Plus shows the end date when known, and both the action and the whole block
            // trigger renewal; active Plus hides both, and tapping the block sends a zero-cost
            // manage payment.
            if (!privafenPlus.isActive) {
                if (privafenPlus.nextPaymentDate != null) {
                    val endDateView = binding.tvPlusEndDate.show()
                    val nextPaymentDate = requireNotNull(privafenPlus.nextPaymentDate)
                    endDateView.text = getString(
                        R.string.privafen_plus_cashback_end_date,
                        DateUtils.reformatDate(nextPaymentDate, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy")
                    )
                } else {
                    binding.tvPlusEndDate.hide()
                }
                val actionView = binding.tvPlusCashBackAction
                actionView.text = actionView.getViewString(R.string.privafen_plus_cashback_action_renew)
                binding.tvPlusCashBackAction.setOnClickListener { renewPrivafenPlus() }
                binding.clPlusInfo.setOnClickListener { binding.tvPlusCashBackAction.callOnClick() }
                binding.tvPlusCashBackAction.show()
            } else {
                listOf(binding.tvPlusEndDate, binding.tvPlusCashBackAction).hideAll()
                binding.clPlusInfo.setOnClickListener {
                    presenter().pay(PrivafenPlusPayData(paymentCost = 0.0, isManage = true)) { _, _ -> }
                }
            }
            return
        }
        if (viewModel.userProfileStorage.getFeaturesExtended()?.privafenPlus != null) {
            binding.privafenPlusOffer.setup { price ->
                viewModel.promocode?.let {
                    AnalyticWrapper.trackPrivafenPlusPurchase(it)
                }
                // price!! throws if the offer callback passes null.
                presenter().pay(PrivafenPlusPayData(paymentCost = price!!.toDouble())) { paymentData, _ ->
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
            binding.privafenPlusOffer.hideView()
        }
    }

    /**
     * Payment analytics are tracked first on every call; the action is then skipped when the
     * binding is gone or the screen finishes with a result code.
     */
    private fun proceedAfterPayment(
        paymentData: AbstractPaymentData,
        action: () -> Unit,
    ) {
        Analytic.trackPaymentData(paymentData.toAnalyticPayment(), viewModel.userProfileStorage.isFirstBuy())
        if (!hasBinding() || finishWithResultCode()) {
            return
        }
        action()
    }

    /**
     * With a result code present, emits it without suspending through tryEmit, finishes the
     * activity and returns true so callers skip their own follow-up.
     */
    private fun finishWithResultCode(): Boolean {
        val code = resultCode
        if (code != null) {
            SubscriptionScreen.promoCodeEventsFlow.tryEmit(code)
            finish()
            return true
        }
        return false
    }

    /**
     * The error dialog is shown only while the binding exists.
     */
    override fun showError(message: String) {
        if (hasBinding()) {
            showErrorDialog(null, message)
        }
    }

    override fun showErrorDialog(
        title: String?,
        message: String?,
    ) {
        // A null message falls back to the generic error text and a null title to the error_title
        // string.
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
        // Red background for errors and black otherwise, shifted by the bottom sheet top offset
        // dimension.
        SnackbarHelper.showSnackbar(
            binding.root,
            message,
            backgroundColor = if (isError) R.color.red else R.color.blackColor,
            translationY = resources.getDimension(R.dimen.bottom_sheet_dialog_top_offset),
        )
    }

    /**
     * Lifecycle-bound subscriptions: deeplinks, schedule refresh events, the selected billing item
     * and promo code view state.
     */
    override fun onScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            SubscriptionViewModel_Fm3.deeplinkFlow.collect(DeeplinkCollector(this@SubscriptionScreen_Fm3))
        }

        lifecycleScope.launch {
            // drop(1) skips the first value, so only later emissions force a reload.
            FilterEvents.scheduleRefresh
                .drop(1)
                .collect {
                    loadData(true)
                }
        }

        // Each item is rendered after a 100 ms delay; a null item finishes the activity.
        viewModel.selectedItemLiveData.observe(this) { uiMode ->
            binding.root.postDelayed({
                if (uiMode != null) {
                    renderUiMode(uiMode)
                } else {
                    finish()
                }
            }, 100L)
        }

        // launchIn starts a separate collector in the activity lifecycle scope; each promo code
        // view state forces a reload.
        lifecycleScope.launch {
            promoCodeInteractor.viewState
                .onEach {
                    loadData(true)
                }
                .launchIn(this@SubscriptionScreen_Fm3.lifecycleScope)
        }
    }

    companion object
}
