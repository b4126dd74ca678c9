/*
 * Bottom sheet shown after an email sign-in error. Each of its two buttons posts an empty fragment
 * result to the parent fragment manager under its own key, "other" or "with_phone", and then
 * closes the sheet. A listener registered for that key on the parent decides what happens next.
 */
package ru.dalsania.privafen.ui.registration_new.sign_in.email_error

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ui.binding.BottomDialogErrorSignEmailBinding
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog

class ErrorSignEmailBottomDialog :
    BaseBottomSheetDialog<BottomDialogErrorSignEmailBinding>(BottomDialogErrorSignEmailBinding::inflate) {

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        with(requireBinding()) {
            // The handlers live in the companion and take the dialog as an explicit argument. Only
            // the phone path logs a click event before posting its result.
            otherButton.setOnClickListener { onOtherClicked(this@ErrorSignEmailBottomDialog, it) }
            withPhoneButton.setOnClickListener { onWithPhoneClicked(this@ErrorSignEmailBottomDialog, it) }
        }
    }

    companion object {
        private fun onOtherClicked(dialog: ErrorSignEmailBottomDialog, view: View) {
            dialog.parentFragmentManager.setFragmentResult("other", bundleOf())
            dialog.dismiss()
        }

        private fun onWithPhoneClicked(dialog: ErrorSignEmailBottomDialog, view: View) {
            AnalyticWrapper.logSignEmailErrorWithPhoneClicked()
            dialog.parentFragmentManager.setFragmentResult("with_phone", bundleOf())
            dialog.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AnalyticWrapper.logSignEmailErrorDismissed()
    }
}
