/*
 * Shows the checkout screen for booking one class. It reads a parcelable screen parameter from the
 * arguments and lists billing accounts in a RecyclerView. When credits are enabled, the list also
 * holds saved cards plus a new-card entry and an SBP entry. Price, discount, cashback and
 * pay-button state are drawn for whichever item is selected. In credits mode, selecting an item
 * logs checkout analytics and requests a schedule final price from the view model; the response is
 * stored on SchedulePayment and the selected item is redrawn. Outcomes go to the parent fragment
 * as fragment results under keys such as request_key_confirm_booking,
 * request_key_validate_booking, request_key_refill_credits and request_key_booking_error.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewConfiguration
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ConfirmAccountAndBookingBinding
import app.contract.PassThroughContract
import app.ui.common.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.payment.logCheckout
import ru.dalsania.privafen.ui.main.payment.logCheckoutWithCard
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootFragment
import ru.dalsania.privafen.ui.main.vpn.VpnStateHolder
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.models.PaymentType
import ru.privafen.mobile.network.api.models.billing.CanBookingStatus
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.book.ScheduleFinalPriceResponse
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ErrorItem
import ru.privafen.mobile.network.api.models.credits.AddCreditOption
import ru.privafen.mobile.network.api.models.credits.AddCreditOptionsWrapperList
import ru.privafen.mobile.network.api.models.payment.AssignmentType
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.models.book.ParamScheduleFinalPrice
import ru.privafen.mobile.network.models.subscribes.PaymentMethod
import ru.privafen.ui.utils.CenterLayoutManager
import app.profile.UserSession
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import app.theme.getColorCompat
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import app.theme.setVisibilityAll
import app.theme.setVisibleIf
import ru.privafen.ui.show

/**
 * Overrides the PaymentRootFragment hooks onViewReady, onFragmentCreate, onCollectInScope and
 * onNetworkRestored. View-model flow states are passed to the inherited handleState with onSuccess
 * and onError callbacks.
 */
class ConfirmAccountAndBookingFragment :
    PaymentRootFragment<ConfirmAccountAndBookingBinding>(ConfirmAccountAndBookingBinding::inflate) {

    companion object {
        /**
         * The parameter travels in the arguments bundle under param_confirm_account_and_booking.
         * onViewReady reads that same key and refreshClientBillingData rewrites it, so all three
         * must use identical keys.
         */
        fun newInstance(confirmAccountAndBookingScreenParam: ConfirmAccountAndBookingScreenParam): ConfirmAccountAndBookingFragment {
            return ConfirmAccountAndBookingFragment().apply {
                arguments = bundleOf("param_confirm_account_and_booking" to confirmAccountAndBookingScreenParam)
            }
        }
    }

    /**
     * Scoped to this fragment. Its clientBillingData is written by refreshClientBillingData and
     * read by updateRefillState.
     */
    override val viewModel by viewModels<ConfirmAccountAndBookingViewModel>()
    /**
     * Used only when credits are disabled. Its selection callback logs analytics and redraws the
     * pay button directly; unlike cardsAdapter, it never requests a final price. It is lazy
     * because it reads screenParam, which must be assigned in onViewReady before the first access.
     */
    val confirmAccountAdapter by lazy {
        ConfirmAccountAdapter(screenParam.classModel) { data ->
            sendPaymentRequest(data)
            showPayButton(data, screenParam.classModel)
        }
    }

    /**
     * Opened from llActivatePromo. onFragmentCreate listens on childFragmentManager for
     * NewPromocodeDialog_request_key_success and then reloads the final price.
     */
    private val promoCodeDialogInteractor by lazy {
        PromoCodeInteractor(
            childFragmentManager,
            "confirmAccountAndBook",
            this
        )
    }

    /**
     * Used in credits mode. On each selection it scrolls the carousel to the item and logs
     * analytics. It then either reloads the final price, whose response redraws the selected item,
     * or redraws straight away with the current class model.
     */
    val cardsAdapter by lazy {
        ConfirmAccountOrCardFM3Adapter { data ->
            scrollToSelectedItem()
            sendPaymentRequest(data)
            buildFinalPriceParam()?.let {
                loadScheduleFinalPrice(it)
            } ?: kotlin.run {
                showSelectedPaymentItem(data, screenParam.classModel)
            }
        }
    }

    /**
     * Assigned in onViewReady and later replaced by refreshClientBillingData. Reading it before
     * assignment throws UninitializedPropertyAccessException, which is why
     * refreshClientBillingData checks isInitialized first.
     */
    private lateinit var screenParam: ConfirmAccountAndBookingScreenParam

    /**
     * Caches llButtons' top padding the first time the VPN flow emits. The 16dp reduction is then
     * always taken from this original value, so repeated emissions never compound it.
     */
    private var buttonsPaddingTop: Int? = null
    /**
     * Set by updateRefillState while the selected account still lacks credits. While it is true,
     * each userIdFlow emission runs updateRefillState again.
     */
    private var needUpdateCredits = false

    /**
     * Registered as a field, so registration happens at construction as the Activity Result API
     * requires. Only result code 10002 is acted on. In that case, the session's personal billing
     * data, if any, is posted with the same request and bundle keys the pay button uses.
     */
    private val screenLauncher = registerForActivityResult(
        PassThroughContract()
    ) { r ->
        if (r.resultCode == 10002) {
            viewModel.userSession.getUserDataHelper().getPersonalData()?.let { clientBillingData ->
                parentFragmentManager.setFragmentResult(
                    "request_key_confirm_booking",
                    bundleOf("param_client_account" to clientBillingData)
                )
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // A missing or wrongly typed argument fails fast with IllegalStateException instead of
        // showing an empty screen.
        val param = arguments?.getParcelable<ConfirmAccountAndBookingScreenParam>(
            "param_confirm_account_and_booking"
        ) ?: throw IllegalStateException("incorrect param")

        screenParam = param
        // Checkout analytics are sent only for a non-empty checkoutScreenType; sendPaymentRequest
        // applies the same rule.
        if (screenParam.checkoutScreenType.isNotEmpty()) AnalyticWrapper.trackCheckoutScreen(screenParam.checkoutScreenType)

        // The attention card is shown only when DateUtils reports that the class starts within
        // half a day.
        val moreThanHalfDayAway = DateUtils.isMoreThanHalfDayAway(
            DateUtils.parseServerDateTime(param.classModel.notNullableStartTime)
        )

        binding.mcAttention.setVisibleIf(!moreThanHalfDayAway)
        binding.tvClassName.text = param.classModel.classTitle
        binding.tvStudioName.text = param.classModel.studioTitle
        val startTime = param.classModel.startTime

        binding.tvDateAndTime.text =
            getString(
                R.string.activity_booking_confirmed_time,
                startTime?.let { DateUtils.formatDayAndMonth(it) },
                startTime?.let { DateUtils.reformatDate(it, "yyyy-MM-dd HH:mm:ss", "HH:mm") }
            )

        // Credits mode chooses exactly one of two lists. With credits on, the horizontal
        // account-or-card carousel uses cardsAdapter. Otherwise, the account list uses
        // confirmAccountAdapter.
        val creditEnabled = PriceFormatter.isCreditsEnabled()
        binding.rvPaymentAccountsOrCardFM3.setVisibleIf(creditEnabled)
        binding.rvPaymentAccounts.setVisibleIf(creditEnabled.not())

        if (creditEnabled.not()) {
            binding.rvPaymentAccounts.adapter = confirmAccountAdapter
            // Passing true lets selectPaymentAccount choose the initial account.
            selectPaymentAccount(true)
        } else {
            with(binding.rvPaymentAccountsOrCardFM3) {
                layoutManager = CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                addOnItemTouchListener(ItemTapListener(ViewConfiguration.get(context).scaledTouchSlop) {
                    cardsAdapter
                })
                adapter = cardsAdapter
                // itemCount is 0 only on the first build, because the lazy adapter outlives the
                // view. After view recreation, the existing carousel selection is therefore kept
                // rather than re-chosen.
                selectOptionPaymentCard(cardsAdapter.itemCount == 0)
            }
            binding.tvPaymentAccountTitle.text = getString(R.string.payment_confirm_booking_fm3_payment_method)
            binding.tvWarningText.text = getString(R.string.payment_confirm_booking_fm3_warning)
        }

        // Uses the same condition as the carousel, so the promo row exists only in credits mode.
        // applyScheduleFinalPriceResponse checks this visibility before touching promo text.
        binding.llActivatePromo.setVisibleIf(PriceFormatter.isCreditsEnabled())
        binding.llActivatePromo.setOnClickListener {
            // The promo code already active in the session pre-fills the dialog.
            val promotion = viewModel.userSession.getUserInfo().activePromocode
            promoCodeDialogInteractor.showPromoCodeDialog(
                promotion?.promocode,
                true,
                false
            )
        }

        // First price request for the preselected item. Nothing is requested when no carousel item
        // is selected.
        buildFinalPriceParam()?.let {
            loadScheduleFinalPrice(it)
        }

        setupLayoutListener()
    }

    /**
     * The listener uses this fragment as its lifecycle owner, so it outlives view recreation and
     * delivers results only while the fragment is started. After a promo code is applied, the
     * final price is recomputed for the current selection.
     */
    override fun onFragmentCreate() {
        childFragmentManager.setFragmentResultListener("NewPromocodeDialog_request_key_success", this) { _, _ ->
            buildFinalPriceParam()?.let {
                loadScheduleFinalPrice(it)
            }
        }
    }

    override fun onCollectInScope(scope: CoroutineScope) {
        // Each userIdFlow emission merges fresh session billing data into screenParam. If a
        // previous refill left the selected account short, the refill check runs again, and it may
        // click pay automatically.
        scope.launch {
            UserSession.userIdFlow.collect {
                refreshClientBillingData()
                if (needUpdateCredits) {
                    updateRefillState()
                }
            }
        }
        // While the VPN hint is visible, the button bar's top padding is the cached original minus
        // 16dp; when the hint hides, the original is restored. Example: a 48px original on a 3x
        // display gives 48 - 48 = 0 while the hint shows.
        VpnStateHolder.connectingFlow.onEach { visibility ->
            binding.vpnPaymentHint.root.setVisibleIf(visibility)
            if (buttonsPaddingTop == null) buttonsPaddingTop = binding.llButtons.paddingTop
            buttonsPaddingTop?.let {
                val top = if (binding.vpnPaymentHint.root.isVisible) {
                    it.minus(16.dpToPx(requireContext()))
                } else it
                binding.llButtons.updatePadding(top = top)
            }
        }.launchIn(scope)
    }

    override fun getScreenTitle(): String = getString(R.string.payment_confirm_booking_title)

    /**
     * Requests the final price again after connectivity returns, since an earlier request may have
     * ended in the error path with a null response.
     */
    override fun onNetworkRestored() {
        super.onNetworkRestored()
        buildFinalPriceParam()?.let {
            loadScheduleFinalPrice(it)
        }
    }

    /**
     * Used by the non-credits account list. A corporate account is payable only if
     * actualCreditsCount covers creditFinal (null treated as 0) and canBooking is not ERROR; any
     * other account is active. Example: a corporate account with 5 credits for a class costing 7
     * gives an inactive button. A null selection hides the double-text button.
     */
    fun showPayButton(data: ClientBillingData?, classModel: ClassModel) {
        val isAccount = data?.isCorporate() == true
        binding.btnPay.hide()
        val isActive = if (data != null && data.isCorporate()) {
            data.actualCreditsCount >= (classModel.creditFinal ?: 0) &&
                data.canBooking?.status != CanBookingStatus.ERROR
        } else {
            true
        }
        binding.btnDoubleTextPay.apply {
            // The double-text button shows for the selected account; the plain button is hidden above.
            setVisibleIf(data != null)
            isActivated = isActive
            setStartText(getString(R.string.btn_pay))
            setEndText(PriceFormatter.formatPrice(classModel.creditFinal ?: 0, hideIfZero = false, addRubleSymbol = true))
            setOldPrice(
                classModel.creditOriginalFinal
                    ?.takeIf { classModel.haveDiscountInScheduleFinalPrice() }
                    ?.let { PriceFormatter.formatPrice(it, hideIfZero = false, addRubleSymbol = true) }
            )
            // Clearing the listener on an inactive button means isActivated only changes its look,
            // and taps do nothing.
            if (isActive) {
                setOnClickListener {
                    if (data != null) {
                        parentFragmentManager.setFragmentResult(
                            "request_key_confirm_booking",
                            bundleOf("param_client_account" to data)
                        )
                    }
                }
            } else {
                setOnClickListener(null)
            }
        }

        // When nothing is selected, analytics receive null type and id, with isAccount false.
        AnalyticWrapper.trackPaymentAccountSelected(data?.type, isAccount, data?.id)
    }

    /**
     * Used by the carousel. item is expected to be a ClientBillingData or a PaymentCardWrapper.
     * Any other type still gets price and cashback rows, but ends in the double-text button with
     * isActive false.
     */
    fun showSelectedPaymentItem(item: Any, classModel: ClassModel) {
        val isBillingData = item is ClientBillingData
        val isCorporate = item is ClientBillingData && item.isCorporate()
        showTotalInformation(isCorporate, classModel)

        // When a discount applies, cost shows the pre-discount amount, and the discount row below
        // shows the difference. Example: an original of 1000 and a final of 800 show cost 1000 and
        // discount 200.
        val cost = if (classModel.haveDiscountInScheduleFinalPrice()) {
            classModel.creditOriginalFinal
        } else {
            classModel.creditFinal
        }
        binding.tvCost.text = cost?.let { PriceFormatter.formatPrice(it, addRubleSymbol = false) }

        val discountLayout = binding.clDiscount.setVisibleIf(classModel.haveDiscountInScheduleFinalPrice())
        if (discountLayout.isVisible) {
            val creditFinal = classModel.creditFinal ?: 0
            val creditOriginalFinal = classModel.creditOriginalFinal ?: 0
            // Equal final and original prices give a discount of 0; a null value on either side
            // counts as 0.
            val discount = (creditOriginalFinal - creditFinal).takeIf { creditFinal != creditOriginalFinal } ?: 0
            binding.tvDiscount.text = PriceFormatter.formatPrice(discount, hideIfZero = false, addRubleSymbol = true)
        }

        // not enough credits on the selected account to book the class
        val notEnoughCredits = item is ClientBillingData && (classModel.creditFinal ?: 0) > item.actualCreditsCount
        // A refill is offered only when credits fall short and the account allows accrual.
        val canRefill = item is ClientBillingData && notEnoughCredits && item.accrualAvailable

        if (item is ClientBillingData) {
            val userSession = UserSession()
            // The separator and description show when the account is short of credits or its
            // booking status is ERROR, and are hidden otherwise.
            listOf(binding.separatorFM3, binding.tvAccountOrCardDescriptionFM3)
                .setVisibilityAll(notEnoughCredits || item.canBooking?.status == CanBookingStatus.ERROR)
            // Primary text colour is used only when a refill is possible and booking is not
            // blocked. A blocked account, or a shortage that cannot be refilled, is shown in the
            // error colour.
            val colorId = if (canRefill && item.canBooking?.status != CanBookingStatus.ERROR) {
                ThemeAttrs.primaryTextColor(requireContext())
            } else {
                ThemeAttrs.errorTextColor(requireContext())
            }
            binding.tvAccountOrCardDescriptionFM3.setTextColor(colorId)
            // ERROR status takes precedence: its server detail replaces any not-enough-credits
            // message.
            if (item.canBooking?.status == CanBookingStatus.ERROR) {
                binding.tvAccountOrCardDescriptionFM3.text = item.canBooking?.detail
            } else if (notEnoughCredits) {
                if (canRefill) {
                    // The cashback sentence is appended only for a non-corporate account with
                    // privafenPlus present and positive cashback. Otherwise the text ends with a
                    // period.
                    val suffix = if (viewModel.userSession.getUserInfo().privafenPlus != null &&
                        classModel.cashbackFinal > 0 && !isCorporate
                    ) {
                        " " + getString(R.string.payment_confirm_booking_fm3_personal_get_cashback)
                    } else {
                        "."
                    }
                    // countCreditsToRefill gets the class price (null as 0) and this account's id;
                    // the amount is formatted without the ruble sign.
                    binding.tvAccountOrCardDescriptionFM3.text = getString(
                        R.string.payment_confirm_booking_fm3_personal_not_enough,
                        PriceFormatter.formatPrice(
                            userSession.getUserDataHelper().countCreditsToRefill(classModel.creditFinal ?: 0, item.id),
                            addRubleSymbol = false
                        )
                    ) + suffix
                } else {
                    binding.tvAccountOrCardDescriptionFM3.text =
                        getString(R.string.payment_confirm_booking_fm3_corporate_not_enough)
                }
            }
        } else {
            listOf(binding.separatorFM3, binding.tvAccountOrCardDescriptionFM3).hideAll()
        }

        val isCard = item is PaymentCardWrapper
        val isNewCardOrSbp = item is PaymentCardWrapper && (item.isNewCard || item.isSbp)

        // The double-text pay button is used unless a refill is possible or a new-card or SBP
        // entry is selected; those cases use the single button instead. Example: a personal
        // account with 3 credits, a class costing 5 and accrual available gives canRefill true, so
        // the refill-and-pay button is shown.
        if (!canRefill && !isNewCardOrSbp) {
            binding.btnPay.hide()
            binding.btnDoubleTextPay.show()
                .apply {
                    // Active for an account with enough credits and no ERROR status, or for any
                    // card. Short-circuiting keeps the cast behind isBillingData. Only saved cards
                    // reach this branch, because new-card and SBP entries go to the single button.
                    val isActive = (isBillingData && !notEnoughCredits &&
                        (item as ClientBillingData).canBooking?.status != CanBookingStatus.ERROR) || isCard
                    isActivated = isActive
                    setStartText(getString(R.string.btn_pay))
                    setEndText(PriceFormatter.formatPrice(classModel.creditFinal ?: 0, hideIfZero = false, addRubleSymbol = true))
                    setOldPrice(
                        classModel.creditOriginalFinal
                            ?.takeIf { classModel.haveDiscountInScheduleFinalPrice() }
                            ?.let { PriceFormatter.formatPrice(it, hideIfZero = false, addRubleSymbol = true) }
                    )
                    if (isActive) {
                        setOnClickListener { _ ->
                            if (item is ClientBillingData) {
                                // A personal account is first validated with the server, and the
                                // result is sent only on success. Other accounts are posted
                                // straight away.
                                if (item.isPersonal()) {
                                    validatePersonalBooking(item)
                                } else {
                                    parentFragmentManager.setFragmentResult(
                                        "request_key_confirm_booking",
                                        bundleOf(
                                            "param_client_account" to item
                                        )
                                    )
                                }
                            } else {
                                // A saved card is handed to the parent under the validate key,
                                // together with the wrapper itself.
                                parentFragmentManager.setFragmentResult(
                                    "request_key_validate_booking",
                                    bundleOf("param_payment_item" to item)
                                )
                            }
                        }
                    } else {
                        setOnClickListener(null)
                    }
                }
            // Returning here keeps the single-button setup below from also running.
            return
        }

        binding.btnDoubleTextPay.hide()
        binding.btnPay.show()
            .apply {
                // New-card and SBP entries just move on to the next step; otherwise the button
                // refills and then pays.
                text = if (isNewCardOrSbp) {
                    getString(R.string.payment_confirm_booking_fm3_next)
                } else {
                    getString(R.string.payment_confirm_booking_fm3_refill_and_pay)
                }
                setOnClickListener { _ ->
                    if (isNewCardOrSbp) {
                        parentFragmentManager.setFragmentResult(
                            "request_key_validate_booking",
                            bundleOf("param_payment_item" to item)
                        )
                    } else {
                        // The refill path validates the booking, loads credit options on success,
                        // and hands them to the parent.
                        validateRefillBooking(screenParam.classModel)
                    }
                }
            }
    }

    /**
     * Validates with the carousel's selected account id, which is null when a card is selected.
     * The id string must parse as Int, or toInt throws NumberFormatException. If the selection has
     * moved to a card by the time of success, the early return skips loading credit options.
     */
    fun validateRefillBooking(classModel: ClassModel) {
        viewModel.bookClassValidate(classModel, getSelectedUserId()?.toInt())
            .onEach { state ->
                handleState(
                    viewState = state,
                    toggleLoading = false,
                    toggleRootLoading = true,
                    onSuccess = {
                        val id = getSelectedUserId() ?: return@handleState
                        loadBookingCreditOptions(id)
                    },
                    onError = { err, code ->
                        showBookingError(err as List<ErrorItem>?, code)
                    }
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Same validation as the refill path, but uses the account passed in. On success, that account
     * is posted as the confirm-booking result; errors go to showBookingError.
     */
    fun validatePersonalBooking(billingData: ClientBillingData) {
        val classModel = screenParam.classModel
        viewModel.bookClassValidate(classModel, billingData.id.toInt())
            .onEach { state ->
                handleState(
                    viewState = state,
                    toggleLoading = false,
                    toggleRootLoading = true,
                    onSuccess = {
                        parentFragmentManager.setFragmentResult(
                            "request_key_confirm_booking",
                            bundleOf(
                                "param_client_account" to billingData
                            )
                        )
                    },
                    onError = { err, code ->
                        showBookingError(err as List<ErrorItem>?, code)
                    }
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Reads only the carousel selection, and returns null when the selected item is not an
     * account.
     */
    private fun getSelectedUserId(): String? {
        return (cardsAdapter.selectedItem as? ClientBillingData)?.id
    }

    /**
     * Skipped when the fragment is not resumed, so a late flow emission after the user has left
     * posts nothing. The need-add-card code opens the add-payment screen instead. Otherwise only
     * the first error item's detail, title and credit options are forwarded, together with the
     * selected account id.
     */
    private fun showBookingError(err: List<ErrorItem>?, code: String) {
        if (isResumed.not()) return

        if (code == "err.need_add_payment_card") {
            openAddPaymentCard()
            return
        }

        parentFragmentManager.setFragmentResult(
            "request_key_booking_error",
            bundleOf(
                "param_booking_error" to BookingErrorData(
                    code,
                    err?.firstOrNull()?.detail,
                    err?.firstOrNull()?.title,
                    getSelectedUserId(),
                    err?.firstOrNull()?.additionalData?.addCreditOptions.orEmpty()
                )
            )
        )
    }

    /**
     * Does nothing outside credits mode. The success payload is cast to List<Parcelable> and sent
     * with the account id; no onError callback is passed here.
     */
    private fun loadBookingCreditOptions(id: String) {
        if (PriceFormatter.isCreditsEnabled().not()) return

        val classModel = screenParam.classModel
        viewModel.loadBookingCreditOptions(classModel, id)
            .onEach { state ->
                handleState(
                    viewState = state,
                    toggleLoading = true,
                    toggleRootLoading = true,
                    onSuccess = { addCreditOptions ->
                        sendRefillResult(addCreditOptions as List<Parcelable>, id)
                    }
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only the latest price request is collected. Each call cancels the previous collection, so an
     * older response cannot overwrite the price for a newer selection.
     */
    private var priceJob: Job? = null
    fun loadScheduleFinalPrice(param: ParamScheduleFinalPrice) {
        if (PriceFormatter.isCreditsEnabled().not()) return

        priceJob?.cancel()
        // Both outcomes end in applyScheduleFinalPriceResponse. An error passes null, which clears
        // the stored response and resets promo display.
        priceJob = viewModel.getScheduleFinalPrice(param)
                .onEach { state ->
                    handleState(
                        viewState = state,
                        toggleLoading = false,
                        toggleRootLoading = true,
                        onSuccess = { data ->
                           applyScheduleFinalPriceResponse(data as ScheduleFinalPriceResponse?)
                        },
                        onError = { _, _ ->
                            applyScheduleFinalPriceResponse(null)
                        }
                    )
                }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun sendRefillResult(
        addCreditOptions: List<Parcelable>,
        accountId: String
    ) {
        // RefillResultData carries the credit options and the account that should receive them.
        parentFragmentManager.setFragmentResult(
            "request_key_refill_credits",
            bundleOf(
                "request_param_refill_data" to RefillResultData(
                    addCreditOptions,
                    accountId
                )
            )
        )
    }

    /**
     * The post makes the scroll run after the pending layout of a just-submitted list.
     * scrollToSelected checks the binding again because the view may be gone by then.
     */
    fun scrollToSelectedItem() {
        if (hasBinding().not()) return

        val rv = binding.rvPaymentAccountsOrCardFM3
        rv.post {
            scrollToSelected(rv)
        }
    }

    private fun scrollToSelected(rv: RecyclerView) {
        if (hasBinding().not() || rv.isVisible.not()) return
        val max = cardsAdapter.itemCount
        if (max == 0) return
        val adapterPosition = cardsAdapter.selectedPosition
        // Clamps the selection into the range 0 to max - 1. Example: with 4 items, a
        // selectedPosition of -1 scrolls to 0 and 7 scrolls to 3.
        rv.smoothScrollToPosition(adapterPosition.coerceAtLeast(0).coerceAtMost(max - 1))
    }

    /**
     * The activity result arrives in screenLauncher.
     */
    fun openAddPaymentCard() {
        ScreenRouter.openAddPaymentType(requireContext(), screenLauncher)
    }

    /**
     * Every PaymentCardWrapper is logged together with its card, whether saved, new or SBP.
     * Anything else, including null, is logged as a linked account.
     */
    fun sendPaymentRequest(item: Any?) {
        if (screenParam.checkoutScreenType.isEmpty()) return

        val payment = SchedulePayment(
            screenParam.classModel.id,
            screenParam.classModel.creditFinal ?: 0,
            classModel = screenParam.classModel
        )
        if (item is PaymentCardWrapper) {
            logCheckoutWithCard(screenParam.checkoutScreenType, payment, item)
            return
        }
        logCheckout(screenParam.checkoutScreenType, payment, PaymentType.LINKED_ACCOUNT)
    }

    @SuppressLint("SetTextI18n")
    fun showTotalInformation(isCorporateCard: Boolean, classModel: ClassModel) {
        val userInfoContainsCashback = viewModel.userSession.getUserInfo().privafenPlus
        val isCashback = userInfoContainsCashback != null
                && userInfoContainsCashback.isActive
                && classModel.cashbackFinal > 0
                && userInfoContainsCashback.type.isCashbackType

        val isBookingDiscount = userInfoContainsCashback != null
                && userInfoContainsCashback.isActive
                && userInfoContainsCashback.type.isBookingDiscountType

        binding.clClassCashback.setVisibleIf(isCashback && isCorporateCard.not())
        // The cashback text is set even while the row is hidden, so it is ready if the selection
        // changes.
        binding.tvCashbackFM3.text = "+ ${classModel.cashbackFinal} \u24ea "
        binding.tvCorporateCashBackDescriptionFM3.setVisibleIf((isCashback || isBookingDiscount) && isCorporateCard)
            .apply {
                if (isVisible()) {
                    text = if (isCashback) {
                        getString(R.string.payment_confirm_booking_fm3_cashback_corporate_description)
                    } else {
                        getString(R.string.payment_confirm_booking_fm3_booking_discount_corporate_description)
                    }
                }
            }
    }

    /**
     * Lists non-rouble accounts, personal first, keeping only corporate ones when
     * isCorporateOnly() is true. With firstSelected, the first non-corporate (or null) entry is
     * chosen. A corporate entry is chosen only when personal credits fall short of the price while
     * it has enough and is not blocked. Example: for [personal, corporate], index 0 is selected.
     * An early return skips the showPayButton call at the end.
     */
    fun selectPaymentAccount(firstSelected: Boolean = false) {
        val listAccounts = screenParam.clientBillingData
            .sortedByDescending { it.isPersonal() }
            .toMutableList()
            .filter {
                it?.useRubles == false && (!PriceFormatter.isCorporateOnly() || it.isCorporate())
            }
            .toMutableList()

        confirmAccountAdapter.submitList(listAccounts)

        for ((index, billingData) in listAccounts.withIndex()) {
            if (firstSelected) {
                // Personal accounts sort first, so a personal account at the head of the list is
                // chosen at once.
                if (billingData == null || billingData.isCorporate().not()) {
                    confirmAccountAdapter.selectPosition(index)
                    return
                }
                // The corporate fallback compares the session's personal credits with the class
                // price, treating a null price as 0.
                val personalActualCredits = UserSession().getUserDataHelper().getPersonalActualCredits()
                if (personalActualCredits < (screenParam.classModel.creditFinal ?: 0)) {
                    if (billingData.actualCreditsCount >= (screenParam.classModel.creditFinal ?: 0)) {
                        if (billingData.canBooking?.status != CanBookingStatus.ERROR) {
                            confirmAccountAdapter.selectPosition(index)
                            return
                        }
                    }
                }
            }
        }

        showPayButton(
            listAccounts.getOrNull(confirmAccountAdapter.selectedPosition),
            screenParam.classModel
        )
    }

    /**
     * Builds the carousel in this order: rouble accounts with corporate first, then saved cards,
     * then a new-card entry and an SBP entry. Example: one corporate account, one personal account
     * and two cards give [corporate, personal, card, card, new, SBP]. With firstSelected, the
     * account whose additionalData is marked selected is chosen. Otherwise the adapter's current
     * position is kept and redrawn.
     */
    fun selectOptionPaymentCard(firstSelected: Boolean = false) {
        val list = mutableListOf<Any>()
        list.addAll(
            screenParam.clientBillingData
                .sortedByDescending { it.isCorporate() }
                .toMutableList()
                .filter(ClientBillingData::useRubles)
        )
        val cards = UserSession().getUserInfo().paymentCards?.map { PaymentCardWrapper(it) }?.toMutableList()
            ?: mutableListOf()
        cards.add(PaymentCardWrapper(null, isNewCard = true))
        cards.add(PaymentCardWrapper(null, isSbp = true))
        list.addAll(cards)
        cardsAdapter.submitList(list)

        if (firstSelected) {
            val itemSelected = cardsAdapter.items.filterIsInstance<ClientBillingData>().find { it.additionalData?.selected == true }
            if (itemSelected != null) {
                val numberIndex = cardsAdapter.items.indexOf(itemSelected)
                if(numberIndex != -1)
                cardsAdapter.selectPosition(numberIndex)
            }
        }

        // The item is read from the local list just submitted, using the adapter's selected index.
        val item = list.getOrNull(cardsAdapter.selectedPosition)

        if (item != null) {
            showSelectedPaymentItem(item, screenParam.classModel)
        }

        scrollToSelectedItem()
    }

    /**
     * Called after a refill. If the selected account, looked up in viewModel.clientBillingData,
     * now covers the price, the carousel is rebuilt and the visible pay button is clicked
     * programmatically to continue booking. Otherwise needUpdateCredits stays set for the next
     * userIdFlow emission. When a card is selected there is no account match, so the count is 0
     * and any positive price keeps waiting.
     */
    fun updateRefillState() {
        val userData =
            viewModel.clientBillingData.firstOrNull { it.id == getSelectedUserId() }
        val actualCreditsCount = userData?.actualCreditsCount ?: 0
        if (actualCreditsCount >= (screenParam.classModel.creditFinal ?: 0)) {
            selectOptionPaymentCard()
            needUpdateCredits = false
            binding.btnPay.takeIf { it.isVisible }?.callOnClick()
            binding.btnDoubleTextPay.takeIf { it.isVisible }?.callOnClick()
        } else {
            needUpdateCredits = true
        }
    }

    /**
     * Takes the session's billing accounts but keeps each matching account's canBooking from
     * screenParam. Accounts missing from screenParam are added unchanged, and accounts found only
     * in screenParam are dropped. The result is written to the view model, to the arguments bundle
     * so that a recreated view reads it in onViewReady, and to screenParam.
     */
    private fun refreshClientBillingData() {
        if (!::screenParam.isInitialized) return

        val result = ArrayList<ClientBillingData>()

        for (clientBillingData in viewModel.userSession.getClientBillingData().data) {
            val screenBillingData = screenParam.clientBillingData.firstOrNull {
                it.id == clientBillingData.id
            }
            if (screenBillingData != null) {
                result.add(clientBillingData.copy(canBooking = screenBillingData.canBooking))
                continue
            }
            result.add(clientBillingData)
        }

        val param = screenParam.copy(clientBillingData = result)
        viewModel.clientBillingData = param.clientBillingData
        arguments?.putParcelable("param_confirm_account_and_booking", param)
        screenParam = param
    }

    /**
     * Maps the carousel selection to a price request. An account becomes ACCOUNT with its id
     * parsed as Int. A saved card becomes EXISTING_CARD with its card id. A new-card or SBP entry
     * gets a null card id. Returns null when nothing is selected or the item is another type.
     */
    fun buildFinalPriceParam(): ParamScheduleFinalPrice? {
        val data = cardsAdapter.items.getOrNull(cardsAdapter.selectedPosition) ?: return null
        val classId = screenParam.classModel.id
        return when (data) {
            is ClientBillingData -> ParamScheduleFinalPrice(
                classId,
                PaymentMethod.ACCOUNT,
                accountId = data.id.toInt()
            )

            is PaymentCardWrapper -> {
                // A present paymentCardInfo wins over the isSbp and isNewCard flags.
                val type = data.paymentCardInfo?.let { PaymentMethod.EXISTING_CARD }
                    ?: (if (data.isSbp) PaymentMethod.SBP else PaymentMethod.NEW_CARD)
                ParamScheduleFinalPrice(
                    classId,
                    type,
                    data.paymentCardInfo?.id
                )
            }

            else -> null
        }
    }

    /**
     * The response, or null on error, is stored on SchedulePayment before the selected item is
     * redrawn, so the redraw runs after the new value is in place.
     */
    private fun applyScheduleFinalPriceResponse(
        scheduleFinalPriceResponse: ScheduleFinalPriceResponse?
    ) {
        SchedulePayment.scheduleFinalPriceResponse = scheduleFinalPriceResponse

        val selected = cardsAdapter.items.getOrNull(cardsAdapter.selectedPosition)
        if (selected != null) {
            showSelectedPaymentItem(selected, screenParam.classModel)
        }

        // Promo text is green when a code is active, its booking discount is available and the
        // response has a positive discount. It is grey when an active code has an available
        // booking discount but no discount amount, or when a booking discount is unavailable. It
        // is black otherwise. Example: an active code with available booking discount and discount
        // 0 is grey.
        if (binding.llActivatePromo.isVisible) {
            val promotion = scheduleFinalPriceResponse?.activePromocode
            val promocodeActivated = promotion?.promocode?.isNotEmpty() == true
            val booked = promotion?.assignmentType == AssignmentType.bookingDiscount
                    && promotion?.available == true
            val bookFailed = promotion?.assignmentType == AssignmentType.bookingDiscount
                    && promotion?.available != true
            val discountAvailable = (scheduleFinalPriceResponse?.discount ?: 0) > 0

            binding.tvPromocode.apply {
                setTextColor(
                    requireContext().getColorCompat(
                        if (promocodeActivated && booked && discountAvailable) {
                            R.color.button_text_color_borderless_green
                        } else if ((promocodeActivated && booked) || bookFailed) {
                            R.color.greyColor
                        } else {
                            R.color.blackColor
                        }
                    )
                )
                setText(
                    if (promocodeActivated) {
                        R.string.btn_already_activated_promo
                    } else {
                        R.string.btn_activate_promo
                    }
                )
            }
            // The description shows for an available booking discount with a non-empty
            // description, or for any unavailable one. The failure case shows errorMessage, or an
            // empty string when it is null.
            binding.tvPromocodeDescription.setVisibleIf(
                    (booked && promotion?.description?.isNotEmpty() == true) || bookFailed
                    ).apply {
                        if (isVisible()) {
                            text = if (bookFailed) {
                                promotion?.errorMessage ?: ""
                            } else {
                                promotion?.description
                            }
                        }
                    }
        }
    }

    /**
     * Keeps the scroll view child's bottom padding equal to llButtons' height. The direct call
     * covers a bar that is already laid out, because the listener only fires on later layout
     * passes.
     */
    fun setupLayoutListener() {
        binding.llButtons.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            onButtonsLayoutChange(top, bottom, oldTop, oldBottom)
        }
        if (binding.llButtons.height > 0) {
            setButtonsBottomPadding(binding.llButtons.height)
        }
    }

    /**
     * When the height is unchanged, the update is skipped only if the padding already matches.
     * Example: an unchanged height of 120 with padding 0 still sets padding to 120.
     */
    private fun onButtonsLayoutChange(top: Int, bottom: Int, oldTop: Int, oldBottom: Int) {
        if (hasBinding().not()) return

        val oldHeight = oldBottom - oldTop
        val newHeight = bottom - top
        if (oldHeight == newHeight) {
            val child = binding.scrollview.getChildAt(0)
            if ((child?.paddingBottom ?: 0) == newHeight) return
        }
        setButtonsBottomPadding(newHeight)
    }

    /**
     * Returns early when the scroll view has no child or the padding already equals the height,
     * avoiding a needless padding change and relayout.
     */
    fun setButtonsBottomPadding(height: Int) {
        val child = binding.scrollview.getChildAt(0) ?: return
        if (child.paddingBottom == height) return
        child.updatePadding(bottom = height)
    }

    /**
     * Parcelable payload for request_key_booking_error. toErrorItems rebuilds a single ErrorItem
     * with its credit options wrapped, mirroring how showBookingError takes only the first error
     * item.
     */
    @Parcelize
    data class BookingErrorData(
        val code: String,
        val detail: String?,
        val title: String?,
        val accountId: String?,
        val addCreditOptions: List<AddCreditOption>
    ) : Parcelable {

        fun toErrorItems() = listOf(
            ErrorItem(
                code, detail, title,
                AddCreditOptionsWrapperList(addCreditOptions)
            )
        )
    }

    /**
     * Payload for request_key_refill_credits: the credit options as generic Parcelables, plus the
     * account id they apply to.
     */
    @Parcelize
    data class RefillResultData(
        val data: List<Parcelable>,
        val accountId: String
    ) : Parcelable
}
