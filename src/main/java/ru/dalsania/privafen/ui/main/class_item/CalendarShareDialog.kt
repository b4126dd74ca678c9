/*
 * Shows a two-choice bottom sheet and reports which option was tapped through fragment results.
 * Each choice posts an empty bundle under its own key, so the key alone carries the answer. The
 * back button dismisses the sheet without posting anything.
 */
package ru.dalsania.privafen.ui.main.class_item

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ui.binding.CalendarShareBinding

class CalendarShareDialog : NavAwareBottomSheetDialog<CalendarShareBinding>(
    CalendarShareBinding::inflate
) {

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.calendarLayout.setOnClickListener { onCalendarClick() }
        binding.shareLayout.setOnClickListener { onShareClick() }
        binding.backButton.setOnClickListener { onCloseClick() }
    }

    private fun onCalendarClick() {
        // This setFragmentResult is the Fragment extension, which posts to the parent fragment
        // manager.
        setFragmentResult(KEY_CALENDAR_CLICK, bundleOf())
        dismiss()
    }

    private fun onShareClick() {
        setFragmentResult(KEY_SHARE_CLICK, bundleOf())
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

    companion object {

        const val KEY_CALENDAR_CLICK = "calendar_click"

        const val KEY_SHARE_CLICK = "share_click"
    }
}
