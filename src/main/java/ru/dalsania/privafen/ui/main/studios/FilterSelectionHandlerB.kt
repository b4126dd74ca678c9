/*
 * Passes both lists unchanged, the selected one first and all values second, to the fragment's
 * applySelectedFilters method.
 */
package ru.dalsania.privafen.ui.main.studios

private class FilterSelectionHandlerB(private val fragment: StudiosFragment) : (List<*>, List<*>) -> Unit {
    override fun invoke(selectedList: List<*>, allValues: List<*>) {
        fragment.applySelectedFilters(selectedList, allValues)
    }
}
