/*
 * A bottom sheet that hosts the classes filter screens inside one child fragment holder. The main
 * filter comes first, and the type, geo point and studios screens are pushed over it on the child
 * back stack. The header title, the close icon and currentFilterFragment follow whichever screen
 * is shown, and Clear and Apply act on that state. The companion resets selections kept in static
 * holders on other classes, then re-applies the filter or emits an update so that listeners
 * recompute.
 */
package ru.dalsania.privafen.ui.main.classes.container

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import clicks.onClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.common.ExtraKeys
import app.ui.helpers.ImageHelper
import app.home.GirlsOnlyAlert
import app.home.UltraManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ui.binding.FilterBottomDialogBinding as FilterBottomDialogContainerBinding
import ru.dalsania.privafen.ui.main.classes.ClassesFilterBottomDialog
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.main.studios.filter.amenities.StudiosFilterAmenitiesSelect
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.FilterGeoPointRoot
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.studios.FragmentFilterStudios
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability
import ru.privafen.ui.utils.FmIcons
import app.theme.applyGrayButtonStyle as applyDisabledButtonStyle
import app.theme.applyPrimaryButtonStyle
import ru.privafen.ui.enable as enableView
import app.theme.setVisibleIf

class ClassesFilterBottomDialogContainer :
    BaseBottomSheetDialog<FilterBottomDialogContainerBinding>(FilterBottomDialogContainerBinding::inflate) {

    companion object {
        /**
         * With replay 1 and DROP_OLDEST, tryEmit never fails here, and each new collector first
         * gets the last value, which is true after any Apply.
         */
        private val filterStateFlow = MutableSharedFlow<Boolean>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * Clears every type, geo, amenity and radius selection and the option toggles, then
         * restores the full time and credit ranges. It does not call applyFilter itself; with
         * needResetGlobal false, no update is emitted at all.
         */
        fun resetFilters(needResetGlobal: Boolean = true) {
            StudiosFilterTypeSelect.classesList.clear()
            FilterGeoPointRoot.resetSelections()
            StudiosFilterAmenitiesSelect.classAmenities.clear()
            ClassesFilter.geoPointRadiusData_Classes.clear(true)

            ClassesFilterBottomDialog.apply {
                tipsNewToggled = false
                tipsFavoriteToggled = false
                tipsPremiumToggled = false
                tipsDiscountToggled = false
                tipsOnlineToggled = false
                tipsUnavailableToggled = false
                // Male users get ALL, and every other user gets null.
                genderAvailability = if (GirlsOnlyAlert.isMale()) GenderAvailability.ALL else null
                startMinutes = 0
                // This is 1439, the last minute of the day. Together with startMinutes = 0 it covers
                // the whole day, so no time restriction is left.
                endMinutes = 24 * 60 - 1
                // Resets the credit range to the bounds that ClassesFilter holds.
                startCredits = ClassesFilter.minCredits
                endCredits = ClassesFilter.maxCredits
                // Ultra users keep their flag; only other users have it cleared.
                if (!UltraManager.isUltraUser()) {
                    tipsFlagEnabled = false
                }
            }

            if (needResetGlobal) {
                ClassesFilter.classesFilterUpdate.tryEmit(FilterUpdateActionData(false))
            }
        }

        /**
         * Unlike resetFilters, each single-part reset below calls applyFilter right away.
         */
        fun clearTypeSelection() {
            StudiosFilterTypeSelect.classesList.clear()
            ClassesFilter.applyFilter()
        }

        fun resetOnlineOption() {
            ClassesFilterBottomDialog.tipsPremiumToggled = false
            ClassesFilter.applyFilter()
        }

        fun resetDialogState() {
            ClassesFilterBottomDialog.resetTime()
            ClassesFilter.applyFilter()
        }

        fun resetOptionFlag() {
            ClassesFilterBottomDialog.tipsFlagEnabled = false
            ClassesFilter.applyFilter()
        }

        /**
         * Hands out the mutable flow itself, so callers can emit as well as collect.
         */
        fun getFilterStateFlow(): MutableSharedFlow<Boolean> = filterStateFlow
    }

    /**
     * Lazy because getString needs an attached context. It is also the value updateHeader compares
     * against.
     */
    private val title : String by lazy { getString(R.string.studios_filter_title_default) }

    /**
     * Null means the main filter is shown; a non-null value changes what Clear does.
     */
    private var currentFilterFragment: StudiosFilterBaseFragment<*>? = null

    /**
     * A child screen can rename the Clear button and turn off Apply. When the remove-mode key is
     * missing it reads as false, so Apply stays enabled.
     */
    override fun initialize() {
        // слушаем изменения, прописанные в фильтре
        childFragmentManager.setFragmentResultListener("req_key_btn_clear_text_change", this) { _, bundle ->
            requireBinding().btnClearFilter.text = bundle.getString("res_key_btn_clear_text_name")

            requireBinding().btnApplyOnly.isEnabled =
                !bundle.getBoolean("res_key_is_mode_remove", false)
        }
    }

    private fun setClearVisible(visible: Boolean) {
        requireBinding().btnClearFilter.setVisibleIf(visible)
    }

    /**
     * Clear is visible only while the latest value from notifyChangedFilterStateFlow is true.
     */
    override fun onChildLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            ClassesFilter.notifyChangedFilterStateFlow.collect {
                setClearVisible(it)
            }
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // чтобы кнопка back перехватывалась и работала
        (dialog as BottomSheetDialog)
            .onBackPressedDispatcher.addCallback(owner = this) {
                // Back goes through navigateBack, the same as the close button.
                navigateBack()
            }

        // A main filter restored from the back stack gets its actions again when its view is made.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered non-recursively, so only direct children of childFragmentManager are
            // matched. Click lambdas are not saved with the fragment.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                (f as? ClassesFilterBottomDialog)?.setOnClickActions({ openTypeFilter() }, { openGeoPointFilter() }, { openStudiosFilter() })
            }
        }, false)
        // A recreated sheet keeps its restored back stack.
        if (savedInstanceState == null) showMainFilter()
        updateHeight()

        // Measures the bar at full screen width with unbounded height. This gives its real height
        // before layout, so the holder can reserve that much bottom padding; for example, a 64 px
        // bar gives 64 px of padding.
        requireBinding().bottomBar.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        requireBinding().fragmentHolder.setPadding(0, 0, 0, requireBinding().bottomBar.measuredHeight)
        setupButtons()
    }

    override fun onDestroyView() {
        // Runs before super so the binding still exists for updateHeader to write to.
        updateHeader(null)
        super.onDestroyView()
    }

    /**
     * A sub-screen gets its own title and a back arrow; null restores the default title and the
     * close icon.
     */
    private fun updateHeader(fragment: StudiosFilterBaseFragment<*>?) {
        if (fragment != null) {
            // там, куда переходим
            if (fragment.getScreenTitle(requireContext()) != title) {
                requireBinding().tvTitle.text = fragment.getScreenTitle(requireContext())
            }
            ImageHelper.setIcon(requireBinding().btnCloseFilter, FmIcons.ARROW_SIMPLE_LEFT)
        } else {
            // там, где находимся
            requireBinding().tvTitle.text = title
            ImageHelper.setIcon(requireBinding().btnCloseFilter, FmIcons.CLOSE_SMALL)
        }

        // Every header change turns Apply back on, even if a child earlier reported remove mode,
        // until that child sends a new result.
        requireBinding().btnApplyOnly.enableView()

        // сохраняем текущий фрагмент для кнопки Clear
        currentFilterFragment = fragment
    }

    private fun openGeoPointFilter() {
        val geoFragment = FilterGeoPointRoot().apply {
            arguments = bundleOf(ExtraKeys.argFilterModeKey to FilterModeClasses)
        }

        // The animation pairs are enter and exit for the push, then enter and exit for the pop.
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.to_left_in, R.anim.to_left_out, R.anim.to_right_in, R.anim.to_right_out
            )
            replace(R.id.fragmentHolder, geoFragment)
            // The back stack entry is what lets navigateBack return to the main filter.
            addToBackStack(null)
            commit()
        }

        // The header changes at once, although commit runs the transaction later.
        updateHeader(geoFragment)
    }

    private fun openStudiosFilter() {
        // Unlike the type and geo screens, this one gets no filter-mode argument.
        val studiosFragment = FragmentFilterStudios()

        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.to_left_in, R.anim.to_left_out, R.anim.to_right_in, R.anim.to_right_out
            )
            replace(R.id.fragmentHolder, studiosFragment)
            addToBackStack(null)
            commit()
        }

        updateHeader(studiosFragment)
    }

    private fun openTypeFilter() {
        val typeFragment = StudiosFilterTypeSelect().apply {
            arguments = bundleOf(ExtraKeys.argFilterModeKey to FilterModeClasses)
        }

        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.to_left_in, R.anim.to_left_out, R.anim.to_right_in, R.anim.to_right_out
            )
            replace(R.id.fragmentHolder, typeFragment)
            addToBackStack(null)
            commit()
        }

        updateHeader(typeFragment)
    }

    /**
     * The main filter is put on the back stack too, so the count is 1 while it is shown.
     */
    private fun showMainFilter() {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentHolder, ClassesFilterBottomDialog().apply {
                setOnClickActions(
                    { openTypeFilter() },
                    { openGeoPointFilter() },
                    { openStudiosFilter() },
                )
            })
            .addToBackStack(null)
            .commit()
    }

    private fun navigateBack() {
        // For example, a count of 2 (main plus one sub-screen) pops back to main, and a count of 1
        // closes the sheet.
        if (childFragmentManager.backStackEntryCount == 1) {
            this@ClassesFilterBottomDialogContainer.dismiss()
        } else {
            // The header is reset before the pop, which is asynchronous.
            updateHeader(null)
            childFragmentManager.popBackStack()
        }
    }

    private fun setupButtons() {
        requireBinding().btnApplyOnly.apply {
            // Only the style depends on Ultra; clicks are handled the same either way.
            if (UltraManager.isUltraUser()) {
                applyDisabledButtonStyle()
            } else {
                applyPrimaryButtonStyle()
            }

            // Marks all metro points as checked for classes mode, applies the filter, signals true
            // to collectors and then closes.
            onClick {
                FilterGeoPointMetroFragment.setCheckedAll(FilterModeClasses)
                ClassesFilter.applyFilter()

                filterStateFlow.tryEmit(true)

                this@ClassesFilterBottomDialogContainer.dismiss()
            }
        }

        // On a sub-screen, Clear only re-runs that screen's initViews and stays open. On the main
        // screen, it logs the event, resets everything with a global update and closes.
        requireBinding().btnClearFilter.onClick {
            val current = currentFilterFragment
            if (current != null) {
                current.initViews()
            } else {
                AnalyticWrapper.clearClassesFilter()
                resetFilters()
                this.dismiss()
            }
        }

        requireBinding().btnCloseFilter.onClick {
            navigateBack()
        }
    }
}
