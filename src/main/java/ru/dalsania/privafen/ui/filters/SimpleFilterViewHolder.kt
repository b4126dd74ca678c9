/*
 * Binds a simple filter item into a list row. The row shows a selection tick, an icon picked by
 * filter type and level, and a text label, and it passes debounced taps to the supplied callback.
 * onBindData casts the untyped item and hands it to performBind, which looks up the views and
 * branches on the filter type.
 */
package ru.dalsania.privafen.ui.filters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.simplefilter.SimpleFilter as FilterItem
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.courses.preview.model.SimpleFilterType
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.ui.difficultyIcons
import ru.privafen.ui.intensityIcons
import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.utils.FmOutdatedIcons
import app.ui.helpers.ImageHelper

class SimpleFilterViewHolder(
    itemView: View,
    root: ViewGroup,
    var clickListener: (FilterItem) -> Unit
) : ItemHolder<Any?>(itemView, root) {

    fun getIconFor(selected: Boolean): FmIcons =
        if (selected) FmIcons.TICK_SELECTED else FmIcons.TICK_UNSELECTED

    override fun onBindData(item: Any?) {
        performBind(item as FilterItem)
    }

    fun performBind(data: FilterItem) {
        val selectionIcon = itemView.findViewById<ImageView>(R.id.filterSelectionIcon)
        val filterIcon = itemView.findViewById<ImageView>(R.id.filterParameterIcon)
        val filterName = itemView.findViewById<TextView>(R.id.filterNameName)

        when (data.filterType) {
            SimpleFilterType.HARD -> {
                ImageHelper.setIcon(selectionIcon, getIconFor(data.isSelected))
                // The level is 1-based, so level 1 uses index 0. Because the label list holds
                // three entries, hardness levels must lie in 1..3.
                ImageHelper.setOutdatedIcon(filterIcon, difficultyIcons[data.level - 1] as FmOutdatedIcons)
                filterName.text = getHardnessLabels()[data.level - 1]
            }
            SimpleFilterType.INTENSITY -> {
                ImageHelper.setIcon(selectionIcon, getIconFor(data.isSelected))
                ImageHelper.setOutdatedIcon(filterIcon, intensityIcons[data.level - 1] as FmOutdatedIcons)
                // Intensity rows show the raw level number rather than a localized label.
                filterName.text = data.level.toString()
            }
            else -> {}
        }

        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        itemView.setOnClickListenerWithDebounce {
            clickListener(data)
        }
    }

    companion object {
        /**
         * The list is rebuilt from the app-wide context on each call, in min, normal, max order,
         * which matches hardness levels 1 to 3.
         */
        fun getHardnessLabels(): ArrayList<String> {
            return arrayListOf(
                PrivafenApp.context.getString(R.string.course_filter_hard_min),
                PrivafenApp.context.getString(R.string.course_filter_hard_normal),
                PrivafenApp.context.getString(R.string.course_filter_hard_max)
            )
        }
    }
}
