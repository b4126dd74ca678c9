/*
 * Shows a bottom sheet for a failed step with one retry button. The parameter is read lazily from
 * the arguments, so instances must come from newInstance. Showing the sheet logs the parameter's
 * message, and a retry tap closes the sheet and posts an empty fragment result under the
 * parameter's request key so the host can reload.
 */
package ru.dalsania.privafen.ui.onboarding.error_dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ui.binding.RetryBottomSheetBinding as ScreenErrorWithRetryBottomSheetDialogBinding

internal class ErrorWithRetryBottomSheetDialog :
    NavAwareBottomSheetDialog<ScreenErrorWithRetryBottomSheetDialogBinding>(ScreenErrorWithRetryBottomSheetDialogBinding::inflate) {

    private val screenParam by lazy { readParam() }
    val param get() = screenParam

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        AnalyticWrapper.logErrorWithRetryShown(param?.message)
        requireBinding().btnRetry.setOnClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(view: View) {
        dismiss()
        // If the parameter or its request key is null, nothing is posted and the tap only closes
        // the sheet.
        param?.reqKey?.let { parentFragmentManager.setFragmentResult(it, bundleOf()) }
    }

    companion object {
        private const val PARAM_ERROR_WITH_RETRY = "param_error_with_retry"

        fun newInstance(errorWithRetryScreenParam: ErrorWithRetryScreenParam) =
            ErrorWithRetryBottomSheetDialog().apply {
                arguments = bundleOf(PARAM_ERROR_WITH_RETRY to errorWithRetryScreenParam)
            }

        private fun Fragment.readParam() =
            requireArguments().getParcelable<ErrorWithRetryScreenParam>(PARAM_ERROR_WITH_RETRY)
    }
}
