/*
 * Resets the time filter screen, then reapplies the studio classes filter so the reset takes
 * effect.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.dalsania.privafen.ui.main.studio_classes.filters.time.StudioClassesFilterTimeScreen

internal object TimeFilterReset : () -> Unit {
    override fun invoke() {
        StudioClassesFilterTimeScreen.reset()
        StudioClassesFilter.applyFilter()
    }
}
