/*
 * Shows a bottom sheet where the user picks class types for a filter chosen by a FilterMode.
 * newInstance puts the mode into the arguments. The lazy mode property reads it back, and
 * showTypeSelectFragment passes the same mode on to a StudiosFilterTypeSelect child. Apply commits
 * ClassesFilter or StudiosFilter, depending on the mode, and emits true into that filter's flow
 * before dismissing. Clear resets the child's views, while cancel and the back key only dismiss.
 * The clear button's visibility follows ClassesFilter.notifyChangedFilterStateFlow for as long as
 * the child lifecycle scope runs.
 */
package ru.dalsania.privafen.ui.main.studios.filter.type

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import app.theme.setVisibleIf
import app.ui.common.ExtraKeys
import clicks.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ui.binding.FilterClassesTypeBinding as BottomDialogContainerFilterClassesTypeBinding
import ru.dalsania.privafen.ui.main.classes.container.ClassesFilterBottomDialogContainer
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialogContainer
import ru.privafen.common.api.ui.base.bottom_sheet.FixedThemeBottomSheetDialog

class FilterClassesTypeBottomDialogContainer :
    FixedThemeBottomSheetDialog<BottomDialogContainerFilterClassesTypeBinding>(BottomDialogContainerFilterClassesTypeBinding::inflate) {

    /**
     * Keeps the child added by showTypeSelectFragment so the clear button can reach it; it stays
     * null until setupView runs.
     */
    private var typeSelectFragment: StudiosFilterTypeSelect? = null

    /**
     * Arguments are read on first access, after newInstance has set them; the value is null when
     * the key or the arguments are absent.
     */
    val mode by lazy {
        modeFromArguments()
    }

    /**
     * Each boolean the flow emits shows or hides the clear button. The flow is ClassesFilter's in
     * every mode.
     */
    override fun onChildLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            ClassesFilter.notifyChangedFilterStateFlow.collect {
                with(requireBinding()) {
                    btnClearFilter.setVisibleIf(it)
                }
            }
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        with(dialog) {
            this?.setOnKeyListener(this@FilterClassesTypeBottomDialogContainer::onDialogKey)
        }

        showTypeSelectFragment()

        updateHeight()

        with(requireBinding()) {
            tvTitle.text = getString(R.string.studios_classes_filter_title_type)
            // Only studios mode relabels the apply button; the other modes keep the layout's text.
            if (mode == FilterModeStudios) {
                btnApply.text = getString(R.string.studio_on_map_filter_classes_type_btn)
            }

            bindClickListeners()
        }
    }

    private fun bindClickListeners() = with(requireBinding()) {
        btnApply.onClick {
            onApplyClick()
        }

        btnClearFilter.onClick {
            onClearFilterClick()
        }

        fabCancel.onClick {
            onCancelClick()
        }
    }

    private fun onApplyClick() {
        // Courses mode and a null mode take the empty branch, so apply then only dismisses.
        when (mode) {
            FilterModeClasses -> {
                ClassesFilter.applyFilter()
                ClassesFilterBottomDialogContainer.getFilterStateFlow().tryEmit(true)
            }
            FilterModeStudios -> {
                StudiosFilter.applyFilter()
                StudiosFilterBottomDialogContainer.filterFlow.tryEmit(true)
            }
            else -> {

            }
        }

        dismiss()
    }

    /**
     * Resets only the child's views; this method itself changes neither ClassesFilter nor
     * StudiosFilter.
     */
    private fun onClearFilterClick() {
        typeSelectFragment?.initViews()
    }

    private fun onCancelClick() {
        dismiss()
    }

    /**
     * Back is acted on only at ACTION_UP, and returning true consumes it; any other key returns
     * false so default handling goes on.
     */
    private fun onDialogKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismiss()

            return true
        }

        return false
    }

    private fun modeFromArguments(): FilterMode? {
        return arguments?.getParcelable(ExtraKeys.argFilterModeKey)
    }

    private fun showTypeSelectFragment() {
        val fragment = StudiosFilterTypeSelect().apply {
            arguments = bundleOf(
                ExtraKeys.argFilterModeKey to mode
            )
        }

        // Replaces whatever sits in fragmentHolder and records the transaction on the child back
        // stack.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentHolder,
                fragment
            )
            .addToBackStack(null)
            .commit()

        typeSelectFragment = fragment
    }

    companion object {
        /**
         * Use this rather than the constructor so the mode is in the arguments before mode is
         * first read.
         */
        fun newInstance(mode: FilterMode) = FilterClassesTypeBottomDialogContainer().apply {
            arguments = bundleOf(
                ExtraKeys.argFilterModeKey to mode
            )
        }
    }
}
