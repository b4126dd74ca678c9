/*
 * Shows the course filter as a bottom sheet whose content area holds a stack of child screens: the
 * root courses filter screen, with a type-select screen pushed over it on request. showFilter
 * keeps the header title, the close/back icon and selectedFilter in step with the screen on top.
 * The close button and the hardware back key both go through handleBack, which pops one screen or
 * dismisses the dialog at the root. The companion object keeps a weak handle to the open dialog
 * and a resetAll that clears the shared filter state held by other classes.
 */
package ru.dalsania.privafen.ui.main.courses.filter

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import clicks.onClick
import app.ui.helpers.ImageHelper
import app.ui.common.ExtraKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ui.binding.FilterBottomDialogBinding as FilterBottomDialogContainerBinding
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeCourses
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.enable as enableView
import app.theme.setVisibleIf

class CoursesFilterBottomDialogContainer :
    BaseBottomSheetDialog<FilterBottomDialogContainerBinding>(FilterBottomDialogContainerBinding::inflate) {
    /**
     * Non-null only while the type-select screen is on top. Null means the root screen is shown,
     * and this changes what Clear does.
     */
    private var selectedFilter: StudiosFilterBaseFragment<*>? = null
    private val defaultTitle by lazy {
        getDefaultTitle()
    }
    val closeIcon by lazy {
        loadCloseIcon()
    }
    val arrowIcon by lazy {
        loadArrowIcon()
    }

    override fun initialize() {
        // Child screens send the Clear button label and a remove-mode flag under this key. The
        // listener is bound to this dialog's lifecycle.
        childFragmentManager.setFragmentResultListener(
            "req_key_btn_clear_text_change",
            this,
            this::onClearTextResult
        )
    }

    override fun onChildLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // The Clear button is visible only while the navigation flow's latest value is true.
            AppliedCoursesFilter.navigationFlow.collect { setClearButtonVisible(it) }
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The back key is routed through handleBack, so it steps back through the child screens
        // instead of closing the sheet at once.
        dialog?.setOnKeyListener { _, keyCode, event -> onKeyBack(keyCode, event) }
        // A root screen restored from the back stack gets its action again when its view is made.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                (f as? CoursesFilterBottomDialog)?.setOpenChooseTypesAction(::openTypeSelect)
            }
        }, false)
        // On recreation the child fragment manager restores its own back stack, so adding the root
        // again here would duplicate it.
        if (savedInstanceState == null) showCoursesFilter()
        // The base sets up the sheet behaviour when the dialog shows; this keeps the open dialog
        // reachable for AppliedCoursesFilter.dismissDialog.
        current = java.lang.ref.WeakReference(this)
        // Keep the content above the bottom bar
        binding.apply {
            // Measures the bar at full screen width with unbounded height, so its height is known
            // before layout.
            bottomBar.measure(
                View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The bar's height becomes the holder's bottom padding, so child content can scroll
            // clear of the bar.
            fragmentHolder.setPadding(0, 0, 0, bottomBar.measuredHeight)
        }
        setupClickListeners()
    }

    override fun onDestroyView() {
        // Restores the default header and clears selectedFilter.
        showFilter(null)
        super.onDestroyView()
    }

    private fun onCloseClicked() {
        handleBack()
    }

    private fun onClearClicked() {
        // On the type-select screen, Clear only re-initializes that screen. On the root screen it
        // resets every filter and closes the dialog.
        selectedFilter?.initViews() ?: run {
            resetAll()
            dismiss()
        }
    }

    private fun onApplyClicked() {
        AppliedCoursesFilter.applyFromDialog()
        dismiss()
    }

    private fun setupClickListeners() {
        binding.apply {
            btnApplyOnly.onClick(::onApplyClicked)
            btnClearFilter.onClick(::onClearClicked)
            btnCloseFilter.onClick(::onCloseClicked)
        }
    }

    private fun showCoursesFilter(){
        childFragmentManager.commit {
            // The root screen also goes on the back stack, so a count of 1 in handleBack means
            // only the root is showing.
            replace(
                R.id.fragmentHolder, CoursesFilterBottomDialog().apply {
                    setOpenChooseTypesAction(::openTypeSelect)
                }
            )
            addToBackStack(null)
        }
    }

    private fun openTypeSelect(){
        showFilterTypeSelect()
    }

    private fun showFilterTypeSelect() {
        val typeSelect = StudiosFilterTypeSelect().apply {
            arguments = bundleOf(
                ExtraKeys.argFilterModeKey to FilterModeCourses
            )
        }
        childFragmentManager.commit {
            // New screens slide in to the left, and a pop plays the reverse slide.
            setCustomAnimations(
                R.anim.to_left_in,
                R.anim.to_left_out,
                R.anim.to_right_in,
                R.anim.to_right_out
            )
            replace(
                R.id.fragmentHolder,
                typeSelect
            )
            addToBackStack(null)
        }
        // Switches the header to the type-select title and the back-arrow icon.
        showFilter(typeSelect)
    }

    // Updates the header for the given child screen; null restores the default header
    private fun showFilter(filter: StudiosFilterBaseFragment<*>?) {
        filter?.let {
            // A title equal to the default leaves the current header text as it is.
            if (it.getScreenTitle(requireContext()) != defaultTitle) {
                binding.tvTitle.text = it.getScreenTitle(requireContext())
            }
            ImageHelper.setImage(binding.btnCloseFilter, arrowIcon)
        } ?: run {
            binding.tvTitle.text = defaultTitle
            ImageHelper.setImage(binding.btnCloseFilter, closeIcon)
        }
        // Apply is enabled again on every screen change, which undoes any remove mode set by
        // onClearTextResult.
        binding.btnApplyOnly.enableView()
        selectedFilter = filter
    }

    private fun onClearTextResult(requestKey: String, bundle: Bundle) {
        binding.btnClearFilter.text =
            bundle.getString("res_key_btn_clear_text_name")
        val isRemoveMode =
            bundle.getBoolean("res_key_is_mode_remove", false)

        // Remove mode disables Apply. A missing flag reads as false and enables Apply, and a
        // missing label sets the text to null.
        binding.btnApplyOnly.isEnabled = !isRemoveMode
    }

    @JvmName("readDefaultTitle")
    private fun getDefaultTitle() = getString(R.string.studios_filter_title_default)

    private fun loadCloseIcon() = ImageHelper.getIconDrawable(FmIcons.CLOSE_SMALL)

    private fun loadArrowIcon() = ImageHelper.getIconDrawable(FmIcons.ARROW_SIMPLE_LEFT)

    private fun setClearButtonVisible(visible: Boolean) {
        binding.btnClearFilter.setVisibleIf(visible)
    }

    private fun handleBack() {
        // Example: root plus type-select gives a count of 2, so back pops to the root and restores
        // the default header. A second back sees a count of 1 and dismisses.
        if (childFragmentManager.backStackEntryCount == 1) {
            dismiss()
            return
        }
        showFilter(null)
        childFragmentManager.popBackStack()
    }

    private fun onKeyBack(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up event is consumed, so one press makes one back step. All other events
        // return false and are left to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            handleBack()
            return true
        }
        return false
    }

    companion object {
        /**
         * Held weakly, so this static field does not keep a closed dialog alive. It points at the
         * dialog that most recently ran setupView.
         */
        private var current: java.lang.ref.WeakReference<CoursesFilterBottomDialogContainer>? = null

        // Dismisses the open filter dialog, if any.
        fun dismissAllowingStateLoss() {
            current?.get()?.dismissAllowingStateLoss()
        }

        // Resets every course filter to its default and applies the result
        fun resetAll() {
            // Resets static state shared with other screens, so it takes effect even when no
            // dialog is open.
            CoursesFilterBottomDialog.minCredits = 0
            CoursesFilterBottomDialog.maxCredits = AppliedCoursesFilter.getDefaultSelected()
            CoursesFilterBottomDialog.hasTopTipSelection = false
            StudiosFilterTypeSelect.coursesList.clear()

            AppliedCoursesFilter.difficultyItems.forEach { it.isSelected = false }
            AppliedCoursesFilter.intensityItems.forEach { it.isSelected = false }

            // Each flow is sent true before the cleared state is applied.
            AppliedCoursesFilter.filteredFlow.tryEmit(true)
            AppliedCoursesFilter.resetFlow.tryEmit(true)
            AppliedCoursesFilter.clearFlow.tryEmit(true)
            AppliedCoursesFilter.applyFromDialog()
        }
    }
}
