/*
 * Switches the screen between ByTimeState and ByCategoryState as rows of either class list are
 * attached to the window. The choice rests on the row's date compared with the screen's selected
 * date. onChildViewAttachedToWindow delays the work with post while a visible recycler is still
 * laying out or has no layout manager. scrollToSelected then picks the recycler for the current
 * tab, finds the holder that contains the view and may call screen.applyState.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.ui.isVisible
import org.joda.time.LocalDate
import adapters.BaseBindingViewHolder
import ru.dalsania.privafen.ui.main.classes.adapters.DayTitleViewHolder
import ru.dalsania.privafen.ui.main.classes_map.StudioClassesViewModel
import app.ui.common.DateUtils

internal class AttachScrollListener(
    private val screen: StudioClassesScreen,
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        // While a visible recycler is still laying out, handle the view after the layout pass.
        val classTypesRecycler = screen.binding.classTypes
        // Only the first busy recycler is checked, and classTypes is checked first. The posted
        // call runs scrollToSelected directly, so it does not check the layout state again.
        if (classTypesRecycler.isVisible() && (classTypesRecycler.isComputingLayout || classTypesRecycler.layoutManager == null)) {
            classTypesRecycler.post { scrollToSelected(view) }
            return
        }
        val classesViewRecycler = screen.binding.classesView
        if (classesViewRecycler.isVisible() && (classesViewRecycler.isComputingLayout || classesViewRecycler.layoutManager == null)) {
            classesViewRecycler.post { scrollToSelected(view) }
            return
        }
        scrollToSelected(view)
    }

    override fun onChildViewDetachedFromWindow(view: View) = Unit

    private fun scrollToSelected(view: View) {
        // ByTimeState uses classesView, and any other tab state uses classTypes.
        val recycler =
            if (screen.tabState == StudioClassesViewModel.ByTimeState) screen.binding.classesView else screen.binding.classTypes
        // RecyclerView returns null when the view is not inside this recycler, and then nothing
        // happens.
        val viewHolder = recycler.findContainingViewHolder(view)

        viewHolder?.let {
            // A day title dated later than the selected date switches to ByTimeState, as does any
            // day title when no date is selected. requireNotNull throws if the holder has no
            // formattedDate.
            if (it is DayTitleViewHolder) {
                // Days up to the selected date are ignored.
                if (
                    screen.selectedDate != null &&
                    DateUtils.parseDate(requireNotNull(it.formattedDate)) <=
                    DateUtils.parseDate(requireNotNull(screen.selectedDate))
                ) {
                    return
                }

                screen.applyState(StudioClassesViewModel.ByTimeState)

                return
            } else if (screen.binding.classTypes.isVisible() && it is BaseBindingViewHolder<*>) {
                // When the position is NO_POSITION (-1), or when the adapter, the item or its type
                // does not match, getOrNull or the safe cast yields null and the method returns.
                val categoryTitle =
                    screen.categoryAdapter?.items?.getOrNull(it.adapterPosition) as? DayTitleViewHolder.ClassesAdapterDayTitleData ?: return
                // A title on the selected day or earlier stops here, so only a later day switches
                // state.
                if (screen.selectedDate != null &&
                    DateUtils.parseDate(LocalDate(categoryTitle.date).toString()) <=
                    DateUtils.parseDate(requireNotNull(screen.selectedDate))
                ) {
                    return
                }

                // Posted so that the state change runs after the current attach callback has
                // finished.
                screen.binding.classTypes.post {
                    screen.applyState(StudioClassesViewModel.ByCategoryState)
                }
            }
        }
    }
}
