/*
 * Clears the selected trainers on the instructor filter screen, then reapplies the studio classes
 * filter so the empty selection takes effect.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.dalsania.privafen.ui.main.studio_classes.filters.instructors.StudioClassesFilterInstructorScreen

internal object InstructorFilterReset : () -> Unit {
    override fun invoke() {
        StudioClassesFilterInstructorScreen.clearSelectedTrainers()
        StudioClassesFilter.applyFilter()
    }
}
