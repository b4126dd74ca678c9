/*
 * First page of the payment sheet. It lists the payment cards from the view model and shows the
 * price. When pay is pressed, it passes the selected card to the parent fragment manager under the
 * request key that PaymentInteractor listens to. The price starts from the payment data and may be
 * replaced by the server's additional payment info.
 */
package ru.dalsania.privafen.ui.main.payment.paymenttype

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import payment.ui.CreditCardAdapter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootFragment
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.mobile.network.api.models.additional_payment.AdditionalPaymentInfoResponse
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ui.binding.PaymentTypeFragmentBinding

/**
 * First step of the payment sheet: shows the price and the ways to pay (saved cards, a new card,
 * SBP) and hands the chosen one to the sheet with the "start pay" result.
 */
class PaymentTypeFragment :
    PaymentRootFragment<PaymentTypeFragmentBinding>(PaymentTypeFragmentBinding::inflate) {

    override val viewModel: PaymentTypeViewModel by viewModels()

    private val screenParam: PaymentTypeScreenParam by lazy {
        // The fragment must be created through newInstance; without the argument, requireNotNull
        // throws when the parameter is first read.
        requireNotNull(requireArguments().getParcelable<PaymentTypeScreenParam>(PARAM_PAYMENT_TYPE))
    }

    private val paymentData: AbstractPaymentData
        get() = screenParam.paymentData

    /**
     * The selection is kept inside the adapter and read only when pay is pressed, so the select
     * callback does nothing.
     */
    private val cardAdapter: CreditCardAdapter by lazy { CreditCardAdapter(paymentData, onSelectItem = {}) }

    override fun getScreenTitle(): String = getString(R.string.payment_type_dialog_choose_payment_type_title)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        viewModel.selectedPaymentData = paymentData
        binding.recyclerView.adapter = cardAdapter
        // getCostToPay(false) gives the starting price; the additional info collected later may
        // overwrite it.
        binding.tvTitleCost.text = FormatUtils.formatPrice(paymentData.getCostToPay(false))
        binding.btnPay.setOnClickListener {
            // A null selectedCard is sent as it is; the listener's safe cast then leaves the
            // payment method unchanged.
            parentFragmentManager.setFragmentResult(
                "REQUEST_RESULT_START_PAY",
                bundleOf("REQUEST_RESULT_SELECTED_CARD" to cardAdapter.selectedCard)
            )
        }
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        viewModel.cardsFlow
            .onEach { cardAdapter.updateItems(it) }
            .launchIn(lifecycleScope)
        viewModel.loadData()
            .onEach { handleResponse(it) }
            .launchIn(lifecycleScope)
        // A null flow means no extra info is requested for this payment. Its errors are not shown,
        // so on failure the sheet keeps the first price.
        viewModel.getAdditionalPaymentInfo(paymentData)
            ?.onEach { state ->
                handleResponse(state, showErrorMessage = false, onSuccess = { data ->
                    // The server prices one gift; a gift's total (its quantity, its delivery) stays the one charged.
                    (data as? AdditionalPaymentInfoResponse)?.takeIf { paymentData !is GiftSubscriptionData }?.let {
                        binding.tvTitleCost.text = FormatUtils.formatPrice(it.price)
                    }
                })
            }
            ?.launchIn(lifecycleScope)
    }

    companion object {
        private const val PARAM_PAYMENT_TYPE = "param_payment_type"

        /**
         * Puts the parameter into the arguments bundle, where it is read back with getParcelable,
         * so it must be Parcelable.
         */
        fun newInstance(param: PaymentTypeScreenParam) = PaymentTypeFragment().apply {
            arguments = bundleOf(PARAM_PAYMENT_TYPE to param)
        }
    }
}
