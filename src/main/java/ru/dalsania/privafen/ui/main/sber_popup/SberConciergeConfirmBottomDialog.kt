/*
 * Bottom sheet that confirms a booking for the SberPopup passed to newInstance. The close icon
 * only dismisses. The top button asks the view model to book the popup's schedule for its package
 * account and hands each emitted state to handleState. On success it opens popup.tgLink, posts an
 * empty fragment result to the parent fragment manager and dismisses.
 */
package ru.dalsania.privafen.ui.main.sber_popup

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import clicks.onClick

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.dalsania.privafen.ui.router.ScreenRouter

import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog

import ru.privafen.mobile.network.api.models.features.SberPopup

import ui.binding.BottomDialogConciergeConfirmBinding as BottomDialogSberConciergeConfirmBinding

class SberConciergeConfirmBottomDialog :
    NavAwareBottomSheetDialog<BottomDialogSberConciergeConfirmBinding>(BottomDialogSberConciergeConfirmBinding::inflate) {
    private val viewModel by viewModels<SberConciergeConfirmViewModel>()

    /**
     * Read from arguments on first use, which is the first button click; requireNotNull throws if
     * the argument is missing.
     */
    private val popup: SberPopup by lazy {
        requireNotNull(requireArguments().getParcelable<SberPopup>(Companion.ARG_PARAM_DATA))
    }

    override fun setupView(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setupClickListeners()
    }

    private fun setupClickListeners() =
        with(binding) {
            ivClose.setOnClickListener {
                dismiss()
            }
            btnTop.onClick {
                // Each click starts a new collection in the view lifecycle scope, which is
                // cancelled when the view is destroyed; a null scheduleId or sberPackage throws
                // before bookClass is called.
                viewModel
                    .bookClass(
                        requireNotNull(popup.scheduleId).toLong(),
                        accountId = requireNotNull(popup.sberPackage).accountId,
                    )
                    .onEach {
                        // On success the link is opened first, then the parent is signalled under
                        // this key with an empty bundle, then the sheet closes; a null tgLink
                        // throws before any of these.
                        handleState(
                            viewState = it,
                            onSuccess = {
                                val context = requireContext()
                                ScreenRouter.openUri(context, requireNotNull(popup.tgLink))
                                parentFragmentManager.setFragmentResult(
                                    "SberConciergeConfirmBottomDialog_result_ok",
                                    bundleOf(),
                                )
                                dismiss()
                            },
                        )
                    }.launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }

    companion object {
        private const val ARG_PARAM_DATA = "param_data"

        fun newInstance(data: SberPopup): SberConciergeConfirmBottomDialog =
            SberConciergeConfirmBottomDialog().apply {
                // The popup is kept in arguments, which the fragment keeps across recreation, so
                // popup can read it back later.
                arguments =
                    bundleOf(
                        ARG_PARAM_DATA to data,
                    )
            }
    }
}
