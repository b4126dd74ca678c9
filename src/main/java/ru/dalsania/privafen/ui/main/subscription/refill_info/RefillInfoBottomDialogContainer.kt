/*
 * Bottom sheet that shows a purchase comment, which newInstance passes in through the fragment
 * arguments, and closes when OK is tapped.
 */
package ru.dalsania.privafen.ui.main.subscription.refill_info

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ui.binding.RefillInfoBottomDialogBinding as RefillInfoBottomDialogContainerBinding
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog

class RefillInfoBottomDialogContainer :
    BaseBottomSheetDialog<RefillInfoBottomDialogContainerBinding>(RefillInfoBottomDialogContainerBinding::inflate) {

    /**
     * A missing or null comment ends up as empty text, because of the default value and orEmpty.
     */
    override fun setupView(view: View, savedInstanceState: Bundle?) {
        requireBinding().description.text =
            arguments?.getString(PURCHASE_COMMENT_ARGS_KEY, "").orEmpty()

        requireBinding().btnOk.setOnClickListenerWithDebounce {
            dismiss()
        }
    }

    companion object {

        private val themeRes: Int = BaseBottomSheetDialog.DEFAULT_MARGIN

        /**
         * newInstance writes this key and setupView reads it, so both must use the same value.
         */
        private const val PURCHASE_COMMENT_ARGS_KEY = "param_purchase_comment"

        /**
         * The comment is stored in the arguments rather than in a field, so it survives when the
         * fragment is recreated.
         */
        fun newInstance(
            purchaseComment: String?
        ): RefillInfoBottomDialogContainer = RefillInfoBottomDialogContainer().apply {
            arguments = bundleOf(
                PURCHASE_COMMENT_ARGS_KEY to purchaseComment
            )
        }
    }
}
