/*
 * Clears the selected class types on the class-types filter screen, then reapplies the studio
 * classes filter so the cleared selection takes effect.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.dalsania.privafen.ui.main.studio_classes.filters.class_types.StudioClassesFilterClassTypesScreen

internal object ClassTypesFilterReset : () -> Unit {
    override fun invoke() {
        StudioClassesFilterClassTypesScreen.clearSelectedClassTypes()
        StudioClassesFilter.applyFilter()
    }
}
