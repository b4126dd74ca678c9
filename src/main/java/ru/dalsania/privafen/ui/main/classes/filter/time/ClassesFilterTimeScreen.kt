/*
 * Edits the time-of-day range of the classes filter, held as two Ints in the shared startTime and
 * endTime fields of ClassesFilterBottomDialog. The timeRange widget is seeded from those fields,
 * and each change made in it is written back to them, which also refreshes the clear button. Apply
 * runs ClassesFilter.applyFilter, posts true on the container's apply event and closes the sheet.
 * Clear resets the shared state and pushes the reset values back into the widget.
 */
package ru.dalsania.privafen.ui.main.classes.filter.time

import android.os.Bundle
import android.view.View
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.ui.main.classes.ClassesFilterBottomDialog
import ru.dalsania.privafen.ui.main.classes.container.ClassesFilterBottomDialogContainer
import ru.privafen.common.api.ui.base.bottom_sheet.FixedThemeBottomSheetDialog
import ui.binding.ClassesFilterTimeBinding

class ClassesFilterTimeScreen : FixedThemeBottomSheetDialog<ClassesFilterTimeBinding>(
    ClassesFilterTimeBinding::inflate
) {

    override fun setupView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(requireBinding().timeRange) {
            fragmentManager = parentFragmentManager
            // Each time the widget invokes updateAction, the picked range is copied into the
            // shared filter fields, so the sheet never keeps its own copy.
            updateAction = {
                applyTimeRange()
            }
            // Seeding from the shared fields means reopening the sheet shows the last stored
            // range, not a default.
            setTimes(
                startTime = getStartTime(),
                endTime = getEndTime()
            )
        }
        updateClearButtonVisibility()

        requireBinding().cancelButton.setOnClickListener(::onCloseClicked)
        // The clear button is wired to onSaveClicked, which resets the filter rather than saving
        // it.
        requireBinding().btnClearFilter.setOnClickListener(::onSaveClicked)
        requireBinding().apply.setOnClickListener(::onApplyFilterClicked)
    }

    private fun applyTimeRange() {
        val (startTime, endTime) = requireBinding().timeRange.getStartAndEndTime()
        setStartTime(startTime)
        setEndTime(endTime)
        updateClearButtonVisibility()
    }

    private fun onCloseClicked(v: View?) {
        dismiss()
    }

    private fun onSaveClicked(v: View?) {
        // reset must run before the reads on the next line, so the widget receives the post-reset
        // values rather than the old range.
        ClassesFilterBottomDialog.reset()
        requireBinding().timeRange.setTimesAndNotify(getStartTime(), getEndTime())
    }

    private fun onApplyFilterClicked(v: View?) {
        ClassesFilter.applyFilter()

        // The container learns of the applied filter through this event before the sheet is
        // dismissed.
        ClassesFilterBottomDialogContainer.getApplyFilterEvent().post(true)

        dismiss()
    }

    private fun getStartTime(): Int {
        return ClassesFilterBottomDialog.startTime
    }

    private fun getEndTime(): Int {
        return ClassesFilterBottomDialog.endTime
    }

    /**
     * The button shows only when the range differs from 0..1439; for example, start 0 and end 1200
     * makes it visible.
     */
    private fun updateClearButtonVisibility() {
        // 1439 minutes is 23:59, so 0..1439 is the whole day and nothing is filtered
        requireBinding().btnClearFilter.visibility = if (getStartTime() == 0 && getEndTime() == 1439) View.GONE else View.VISIBLE
    }

    private fun setStartTime(time: Int) {
        ClassesFilterBottomDialog.startTime = time
    }

    private fun setEndTime(time: Int) {
        ClassesFilterBottomDialog.endTime = time
    }
}
