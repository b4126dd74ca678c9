/*
 * Bottom-sheet dialog where the user types a promo code and sends it for activation through a
 * PromoCodeInteractor. The arguments bundle supplies the source, an optional prefilled code and
 * two flags passed on to the activation call. The interactor's view state is collected once the
 * child lifecycle scope is ready. A successful activation posts a fragment result to the parent
 * fragment manager and closes the dialog.
 */
package ru.dalsania.privafen.ui.main.payment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ru.privafen.ui.disable as disableView
import ru.privafen.ui.enable as enableView
import app.ui.common.TextWatcherWithDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.binding.PromocodeDialogBinding as NewPromocodeDialogBinding
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog

class NewPromocodeDialog :
    NavAwareBottomSheetDialog<NewPromocodeDialogBinding>(NewPromocodeDialogBinding::inflate) {

    /**
     * Built lazily because requireArguments and childFragmentManager need an attached fragment. A
     * missing param_source string makes requireNotNull throw.
     */
    private val promoCodeInteractor by lazy {
        val fm = childFragmentManager
        val source = requireNotNull(requireArguments().getString("param_source"))
        PromoCodeInteractor(
            fm, source, lifecycleOwner = this
        )
    }
    /**
     * Both flags default to false when the arguments lack their keys.
     */
    val noNeedShowDiscountPopup by lazy {
        requireArguments().getBoolean("param_noNeedShowDiscountPopup", false)
    }
    val withShowInSuccessPayment by lazy {
        requireArguments().getBoolean("param_withShowInSuccessPaymentScreen", false)
    }

    override fun onChildLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            promoCodeInteractor
                .viewState
                .onEach { handleState(it, false) }
                .launchIn(lifecycleScope)
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        val promocode = arguments?.getString("param_promo_code", null)
        // A prefilled code enables the button here directly, because the text watcher is added
        // only after setText and never sees it.
        if (!promocode.isNullOrEmpty()) {
            binding.promocodeEdit.setText(promocode)
            binding.activateButton.enableView()
        }
        binding.promocodeEdit.requestFocus()
        // Places the cursor after any prefilled text.
        binding.promocodeEdit.setSelection(binding.promocodeEdit.length())

        binding.promocodeEdit.addTextChangedListener(object : TextWatcherWithDefaults {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Whitespace-only input keeps the button disabled.
                if (s.trim().isNotEmpty()) {
                    binding.activateButton.enableView()
                } else {
                    binding.activateButton.disableView()
                }
            }
        })

        binding.activateButton.setOnClickListener {
            val promocodeEditText = binding.promocodeEdit.text.toString()
            // The text is checked again and sent trimmed, so surrounding spaces never reach the
            // interactor.
            if (promocodeEditText.trim().isNotEmpty()) {
                promoCodeInteractor.activatePromoCode(
                    promoCode = promocodeEditText.trim(),
                    noNeedShowDiscountPopup = noNeedShowDiscountPopup,
                    fragmentManagerForShowSuccess = parentFragmentManager,
                    withShowInSuccessPaymentScreen = withShowInSuccessPayment,
                    successAction = ::onPromocodeApplied
                )
            }
        }
    }

    private fun onPromocodeApplied() {
        // The result bundle is empty, so listeners on this key learn only that a code was applied.
        parentFragmentManager.setFragmentResult("NewPromocodeDialog_request_key_success", bundleOf())
        dismiss()
    }

    companion object

}
