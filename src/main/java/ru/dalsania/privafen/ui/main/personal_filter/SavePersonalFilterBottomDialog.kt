/*
 * A bottom sheet that asks for a filter name and saves the current filter under it. The Save
 * button's enabled state follows the name field. A click passes the mode and the trimmed name to
 * the view model's flow, and on success the sheet posts an empty "request_result_ok" fragment
 * result to the caller and closes.
 */
package ru.dalsania.privafen.ui.main.personal_filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.common.ExtraKeys
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.binding.SaveFilterBinding as ScreenSaveFilterBinding
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce

class SavePersonalFilterBottomDialog : BaseBottomSheetDialog<ScreenSaveFilterBinding>(ScreenSaveFilterBinding::inflate) {

    private val viewModel: SavePersonalFilterViewModel by viewModels()

    /**
     * This is read once, on first use, and it throws if the arguments or the parcelable under
     * argFilterModeKey are missing.
     */
    private val filterMode: FilterMode by lazy {
        requireArguments().getParcelable(ExtraKeys.argFilterModeKey)!!
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) = with(binding) {
        edName.doAfterTextChanged {
            btnSave.isEnabled = it.toString().trim().isNotEmpty()
        }

        btnSave.setOnClickListenerWithDebounce {
            val filterName = edName.text.toString().trim()
            // Each click starts a separate collection in the fragment's lifecycleScope.
            viewModel.save(filterMode, filterName).onEach { state ->
                handleState(state, onSuccess = { sendResultAndDismiss() })
            }.launchIn(lifecycleScope)
        }
    }

    private fun sendResultAndDismiss() {
        setFragmentResult("request_result_ok", bundleOf())
        dismiss()
    }

    companion object
}
