/*
 * Shows a bottom sheet with a class code and its QR image, and closes when OK is tapped.
 * newInstance stores the parcelable parameter in the fragment arguments, and setupView reads it
 * back through the lazy param.
 */
package ru.dalsania.privafen.ui.main.classes

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ru.privafen.ui.loadImage
import ui.binding.ClassCodeDialogBinding
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog

class ClassCodeBottomDialog : BaseBottomSheetDialog<ClassCodeDialogBinding>(
    bindingInflater = ClassCodeDialogBinding::inflate
) {

    /**
     * Resolved on first access; checkNotNull throws IllegalStateException when the argument is
     * absent, so create the dialog through newInstance.
     */
    private val param: Lazy<ClassCodeModelScreenParam> = lazy {
        @Suppress("DEPRECATION")
        checkNotNull(requireArguments().getParcelable<ClassCodeModelScreenParam>(PARAM_CODE)) {
            "incorrect state. Parameter classCode not found"
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        requireBinding().apply {
            tvBookCode.text = param.value.code
            btnOk.setOnClickListener { dismiss() }
            ivQr.loadImage(param.value.qrCodeUrl.orEmpty(), false)
            // The QR section is hidden when the URL is null or blank.
            qrLayout.isVisible = !param.value.qrCodeUrl.isNullOrBlank()
        }
        updateHeight(requireBinding().root, false)
    }

    companion object {

        private const val PARAM_CODE = "param_class_code"

        fun newInstance(classCodeModelScreenParam: ClassCodeModelScreenParam) =
            ClassCodeBottomDialog().apply {
                arguments = bundleOf(
                    PARAM_CODE to classCodeModelScreenParam,
                )
            }
    }
}
