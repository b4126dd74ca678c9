/*
 * Scrolls the classes list to the selected day when a day-title row leaves the window. Attach
 * events are ignored. On detach, scrollToDay runs unless the detached title's date is on or before
 * the fragment's scroll date.
 */
package ru.dalsania.privafen.ui.main.classes

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.common.DateUtils

import ru.dalsania.privafen.ui.main.classes.adapters.DayTitleViewHolder

internal class ChildAttachListener(
    private val fragment: ClassesFragment,
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        val recyclerView = fragment.binding.classesFragment.classesView
        val childViewHolder = recyclerView.getChildViewHolder(view)
        if (childViewHolder is DayTitleViewHolder) {
            // With no scroll date set, any detached day title triggers scrolling.
            if (fragment.scrollDate != null) {
                // Throws if the title has no formatted date while a scroll date is set.
                val date = DateUtils.parseDate(requireNotNull(childViewHolder.formattedDate))
                // Only days after the current scroll date trigger scrolling
                if (date <= DateUtils.parseDate(requireNotNull(fragment.scrollDate))) {
                    return
                }
            }
            fragment.scrollToDay()
        }
    }
}
