/*
 * Shows filter screens as child fragments inside a bottom sheet, starting with a
 * PersonalFilterFragment placed on the child back stack. updateFilterUi keeps the header (title,
 * clear button label, close icon) and currentFilter in step with the screen being shown. The back
 * key and the close button both go through handleBack, which pops one level or dismisses once only
 * the first entry is left. Children can relabel the clear button and toggle apply through a
 * fragment result, and apply reports to the parent under PREF_RESULT_KEY_OK before dismissing.
 */
package ru.dalsania.privafen.ui.main.personal_filter

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.os.bundleOf

import app.ui.helpers.ImageHelper

import ru.dalsania.privafen.R
import ui.binding.FilterBottomDialogBinding
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import app.ui.common.ExtraKeys
import ru.privafen.ui.enable
import ru.privafen.ui.utils.FmIcons

class PersonalFilterBottomDialogContainer :
    BaseBottomSheetDialog<FilterBottomDialogBinding>(FilterBottomDialogBinding::inflate) {

    /**
     * Child whose initViews the clear button calls; null while the header is in its default state.
     */
    private var currentFilter: StudiosFilterBaseFragment<*>? = null

    private val tvTitleDefaultText by lazy { getString(R.string.studios_filter_title_default) }
    private val btnClearFilterChildText by lazy { getString(R.string.studios_filter_clear) }
    private val btnClearFilterDefaultText by lazy { getString(R.string.studios_filter_clear_all) }
    private val btnClearFilterChildSaveAllFilters by lazy { getString(R.string.screen_filters_all_saved_remove_button) }

    private val drawableArrowLeft by lazy { ImageHelper.getIconDrawable(FmIcons.ARROW_BACK) }
    private val drawableClose by lazy { ImageHelper.getIconDrawable(FmIcons.CLOSE_SMALL) }

    override fun initialize() {
        // Registered on the child manager with this dialog as owner, so only results set by hosted
        // children arrive, and only while this dialog is started.
        childFragmentManager.setFragmentResultListener("req_key_btn_clear_text_change", this) { request, result ->
            handleResultOnClearTextChange(request, result)
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Back key release goes back one filter level instead of closing the dialog at once
        dialog?.setOnKeyListener { _, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Returning true consumes the event, so the dialog's own back handling does not
                // also cancel it.
                handleBack()
                true
            } else {
                false
            }
        }
        childFragmentManager.addOnBackStackChangedListener { onBackStackChanged() }
        showPersonalFilterFragment()
        expandSheet()
        binding.btnApplyOnly.setOnClickListenerWithDebounce {
            // The bundle is empty, so the parent learns only that apply was pressed.
            parentFragmentManager.setFragmentResult(PREF_RESULT_KEY_OK, bundleOf())
            dismiss()
        }
        binding.btnClearFilter.setOnClickListenerWithDebounce {
            // Does nothing when currentFilter is null, for example after handleBack has reset the
            // header.
            currentFilter?.initViews()
        }
        binding.btnCloseFilter.setOnClickListenerWithDebounce {
            handleBack()
        }
    }

    private fun handleResultOnClearTextChange(request: String, res: Bundle) {
        binding.btnClearFilter.text = res.getString("res_key_btn_clear_text_name")
        // A missing flag reads as false, which leaves apply enabled.
        binding.btnApplyOnly.isEnabled = !res.getBoolean("res_key_is_mode_remove")
    }

    private fun handleBack() {
        // A count of 1 means only the first screen from showPersonalFilterFragment is left. With
        // one more screen pushed, the count is 2: back resets the header and pops to 1, and the
        // next back dismisses.
        if (childFragmentManager.backStackEntryCount == 1) {
            dismiss()
        } else {
            updateFilterUi(null)
            childFragmentManager.popBackStack()
        }
    }

    private fun onBackStackChanged() {
        childFragmentManager.backStackEntryCount
    }

    override fun onDestroyView() {
        // Runs before super so the binding is still usable while the header is reset.
        updateFilterUi(null)
        super.onDestroyView()
    }

    // A shown child filter gets a back arrow, no filter restores the default header
    private fun updateFilterUi(value: StudiosFilterBaseFragment<*>?) {
        with(binding) {
            if (value != null) {
                // When the child's title equals the default, tvTitle keeps whatever text it
                // already has.
                if (value.getScreenTitle(requireContext()) != tvTitleDefaultText)
                    tvTitle.text = value.getScreenTitle(requireContext())
                btnClearFilter.text = if (value is PersonalFilterFragment) btnClearFilterChildSaveAllFilters else btnClearFilterChildText
                btnCloseFilter.setImageDrawable(drawableArrowLeft)
            } else {
                tvTitle.text = tvTitleDefaultText
                btnClearFilter.text = btnClearFilterDefaultText
                btnCloseFilter.setImageDrawable(drawableClose)
            }
            // Runs on every header change, undoing a disable set by a remove-mode result.
            btnApplyOnly.enable()
        }
        currentFilter = value
    }

    private fun showPersonalFilterFragment() {
        val bundle = bundleOf(
            ExtraKeys.argFilterModeKey to FilterModeClasses
        )
        val fragment = PersonalFilterFragment().apply { arguments = bundle }
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.to_left_in,
                R.anim.to_left_out,
                R.anim.to_right_in,
                R.anim.to_right_out
            )
            .replace(R.id.fragmentHolder, fragment)
            .addToBackStack(null)
            .commit()
        // commit is asynchronous, so the header is set from the new instance before the
        // transaction runs.
        updateFilterUi(fragment)
    }

    companion object {
        const val PREF_RESULT_KEY_OK = "PersonalFilterBottomDialogContainer_result_ok"
    }
}
