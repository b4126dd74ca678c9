/*
 * Reacts to filter updates only on the classes tab outside search mode, and drops them otherwise.
 * With a pending selection and no class types chosen, it only redraws the UI. Otherwise it calls
 * FilterManager.applyToStudios, may queue a scroll to the schedule, then redraws.
 */
package ru.dalsania.privafen.ui.main.studios_2

import app.home.FilterManager
import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.data.filter.StudiosFilter

class FilterUpdateCollector(private val fragment: StudiosFragment_2) : FlowCollector<FilterUpdateActionData> {
    override suspend fun emit(value: FilterUpdateActionData) {
        if (fragment.isClassesTab() && !fragment.contentMode.isSearchMode()) {
            // A pending selection without chosen class types only needs a UI refresh
            if (fragment.pendingSelection != null && ClassesFilter.classTypes.idsList.isEmpty()) {
                fragment.updateUi()
                return
            }
            FilterManager.applyToStudios()
            val calendar = fragment.contentMode as? StudiosFragment_2.StudiosContentMode.ScheduleCalendar
            if (calendar != null) {
                // The pending scroll is used only once StudiosFilter holds class types. The flag
                // is cleared before the post so that later updates cannot queue more scrolls.
                if (calendar.hasPendingScroll() && StudiosFilter.getClassTypes().idsList.isNotEmpty()) {
                    calendar.setPendingScroll(false)
                    // Posting moves the scroll to a later run of the main message queue instead of
                    // doing it inside emit.
                    fragment.binding.root.post { fragment.scrollToSchedule(null) }
                }
            }
            fragment.updateUi()
        }
    }
}
