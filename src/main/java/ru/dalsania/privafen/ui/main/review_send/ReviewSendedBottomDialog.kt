/*
 * A bottom sheet confirming a sent review, which may offer a donate link and finishes its host
 * activity on either exit path. newInstance stores the link in arguments, and setupView reads it
 * back to wire the button.
 */
package ru.dalsania.privafen.ui.main.review_send

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import clicks.onClick
import ui.binding.ReviewSentDialogBinding as ReviewSendedBottomDialogBinding
import ru.privafen.ui.show
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog

class ReviewSendedBottomDialog : BaseBottomSheetDialog<ReviewSendedBottomDialogBinding>(ReviewSendedBottomDialogBinding::inflate) {

    companion object {
        fun newInstance(donateLink: String?): ReviewSendedBottomDialog {
            return ReviewSendedBottomDialog().apply {
                // A null link is stored as is, so getString later returns null and setupView
                // leaves the donate views untouched.
                arguments = bundleOf("donate_link" to donateLink)
            }
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The donate hint and button are shown only when a donate link was passed
        arguments?.getString("donate_link")?.let { donateLink ->
            binding.tvDonateHint.show()
            binding.btnDonate.show()
            binding.btnDonate.onClick {
                openDonateLink(donateLink)
            }
        }
    }

    private fun openDonateLink(donateLink: String) {
        ScreenRouter.openExternalUrl(requireContext(), donateLink)
        // After handing the URL to the router, the whole host activity is ended, not just this
        // dialog.
        requireActivity().finish()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal, including back or swipe, finishes the host activity once the base
        // dismissal has run.
        requireActivity().finish()
    }
}
