/*
 * On the classes tab, turns a query change into a content-mode change. A blank query collapses
 * calendar search, and a new or forced query expands search in the schedule calendar.
 */
package ru.dalsania.privafen.ui.main.studios_2

import ru.dalsania.privafen.data.filter.ClassesFilter

suspend fun StudiosFragment_2.handleSearchChange(value: Pair<String, Boolean>) {
    if (!isClassesTab()) return
    updateSearchQuery(value.first)
    if (value.first.isBlank()) {
        (contentMode as? StudiosFragment_2.StudiosContentMode.ScheduleCalendar)?.setExpanded(false)
        updateUi()
        return
    }
    // Example: "yoga" already stored with the flag false returns here, but the flag true still
    // expands.
    if (value.first == (ClassesFilter.searchQuery ?: "") && !value.second) return
    when (contentMode) {
        is StudiosFragment_2.StudiosContentMode.StudiosList -> switchContentMode(
            StudiosFragment_2.StudiosContentMode.ScheduleCalendar(isSearchExpanded = true)
        )
        is StudiosFragment_2.StudiosContentMode.ScheduleCalendar -> (contentMode as StudiosFragment_2.StudiosContentMode.ScheduleCalendar).setExpanded(true)
    }
    updateUi()
}
