/*
 * Shows a bottom sheet after a subscription is cancelled and tells the parent fragment manager
 * when it closes. Both buttons only dismiss the sheet. Any dismissal, whether by button or
 * otherwise, goes through onDismiss, which posts the result that listeners on the parent wait for.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ui.binding.CancelSubscriptionSuccessBinding as CancelSubscriptionSuccessBottomDialogContainerBinding

class CancelSubscriptionSuccessBottomDialogContainer :
    BaseBottomSheetDialog<CancelSubscriptionSuccessBottomDialogContainerBinding>(CancelSubscriptionSuccessBottomDialogContainerBinding::inflate) {

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        with(args()) {
            primaryButton.setOnClickListener { onPrimaryButtonClick() }
            secondaryButton.setOnClickListener { onSecondaryButtonClick() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The bundle is empty, so the result key alone is the signal for listeners registered on
        // the parent fragment manager.
        parentFragmentManager.setFragmentResult(PARAM_SUBSCRIPTION_CANCELED, bundleOf())
    }

    private fun onPrimaryButtonClick(): Unit = dismiss()

    private fun onSecondaryButtonClick(): Unit = dismiss()

    companion object {
        const val PARAM_SUBSCRIPTION_CANCELED = "param_subscription_canceled"
    }
}
