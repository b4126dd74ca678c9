/*
 * Bottom sheet that shows a Sber offer with a struck-through old price and opens a confirmation
 * sheet as its child. It listens on its child fragment manager for the confirmation's result and
 * dismisses itself when one arrives. When its view is torn down for good, it clears the corporate
 * check in PopupManager.
 */
package ru.dalsania.privafen.ui.main.sber_popup

import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import pricing.PriceFormatter
import app.ui.common.showIfNotShown
import ui.binding.ConciergeOfferBinding as BottomDialogSberConciergeOfferBinding
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.api.models.features.SberPopup
import clicks.onClick

class SberConciergeOfferBottomDialog :
    NavAwareBottomSheetDialog<BottomDialogSberConciergeOfferBinding>(BottomDialogSberConciergeOfferBinding::inflate) {

    /**
     * Throws if the arguments hold nothing under PARAM_DATA, and the cast fails if the stored
     * value is not a SberPopup.
     */
    private val sberPopup: SberPopup by lazy {
        requireNotNull(requireArguments().getParcelable<Parcelable>(PARAM_DATA)) as SberPopup
    }

    companion object {

        private const val PARAM_DATA = "param_data"

        /**
         * The popup goes into the fragment arguments, so the lazy property above can read it back
         * after the fragment is recreated.
         */
        fun newInstance(data: SberPopup): SberConciergeOfferBottomDialog {
            return SberConciergeOfferBottomDialog().apply {
                arguments = bundleOf(PARAM_DATA to data)
            }
        }
    }

    /**
     * The key and bundle are ignored: any result on the registered key closes this sheet.
     */
    private fun onConfirmResult(requestKey: String, bundle: Bundle) {
        dismiss()
    }

    override fun initialize() {
        // Registered on childFragmentManager because openConfirmDialog shows the confirmation
        // sheet there.
        childFragmentManager.setFragmentResultListener(
            "SberConciergeConfirmBottomDialog_result_ok",
            this,
            ::onConfirmResult
        )
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        bindViews()
    }

    private fun bindViews() {
        with(requireBinding()) {
            tvEndOldPrice.apply {
                // Throws if the popup has no price. The price is cut to an Int before formatting.
                text = PriceFormatter.format(requireNotNull(sberPopup.price).toInt())
                // OR-ing keeps any paint flags already set and adds strikethrough.
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or paintFlags
            }

            buttonChild.onClick(::openConfirmDialog)
        }
    }

    private fun openConfirmDialog() {
        SberConciergeConfirmBottomDialog.newInstance(sberPopup).showIfNotShown(childFragmentManager, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // On a configuration change the sheet is rebuilt, so the corporate check is kept.
        if (activity?.isChangingConfigurations == true) return
        PopupManager.clearCorpCheck()
    }
}
