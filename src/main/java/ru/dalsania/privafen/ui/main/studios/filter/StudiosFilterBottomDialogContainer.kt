/*
 * Hosts the studios filter in a bottom sheet whose child fragment manager stacks screens in
 * fragmentHolder. The main StudiosFilterBottomDialog screen is added by showFilterDialog, and it
 * opens the type-select and geo-point screens through the callbacks it is given. Every screen
 * change goes through updateToolbar, which sets the title, the back or close icon and
 * currentFragment. navigateBack either pops one screen or dismisses the sheet when only the main
 * screen is left. Apply and Clear act on the StudiosFilter singleton and its flows, and child
 * screens report the Clear label and the Apply state through a fragment result.
 */
package ru.dalsania.privafen.ui.main.studios.filter

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.home.GirlsOnlyAlert
import app.home.UltraManager
import app.ui.common.ExtraKeys
import com.google.android.material.bottomsheet.BottomSheetDialog
import clicks.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ui.binding.FilterBottomDialogBinding as FilterBottomDialogContainerBinding
import app.theme.applyGrayButtonStyle as applyDisabledButtonStyle
import app.theme.applyPrimaryButtonStyle
import ru.privafen.ui.enable as enableView
import app.theme.setVisibleIf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.ui.main.studios.filter.amenities.StudiosFilterAmenitiesSelect
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.FilterGeoPointRoot
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability
import ru.privafen.ui.utils.FmIcons
import app.ui.helpers.ImageHelper

class StudiosFilterBottomDialogContainer :
    BaseBottomSheetDialog<FilterBottomDialogContainerBinding>(FilterBottomDialogContainerBinding::inflate) {

    /**
     * Null while the main screen is shown. It decides what Clear does and is set only by
     * updateToolbar.
     */
    private var currentFragment: StudiosFilterBaseFragment<*>? = null
    private val defaultTitle by lazy { getString(R.string.studios_filter_title_default) }
    private val backIcon by lazy { ImageHelper.getIconDrawable(FmIcons.ARROW_SIMPLE_LEFT) }
    private val closeIcon by lazy { ImageHelper.getIconDrawable(FmIcons.CLOSE_SMALL) }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // A main screen restored from the back stack gets its callbacks again when its view is made.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Only direct children are watched (recursive false). The method references are bound
            // to this container, so a restored main screen calls into the current sheet.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                (f as? StudiosFilterBottomDialog)?.setCallbacks(::showTypeSelectFragment, ::showGeoPointFragment)
            }
        }, false)
        // This puts the main filter screen on the back stack as its only entry, which navigateBack
        // relies on; a recreated sheet keeps its restored stack.
        if (savedInstanceState == null) showFilterDialog()
        updateHeight()

        // The bar is measured by hand at full display width so its height is known before layout.
        // That height becomes the holder's bottom padding, which keeps the last filter rows clear
        // of the bar.
        binding.bottomBar.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        binding.fragmentHolder.setPadding(0, 0, 0, binding.bottomBar.measuredHeight)

        // Apply Button
        val applyButton = binding.btnApplyOnly
        // Only the style depends on the user type; the click handler below is set for everyone.
        if (UltraManager.isUltraUser()) applyButton.applyDisabledButtonStyle() else applyButton.applyPrimaryButtonStyle()
        applyButton.onClick {
            // The metro ring flag is synced and the filter applied before the refresh emit, so collectors
            // see the new filter.
            FilterGeoPointMetroFragment.setCheckedAll(FilterModeStudios)
            StudiosFilter.applyFilter()
            refreshFlow.tryEmit(true)
            dismiss()
        }

        // Clear Button
        val clearButton = binding.btnClearFilter
        clearButton.onClick {
            // On a sub-screen this re-initializes that screen and keeps the sheet open. When
            // currentFragment is null it logs the reset, emits an empty search and closes.
            currentFragment?.initViews() ?: run {
                AnalyticWrapper.logResetStudiosFilter()
                StudiosFilter.studiosFilterSearch.tryEmit("" to true)
                dismiss()
            }
        }

        // Back / Close
        binding.btnCloseFilter.onClick {
            navigateBack()
        }

        // Back navigation
        (dialog as BottomSheetDialog).onBackPressedDispatcher.addCallback(this) { navigateBack() }
    }

    override fun initialize() {
        // Filter state update
        childFragmentManager.setFragmentResultListener(
            "req_key_btn_clear_text_change",
            this
        ) { _, bundle ->
            binding.btnClearFilter.text = bundle.getString("res_key_btn_clear_text_name")
            // Apply is disabled while the child reports remove mode. A missing key counts as
            // false, and updateToolbar enables Apply again on every screen change.
            binding.btnApplyOnly.isEnabled = bundle.getBoolean("res_key_is_mode_remove", false).not()
        }
    }

    override fun onChildLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        // Clear Button Visibility
        lifecycleScope.launch {
            // Runs while the child lifecycle scope is active; each value shows or hides Clear.
            StudiosFilter.notifyChangedFilterStateFlow.collect { canReset ->
                setClearButtonVisible(canReset)
            }
        }
    }

    override fun onDestroyView() {
        // Resets the title, the icon and currentFragment before the view goes away.
        updateToolbar(null)
        super.onDestroyView()
    }

    companion object {
        /**
         * With one replayed value and DROP_OLDEST, tryEmit never fails and only the latest refresh
         * is kept. A collector that subscribes later still receives it.
         */
        private val refreshFlow = MutableSharedFlow<Boolean>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        /**
         * Exposes the private flow as mutable, so outside callers can emit as well as collect.
         */
        val filterFlow: MutableSharedFlow<Boolean> get() = refreshFlow

        /**
         * Clears the selections held in the filter singletons without calling applyFilter. Gender
         * becomes ALL for male users and null otherwise. ultraTipSelected is cleared only for
         * non-ultra users, and premiumTipSelected is left unchanged. With needForceUpdate, the
         * default, one update is emitted with isActivated true and needUpdates false.
         */
        fun resetFilters(needForceUpdate: Boolean = true) {
            StudiosFilterTypeSelect.studiosList.clear()
            FilterGeoPointRoot.resetSavedSelections()
            StudiosFilterAmenitiesSelect.studioAmenities.clear()
            with(StudiosFilterBottomDialog) {
                selectedOptions.clear()
                StudiosFilter.geoPointRadiusData_Studio.clear()
                onlineOnly = false
                genderAvailability = if (GirlsOnlyAlert.isMale()) GenderAvailability.ALL else null

                if (UltraManager.isUltraUser().not()) {
                    ultraTipSelected = false
                }
            }

            if (needForceUpdate) {
                StudiosFilter.studiosFilterUpdate.tryEmit(
                    FilterUpdateActionData(
                        isActivated = true,
                        needUpdates = false,
                    ),
                )
            }
        }

        /**
         * This helper and the two below each clear one selection and then call applyFilter right
         * away.
         */
        fun clearTypeFilter() {
            StudiosFilterTypeSelect.studiosList.clear()
            StudiosFilter.applyFilter()
        }

        fun clearFilterFlag() {
            StudiosFilterBottomDialog.premiumTipSelected = false
            StudiosFilter.applyFilter()
        }

        fun clearFilterOption() {
            StudiosFilterBottomDialog.ultraTipSelected = false
            StudiosFilter.applyFilter()
        }

    }

    // Вспомогательные методы для навигации и UI

    private fun updateToolbar(fragment: StudiosFilterBaseFragment<*>?) {
        if (fragment != null) {
            // Title
            if (fragment.getScreenTitle(requireContext()) != defaultTitle) {
                binding.tvTitle.text = fragment.getScreenTitle(requireContext())
            }
            // Back button icon
            ImageHelper.setImage(binding.btnCloseFilter, backIcon)
        } else {
            binding.tvTitle.text = defaultTitle
            // Close button icon
            ImageHelper.setImage(binding.btnCloseFilter, closeIcon)
        }

        // Re-enables Apply on every screen change, undoing any disable reported by a child screen.
        binding.btnApplyOnly.enableView()

        currentFragment = fragment
    }

    private fun showGeoPointFragment() {
        FilterGeoPointRoot()
            .apply { arguments = bundleOf(ExtraKeys.argFilterModeKey to FilterModeStudios) }
            .also { fragment ->
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.to_left_in,
                        R.anim.to_left_out,
                        R.anim.to_right_in,
                        R.anim.to_right_out,
                    )
                    .replace(R.id.fragmentHolder, fragment)
                    .addToBackStack(null)
                    .commit()
                // commit() is asynchronous, so the toolbar changes before the new screen is
                // attached. addToBackStack makes each opened screen one more entry for
                // navigateBack to count.
                updateToolbar(fragment)
            }
    }

    private fun showTypeSelectFragment() {
        StudiosFilterTypeSelect()
            .apply { arguments = bundleOf(ExtraKeys.argFilterModeKey to FilterModeStudios) }
            .also { fragment ->
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.to_left_in,
                        R.anim.to_left_out,
                        R.anim.to_right_in,
                        R.anim.to_right_out,
                    )
                    .replace(R.id.fragmentHolder, fragment)
                    .addToBackStack(null)
                    .commit()
                // Same transaction and toolbar update as showGeoPointFragment, for the type-select
                // screen.
                updateToolbar(fragment)
            }
    }

    private fun showFilterDialog() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentHolder, StudiosFilterBottomDialog().apply {
                // These callbacks reach only this first instance; after recreation the lifecycle
                // callback in setupView sets them again.
                setCallbacks(
                    openChooseTypes = {
                        showTypeSelectFragment()
                    },
                    openChooseGeoPoint = {
                        showGeoPointFragment()
                    }
                )
            })
            .addToBackStack(null)
            .commit()
    }

    private fun setClearButtonVisible(isShow: Boolean) {
        binding.btnClearFilter.setVisibleIf(isShow)
    }

    private fun navigateBack() {
        // Only the main filter screen is left: close the dialog
        if (childFragmentManager.backStackEntryCount == 1) {
            dismiss()
            return
        }
        // Return to the previous filter screen
        updateToolbar(null)
        childFragmentManager.popBackStack()
    }

}
