/*
 * Bottom sheet shown after payment that displays a detail text taken from its arguments and offers
 * close, top and bottom buttons. Only the top button navigates before dismissing. It must be built
 * through newInstance, or reading detailText during setup throws. The sheet height is updated
 * first, and expanding is posted so it runs after the scroll view is laid out.
 */
package ru.dalsania.privafen.ui.main.upgrade

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import clicks.onClick
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ui.binding.BottomDialogUpgradeSuccessPaymentBinding

class UpgradeSuccessPaymentBottomDialog :
    NavAwareBottomSheetDialog<BottomDialogUpgradeSuccessPaymentBinding>(
        bindingInflater = BottomDialogUpgradeSuccessPaymentBinding::inflate,
    ) {

    /**
     * Read once, on first use; a missing argument throws IllegalStateException.
     */
    private val detailText: String by lazy {
        requireArguments().getString(PARAM_DETAIL)
            ?: throw IllegalStateException("incorrect state. Parameter data not found")
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    private fun setupViews() {
        binding.tvDetail.text = detailText
        binding.btnClose.onClick { dismiss() }
        binding.btnTop.onClick {
            navigateAfterPayment()
            dismiss()
        }
        binding.btnBottom.onClick { dismiss() }
        updateHeight()
        binding.scrollView.post { expandSheet() }
    }

    /**
     * Throws if the fragment is not attached, because requireActivity and requireContext require
     * it.
     */
    fun navigateAfterPayment() {
        // Outside PrivafenActivity, falls back to opening the main screen.
        val activity = requireActivity() as? PrivafenActivity
        if (activity != null) {
            activity.selectClassesOrStudios()
        } else {
            ScreenRouter.openPrivafenMain(requireContext())
        }
    }

    companion object {
        private const val PARAM_DETAIL = "param_detail_text"

        /**
         * Passing the text as fragment arguments lets it survive when the system recreates the
         * dialog.
         */
        fun newInstance(detailText: String): UpgradeSuccessPaymentBottomDialog {
            return UpgradeSuccessPaymentBottomDialog().apply {
                arguments = bundleOf(PARAM_DETAIL to detailText)
            }
        }
    }
}
