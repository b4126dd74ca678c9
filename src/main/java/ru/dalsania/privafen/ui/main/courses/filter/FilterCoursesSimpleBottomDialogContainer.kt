/*
 * Shows one courses filter list, for difficulty or intensity, inside a bottom sheet with a title,
 * a clear button and a close button. The SimpleFilterType travels in the arguments under
 * param_type and is read lazily. setupView embeds a FilterCoursesSimpleFragment for that type and
 * keeps a reference to it. The clear button can then call that fragment's initViews.
 */
package ru.dalsania.privafen.ui.main.courses.filter

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce as setClickThrottleListener
import ru.dalsania.privafen.R
import ui.binding.CoursesSimpleFilterBottomDialogBinding as CoursesSimpleFilterBottomDialogContainerBinding
import ru.dalsania.privafen.ui.main.courses.preview.model.SimpleFilterType
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog

class FilterCoursesSimpleBottomDialogContainer :
    BaseBottomSheetDialog<CoursesSimpleFilterBottomDialogContainerBinding>(
        bindingInflater = CoursesSimpleFilterBottomDialogContainerBinding::inflate
    ) {
    /**
     * Null until showFilterFragment runs, and while it is null the clear button does nothing.
     */
    var filterFragment: StudiosFilterBaseFragment<*>? = null
        private set
    val clearButtonText: String by lazy { getString(R.string.studios_filter_clear) }
    val filterType: SimpleFilterType by lazy {
        requireArguments()["param_type"] as SimpleFilterType
    }

    companion object {
        fun newInstance(filterType: SimpleFilterType) =
            FilterCoursesSimpleBottomDialogContainer()
                .apply {
                    arguments = bundleOf("param_type" to filterType)
                }
    }

    private fun bindFilterFragment(filterFragment: StudiosFilterBaseFragment<*>?) {
        this.filterFragment = filterFragment
        binding.tvTitle.text =
            filterFragment?.getScreenTitle(context = requireContext())
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The dialog!! call assumes setupView runs only once the dialog exists.
        dialog!!.setOnKeyListener { _, keyCode, event -> onBackKey(keyCode, event) }

        showFilterFragment()

        binding.btnClearFilter.text = clearButtonText

        binding.btnClearFilter.setClickThrottleListener { onClearClicked() }
        binding.btnCloseFilter.setClickThrottleListener { onCloseClicked() }
    }

    /**
     * Replaces the contents of fragmentHolder with a fresh list fragment and adds the transaction
     * to the back stack.
     */
    fun showFilterFragment() {
        val filterFragment = FilterCoursesSimpleFragment.newInstance(filterType)
        with(childFragmentManager.beginTransaction()) {
            replace(R.id.fragmentHolder, filterFragment)
            addToBackStack(null)

            commit()
        }
        // The title is read right after commit, even though the transaction runs later.
        // getScreenTitle only needs the fragment's arguments, which newInstance has already set.
        bindFilterFragment(filterFragment)
    }

    private fun onBackKey(keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of the back key dismisses the sheet; the press returns false and is not
        // consumed here.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) {
            dismiss()
            return true
        }
        return false
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onClearClicked() {
        filterFragment?.initViews()
    }
}
