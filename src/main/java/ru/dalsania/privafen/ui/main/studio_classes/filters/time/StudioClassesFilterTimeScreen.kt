/*
 * Shows a bottom sheet for picking a time-of-day range that filters studio classes. The range is
 * kept as minutes since midnight in companion fields, so it outlives each sheet instance and is
 * read back when the next sheet opens. The time range view reports edits through updateAction,
 * which copies its values into those fields and refreshes the clear button. Clear resets the range
 * to the full day, and apply calls StudioClassesFilter.applyFilter before dismissing.
 */
package ru.dalsania.privafen.ui.main.studio_classes.filters.time

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ui.binding.ClassesFilterTimeBinding as StudioClassesFilterTimeScreenBinding
import ru.dalsania.privafen.ui.main.studio_classes.filters.StudioClassesFilterScreenParam
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.FixedThemeBottomSheetDialog

class StudioClassesFilterTimeScreen :
    FixedThemeBottomSheetDialog<StudioClassesFilterTimeScreenBinding>(StudioClassesFilterTimeScreenBinding::inflate) {

    companion object {
        /**
         * Shared by every instance of the sheet; the pair 0 and 1439 (23*60+59) is the whole day,
         * which is the unfiltered state.
         */
        var startMinute: Int = 0

        var endMinute: Int = 23 * 60 + 59

        /**
         * Both assignments restore the full-day range, since 24*60-1 is also 1439.
         */
        fun reset() {
            startMinute = 0
            endMinute = 24 * 60 - 1
        }

        fun newInstance(studioClassesFilterScreenParam: StudioClassesFilterScreenParam): StudioClassesFilterTimeScreen {
            return StudioClassesFilterTimeScreen().apply {
                // The param is stored under the same key that onApplyClicked reads back for
                // analytics.
                arguments = bundleOf("param_studio_classes_filter_time" to studioClassesFilterScreenParam)
            }
        }

        private fun StudioClassesFilterTimeScreen.onRangeUpdated() {
            // Copies the view's current range into the shared fields, so the next sheet and the
            // clear button both see it.
            val (start, end) = binding.timeRange.startAndEndTime
            startMinute = start
            endMinute = end
            updateClearButton()
        }

        private fun onCloseClicked(screen: StudioClassesFilterTimeScreen, v: View) = screen.dismiss()

        private fun onClearClicked(screen: StudioClassesFilterTimeScreen, v: View) {
            reset()
            // Pushes the reset 0..1439 range back into the view so the shown times match the
            // companion fields.
            screen.binding.timeRange.setTimesAndNotify(startMinute, endMinute)
        }

        private fun onApplyClicked(screen: StudioClassesFilterTimeScreen, v: View) {
            StudioClassesFilter.applyFilter()

            // Analytics is logged only when the applied range differs from the full day 0..1439;
            // for example 480..1439 counts as a change.
            val hasChanges = StudioClassesFilter.currentBeginHour != 0 || StudioClassesFilter.currentEndHour != 24 * 60 - 1
            if (hasChanges) {
                val filterParam = screen.arguments?.getParcelable("param_studio_classes_filter_time") as StudioClassesFilterScreenParam?
                AnalyticWrapper.logStudioClassesTimeFilterApplied(filterParam?.studioTitle, filterParam?.studioId)
            }

            screen.dismiss()
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) = binding.run {
        timeRange.fragmentManager = parentFragmentManager
        timeRange.updateAction = { onRangeUpdated() }
        // Restores the range kept in the companion fields, so a reopened sheet shows the last
        // chosen times.
        timeRange.applyTimes(startMinute, endMinute)
        updateClearButton()

        fabCancel.setOnClickListener { onCloseClicked(this@StudioClassesFilterTimeScreen, it) }
        clearFilter.setOnClickListener { onClearClicked(this@StudioClassesFilterTimeScreen, it) }
        apply.setOnClickListener { onApplyClicked(this@StudioClassesFilterTimeScreen, it) }
    }

    private fun updateClearButton() = binding.run {
        // Shown only when the range is narrower than the full day; for example, a start of 480
        // (08:00) makes it visible.
        clearFilter.isVisible = startMinute != 0 || endMinute != 24 * 60 - 1
    }
}
