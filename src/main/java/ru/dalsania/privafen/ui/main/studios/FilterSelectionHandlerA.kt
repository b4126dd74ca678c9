/*
 * A two-list callback that passes the selected list and the full value list unchanged to the
 * fragment's applySelectedFilters.
 */
package ru.dalsania.privafen.ui.main.studios

private class FilterSelectionHandlerA(private val fragment: StudiosFragment) : (List<*>, List<*>) -> Unit {
    override fun invoke(selectedList: List<*>, allValues: List<*>) {
        fragment.applySelectedFilters(selectedList, allValues)
    }
}
