/*
 * Lets the user pick how to pay: a saved card, a new card or SBP. It reports the choice through
 * the parent fragment manager. newInstance packs the payment data and screen type into arguments,
 * and the lazy properties read them on first use. onViewReady fills the adapter, and each
 * selection refreshes the button label through updateButtonText. The button then stores the choice
 * as the default card. For scheduled payments it pops back; otherwise it publishes a fragment
 * result.
 */
package ru.dalsania.privafen.ui.main.payment.select_card

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import payment.ui.CreditCardAdapter
import ru.dalsania.privafen.R
import ui.binding.SelectCardBinding as SelectCardFragmentBinding
import ru.dalsania.privafen.ui.main.payment.logCheckoutWithCard
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootBottomDialogContainer
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootFragment
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.models.services.subscription.AddPaymentTypeData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import app.profile.UserSession

class SelectCardFragment : PaymentRootFragment<SelectCardFragmentBinding>(SelectCardFragmentBinding::inflate) {

    private val userRepository = UserSession()

    /**
     * Throws if the argument is missing, so a fragment built without newInstance fails on first
     * access.
     */
    private val paymentData: AbstractPaymentData by lazy {
        requireNotNull(requireArguments().getParcelable<AbstractPaymentData>(PARAM_PAYMENT_DATA))
    }

    val checkoutScreenType: String by lazy { requireNotNull(requireArguments().getString(PARAM_CHECKOUT_SCREEN_TYPE)) }

    /**
     * onSelectItem keeps the button label in step with the selection, while onCardSelected only
     * logs the checkout event.
     */
    val cardAdapter: CreditCardAdapter by lazy {
        CreditCardAdapter(
            paymentData,
            onSelectItem = { updateButtonText() },
            onCardSelected = { selectedCard ->
                logCheckoutWithCard(checkoutScreenType, paymentData, selectedCard)
            }
        )
    }

    override fun getScreenTitle(): String = getString(R.string.payment_type_dialog_choose_payment_type_title)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        AnalyticWrapper.showChooseCard(checkoutScreenType)

        binding.recyclerView.adapter = cardAdapter
        // Saved cards are left out when paymentData is AddPaymentTypeData, so that flow offers
        // only the new-card and SBP entries. A null card list becomes empty.
        val cards = (if (paymentData is AddPaymentTypeData) emptyList() else
            userRepository.getUserInfo().paymentCards
                ?.map { PaymentCardWrapper(it) }.orEmpty())
                .toMutableList()

        // These two entries with no card info are always appended after any saved cards.
        cards.add(PaymentCardWrapper(paymentCardInfo = null, isNewCard = true))
        cards.add(PaymentCardWrapper(paymentCardInfo = null, isSbp = true))
        cardAdapter.updateItems(cards)
        updateButtonText()
        binding.btnPay.setOnClickListener {
            val selectedCard = cardAdapter.selectedCard
            // With nothing selected, the previous default card is kept, but the result posted
            // below still carries null.
            if (selectedCard != null) {
                PaymentRootBottomDialogContainer.defaultCard = selectedCard
            }
            // Scheduled payments only need the default card set, so they go back without posting a
            // result.
            if (paymentData is SchedulePayment) {
                parentFragmentManager.popBackStack()
                return@setOnClickListener
            }
            // A listener must register under exactly this key to receive the bundle with the
            // selected card.
            parentFragmentManager.setFragmentResult(
                "REQUEST_RESULT_\u0421HOOSE_CARD",
                bundleOf("REQUEST_RESULT_SELECTED_CARD" to selectedCard)
            )
        }
    }

    fun updateButtonText() {
        // Order matters here. A scheduled payment always shows the continue label whatever is
        // selected. Otherwise a selected saved card wins over SBP. For example, picking the
        // new-card entry during ChangeCardData matches neither, so it gives the add-card label.
        val stringRes = when {
            paymentData is SchedulePayment -> R.string.btn_pay_continue
            cardAdapter.selectedCard?.paymentCardInfo != null -> R.string.btn_pay_choose_card
            cardAdapter.selectedCard?.isSbp == true -> R.string.btn_pay_add_payment_type
            paymentData is ChangeCardData -> R.string.btn_pay_add_card
            else -> R.string.btn_pay_continue
        }
        binding.btnPay.text = getString(stringRes)
    }

    companion object {
        private const val PARAM_PAYMENT_DATA = "param_payment_data"
        private const val PARAM_CHECKOUT_SCREEN_TYPE = "param_checkout_screen_type"

        /**
         * Both lazy properties require these arguments, so the fragment should be built through
         * this function.
         */
        fun newInstance(paymentData: AbstractPaymentData, checkoutScreenType: String) = SelectCardFragment().apply {
            arguments = bundleOf(
                PARAM_PAYMENT_DATA to paymentData,
                PARAM_CHECKOUT_SCREEN_TYPE to checkoutScreenType
            )
        }
    }
}
