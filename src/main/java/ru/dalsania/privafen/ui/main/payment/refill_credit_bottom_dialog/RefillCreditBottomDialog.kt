/*
 * Bottom sheet that lists credit packages passed in through its arguments and shows the details of
 * the chosen one. The arguments must hold a non-empty option list under
 * PARAM_ADD_CREDIT_OPTION_LIST, because first() throws on an empty list. Each tap in the adapter
 * updates the purchase comment and the pay button text. selectedOption exposes the adapter's
 * current selection.
 */
package ru.dalsania.privafen.ui.main.payment.refill_credit_bottom_dialog

import android.os.Bundle
import android.view.View

import ru.dalsania.privafen.R
import ru.dalsania.privafen.databinding.PaymentRefillCreditsBottomSheetBinding
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.credits.AddCreditOption

class RefillCreditBottomDialog : BaseBottomSheetDialog<PaymentRefillCreditsBottomSheetBinding>(PaymentRefillCreditsBottomSheetBinding::inflate) {
    /**
     * The cast is unchecked and runs lazily, on first access in setupView.
     */
    private val addCreditOptions: List<AddCreditOption> by lazy { requireArguments().get(PARAM_ADD_CREDIT_OPTION_LIST) as List<AddCreditOption> }
    private val optionAdapter: AddCreditOptionAdapter by lazy { AddCreditOptionAdapter { showOptionDetails(it) } }
    val selectedOption: AddCreditOption? get() = optionAdapter.selectedItem()

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.tvTitle.text = requireArguments().getString(PARAM_TITLE)
        // Fills in the details from the first option before the user taps anything.
        showOptionDetails(addCreditOptions.first())
        binding.rvCreditOptions.adapter = optionAdapter
        optionAdapter.submitList(addCreditOptions)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun showOptionDetails(data: AddCreditOption) {
        binding.tvPurchaseComment.text = data.purchaseComment
        // Inserts the option's price into the button's format string.
        binding.btnPay.text =
            getString(R.string.fragment_refill_credits_bottom_sheet_btn_pay).format(data.price)
    }

    companion object {
        const val PARAM_ADD_CREDIT_OPTION_LIST = "param_add_credit_option_list"
        const val PARAM_TITLE = "param_title"
    }
}
