/*
 * Shows a bottom sheet with a description text and an OK button that closes it. newInstance puts
 * the text into the arguments bundle, and setupView reads it through a lazy property and shows it.
 */
package ru.dalsania.privafen.ui.main.encyclopedia

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ui.binding.EncyclopediaDialogBinding as EncyclopediaBottomDialogContainerBinding
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog

class EncyclopediaBottomDialog : BaseBottomSheetDialog<EncyclopediaBottomDialogContainerBinding>(EncyclopediaBottomDialogContainerBinding::inflate) {

    /**
     * requireArguments throws when the dialog has no arguments; a missing key gives the empty
     * default.
     */
    private val description: String by lazy { requireArguments().getString(PARAM_DESCRIPTION, "") }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            tvDescription.text = description
            btnOk.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {
        private const val PARAM_DESCRIPTION = "param_description"

        /**
         * Storing the text in arguments rather than in a field keeps it when the system recreates
         * the fragment.
         */
        fun newInstance(description: String) = EncyclopediaBottomDialog().apply {
            arguments = bundleOf(PARAM_DESCRIPTION to description)
        }
    }
}
