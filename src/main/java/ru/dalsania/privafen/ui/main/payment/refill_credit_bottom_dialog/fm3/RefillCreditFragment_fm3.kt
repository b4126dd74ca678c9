/*
 * Shows a list of credit refill options, lets the user pick one and a payment method, then either
 * starts payment or hands off to another screen. The screen parameter from the arguments supplies
 * the options and a payment data object. Choosing an option updates the pay button's price, and
 * each emission of the view model's payments flow replaces the selected card. A pay press fills
 * the shared payment data with the chosen option and card. It then posts a fragment result when
 * the method is a new card, and otherwise calls PaymentInteractor.pay. onViewReady must create the
 * interactor before any pay press.
 */
package ru.dalsania.privafen.ui.main.payment.refill_credit_bottom_dialog.fm3

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.setVisibleIf
import app.ui.common.DateUtils
import ru.dalsania.privafen.ui.main.payment.PaymentTypes
import app.profile.UserSession
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootFragment
import ru.dalsania.privafen.ui.main.vpn.VpnStateHolder
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.credits.AddCreditOption
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.payment.PaymentMethod
import ru.privafen.mobile.network.api.models.services.subscription.RefillEventData
import ru.privafen.ui.utils.FmIcons
import presenter.PresenterView
import ui.binding.RefillCreditsScreenBinding

class RefillCreditFragment_fm3 : PaymentRootFragment<RefillCreditsScreenBinding>(RefillCreditsScreenBinding::inflate), PresenterView {

    override fun isActive(): Boolean = isAdded

    companion object {
        /**
         * The bundle key must match the one readScreenParam reads, or opening the screen throws.
         */
        fun newInstance(refillCreditScreenParam: RefillCreditScreenParam_fm3): RefillCreditFragment_fm3 {
            return RefillCreditFragment_fm3().apply {
                arguments = bundleOf("param_refill_credits" to refillCreditScreenParam)
            }
        }
    }

    /**
     * Assigned in onViewReady, so a pay press before that point would hit an uninitialized
     * property.
     */
    private lateinit var paymentInteractor: PaymentInteractor
    /**
     * Resolved on first use, which is either in createAdapter or in onViewReady. It throws
     * IllegalStateException("unknown param") when the argument is absent.
     */
    private val screenParam: RefillCreditScreenParam_fm3 by lazy { readScreenParam() }
    /**
     * Built from the screen parameter on first access; the click callback only refreshes the price
     * shown on the pay button.
     */
    private val adapter: RefillCreditAdapter_fm3 by lazy { createAdapter() }

    private fun createAdapter(): RefillCreditAdapter_fm3 {
        return RefillCreditAdapter_fm3(
            screenParam.actualCreditsCount,
            screenParam.classModelCredit,
        ) { onCreditOptionClicked(it) }
    }

    private fun onCreditOptionClicked(selectedVal: AddCreditOption) {
        showPrice(selectedVal)
    }

    private fun readScreenParam() = arguments?.getParcelable<RefillCreditScreenParam_fm3>("param_refill_credits")
        ?: error("unknown param")


    override val viewModel: RefillCreditViewModel_fm3 by viewModels()

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        viewModel.viewState
            .onEach { handleState(it, false) }
            .launchIn(lifecycleScope)

    }

    /**
     * Each card emission overwrites selectedCard and selectedCardId, which are read on the next
     * pay press. The VPN hint is shown while the connecting flow emits true.
     */
    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        viewModel.paymentsFlow
            .onEach { showCard(it) }
            .launchIn(lifecycleScope)
        VpnStateHolder.connectingFlow
            .onEach { isConnect ->
                binding.vpnPaymentHint.root.setVisibleIf(isConnect)
            }.launchIn(lifecycleScope)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        paymentInteractor = PaymentInteractor(this, viewLifecycleOwner, parentFragmentManager)
        // The view model receives the same payment data object that buildPaymentData later
        // mutates.
        viewModel.paymentData = screenParam.paymentData
        // The opened-screen event is only tracked when a checkout screen type was passed.
        if (screenParam.checkoutScreenType.isNotEmpty()) {
            AnalyticWrapper.trackRefillScreenOpened(checkoutScreenType = screenParam.checkoutScreenType)
        }
        with(binding) {
            recyclerView.adapter = adapter
            // Elements of creditOptionList that are not AddCreditOption are dropped before the
            // list reaches the adapter.
            adapter.submitList(screenParam.creditOptionList.filterIsInstance<AddCreditOption>())

            btnPay.setOnClickListener { onPayClicked(it) }
            llCurrentCard.setOnClickListener { onShowCardsClicked(it) }
        }
        setupScrollListener()
        // If the adapter already has a selected item, its price is shown at once. Otherwise the
        // button keeps its layout text until a click.
        adapter.selectedItem?.let(::showPrice)
    }


    override fun getScreenTitle(): String = getString(R.string.refill_screen_credits_title)

    private fun setupScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast assumes the list uses a LinearLayoutManager; any other manager throws
                // ClassCastException here.
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                val visibleItemCount = lm.itemCount
                // True only when the last adapter position is the last visible one and its view
                // lies entirely within the list. With 5 items, position 4 fully on screen gives
                // true, and position 4 cut off gives false. With an empty list the position is -1
                // and no view is found, so the result is false and the separator stays visible.
                val hasLastVisibleItem =
                    lastVisibleItemPosition == visibleItemCount - 1 && lm.findViewByPosition(
                        lastVisibleItemPosition
                    )
                        ?.let { view -> !lm.isViewPartiallyVisible(view, false, true) } == true
                applyScrollHint(hasLastVisibleItem)
            }
        })
    }

    // The separator is hidden once the last option is fully visible
    private fun applyScrollHint(hasLastVisibleItem: Boolean) {
        binding.separator.root.setVisibleIf(hasLastVisibleItem.not())
    }

    private fun onPayClicked(v: View) {
        // Nothing happens when no option is selected.
        val data = buildPaymentData() ?: return
        // The selected card is applied before the method check, so a card selection that yields
        // NEW_CARD routes to the add-card result carrying the built data.
        selectedCard?.let { data.selectPaymentMethod(it) }

        if (data.method == PaymentMethod.NEW_CARD) {
            parentFragmentManager.setFragmentResult(
                "REQUEST_RESULT_ADD_CARD_BEFORE_REFILL",
                bundleOf("REQUEST_RESULT_ADD_CARD_BEFORE_REFILL_PAYMENT_TYPE" to data)
            )
        } else {
            paymentInteractor.pay(
                data,
                ::onPaymentConfirmed
            )
        }
    }

    private fun onPaymentConfirmed(
        paymentData: AbstractPaymentData,
        message: String
    ) {
        // The confirmation callback can arrive after the fragment is detached;
        // parentFragmentManager would then throw IllegalStateException.
        if (!isAdded) return
        parentFragmentManager.setFragmentResult("request_key_confirm_payment_fm3", bundleOf())
    }


    private fun onShowCardsClicked(v: View) {
        parentFragmentManager.setFragmentResult(
            "REQUEST_RESULT_SHOW_MANY_CARD",
            bundleOf("extra_checkout_screen_type" to screenParam.checkoutScreenType)
        )
    }

    /**
     * Both fields stay null until paymentsFlow first emits, so an early pay press sends a null
     * cardId and applies no card.
     */
    private var selectedCard: PaymentCardWrapper? = null
    private var selectedCardId: Int? = null
    private fun buildPaymentData(): AbstractPaymentData? {
        val addCreditOption = adapter.selectedItem ?: return null
        // Tracked on every pay press that has a selection, even if payment later goes to the
        // add-card path.
        AnalyticWrapper.trackCreditsPurchase(
            "class",
            addCreditOption.credits,
        )
        // This mutates the paymentData held by screenParam in place and returns that same
        // object, so each pay press overwrites the previous option, card and refill fields.
        return screenParam
            .apply {
                paymentData.serviceId = addCreditOption.id
                paymentData.credits = addCreditOption.credits
                paymentData.paymentType = PaymentTypes.refill()
                paymentData.cardId = selectedCardId
                // next_payment_moved is 1 only for durations above one month: duration 3 gives 1,
                // duration 1 gives 0. next_payment is the formatted date duration months ahead.
                paymentData.refillEventData = RefillEventData(
                    source = "class",
                    package_amount = addCreditOption.price.toFloat(),
                    package_credits = addCreditOption.credits,
                    postpone = addCreditOption.duration,
                    next_payment = DateUtils.formatDateAfterMonths(addCreditOption.duration),
                    next_payment_moved = if (addCreditOption.duration > 1) 1 else 0,
                    promocode = UserSession().getUserInfo().activePromocode?.promocode,
                    additional_credits_cummulative = addCreditOption.credits,
                    additional_credits_cummulative_revenue = addCreditOption.price.toFloat()
                )
            }.paymentData
    }

    private fun showCard(card: PaymentCardWrapper) = with(binding) {
        selectedCard = card
        val debitCard = card.paymentCardInfo
        selectedCardId = debitCard?.id
        // Without card info, the label falls back to the SBP text or the new-card text, depending
        // on isSbp.
        tvCardNumber.text =
            debitCard?.typeTitleFormatted ?: when {
                card.isSbp -> PrivafenApp.context.getString(R.string.payment_new_sbp)
                else -> PrivafenApp.context.getString(R.string.payment_new_card_2)
            }

        tvCardError.setVisibleIf(debitCard?.isExpired)

        val type = debitCard?.type

        if (debitCard != null && type != null) {

            // The Google Pay and Apple Pay flags take precedence over the type code. An
            // unrecognized code yields null, which falls through to the generic icons below.
            val icon = when {
                debitCard.isGooglePay -> FmIcons.PAY_ICON_GOOGLE
                debitCard.isApplePay -> FmIcons.PAY_ICON_APPLE
                else -> when (type) {
                    "SBP" -> FmIcons.SBP
                    "VS" -> FmIcons.CARD_VISA
                    "MR" -> FmIcons.CARD_MIR
                    "MC" -> FmIcons.CARD_MASTERCARD
                    "MS" -> FmIcons.CARD_MAESTRO
                    else -> null
                }
            }
            if (icon != null) {
                ImageHelper.setIcon(ivCard, icon)
                // Leaves the with block so the fallback icon below does not overwrite the matched
                // one.
                return@with
            }
        }

        when {
            // Reached when card info or its type is missing, or the type had no icon. An SBP card
            // then gets the SBP icon and anything else gets the add-card icon.
            card.isSbp -> ImageHelper.setIcon(ivCard, FmIcons.SBP)
            else -> ImageHelper.setIcon(ivCard, FmIcons.CARD_ADD)
        }
    }

    private fun showPrice(selectedVal: AddCreditOption) = with(binding) {
        btnPay.apply {
            setStartText(getString(R.string.btn_pay))
            // The price of the option passed in is formatted by FormatUtils and placed at the
            // button's end, next to the pay label.
            setEndText(FormatUtils.formatPrice(selectedVal.price))
        }
    }

}
