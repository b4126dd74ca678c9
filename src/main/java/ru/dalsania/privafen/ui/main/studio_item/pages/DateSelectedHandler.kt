/*
 * Turns the fragment's date-selection callback into a (String) -> Unit value; invoking it passes
 * the date on unchanged.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

internal class DateSelectedHandler(private val fragment: StudioClassesFragment) : (String) -> Unit {
    fun onDateSelected(date: String) = fragment.onDateSelected(date)
    override fun invoke(date: String) = onDateSelected(date)
}
