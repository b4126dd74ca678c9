/*
 * Asks the user to confirm cancelling a class, with an optional message taken from the arguments.
 * The title and the confirm label switch between two string sets depending on
 * PriceFormatter.isFm3Enabled(). Confirm posts an empty bundle under CANCEL_CLASS_REQUEST_KEY to
 * the parent fragment manager and then dismisses. The other button only dismisses, so the absence
 * of a result means the user backed out.
 */
package ru.dalsania.privafen.ui.main.class_item

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ru.privafen.ui.hide
import ru.privafen.ui.show
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ui.binding.CancelClassBottomDialogBinding

class CancelClassBottomDialog : NavAwareBottomSheetDialog<CancelClassBottomDialogBinding>(
    CancelClassBottomDialogBinding::inflate
) {

    /**
     * Falls back to an empty string when the argument is missing, and an empty message hides the
     * message view.
     */
    val message by lazy { readMessage() }

    override fun setupView(view: View, bundle: Bundle?) {
        binding.tvTitle.text = getString(if (PriceFormatter.isFm3Enabled()) {
            R.string.cancel_class_confirmation_fm3
        } else {
            R.string.cancel_class_confirmation
        })

        if (message.isEmpty()) {
            binding.tvMessage.hide()
        } else {
            binding.tvMessage
                .show()
                .text = message
        }

        binding.btnApply.apply {
            text = getString(if (PriceFormatter.isFm3Enabled()) {
                R.string.cancel_class_fm3
            } else {
                R.string.cancel_class
            })
            setOnClickListener { onConfirmClick() }
        }

        binding.btnCancel.setOnClickListener { onCloseClick() }
    }

    private fun readMessage(): String {
        return requireArguments().getString(ARG_MESSAGE, "")
    }

    private fun onConfirmClick() {
        parentFragmentManager
            .setFragmentResult(
                CANCEL_CLASS_REQUEST_KEY,
                bundleOf()
            )

        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

    companion object {

        const val CANCEL_CLASS_REQUEST_KEY = "CancelClassBottomDialog_result_ok"

        private const val ARG_MESSAGE = "param_message"

        /**
         * The message is placed in the arguments bundle so that it survives the fragment being
         * recreated.
         */
        fun newInstance(message: String): CancelClassBottomDialog {
            return CancelClassBottomDialog().apply {
                arguments = bundleOf(
                    ARG_MESSAGE to message
                )
            }
        }
    }
}
