/*
 * Binds one intensity SimpleFilter to a card that shows its level number, a rose background when
 * selected and grey otherwise, and a level-based icon. A click forwards the item to onItemClick.
 * Selection is not toggled here, so the caller updates isSelected and rebinds.
 */
package ru.dalsania.privafen.ui.main.courses.filter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.simplefilter.SimpleFilter
import androidx.core.content.ContextCompat.getColor
import app.ui.helpers.ImageHelper
import com.google.android.material.card.MaterialCardView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.ui.utils.FmOutdatedIcons

class IntensityViewHolder(
    itemView: View,
    parent: ViewGroup,
    private val onItemClick: (SimpleFilter) -> Unit,
) : ItemHolder<Any>(itemView, parent) {
    private val container: MaterialCardView = itemView.findViewById(R.id.container)
    private val tvName: TextView = itemView.findViewById(R.id.tvName)
    private val imageView: ImageView = itemView.findViewById(R.id.imageView)

    /**
     * Anything that is not a SimpleFilter throws ClassCastException on this cast.
     */
    override fun onBindData(data: Any) {
        bindItem(data as SimpleFilter)
    }

    fun bindItem(item: SimpleFilter) {
        super.onBindData(item)

        val context = container.context

        // The label is the level number itself; for example, level 3 shows "3".
        tvName.text = item.level.toString()

        if (item.isSelected) {
            container.setCardBackgroundColor(getColor(context, R.color.app_rose))
        } else {
            container.setCardBackgroundColor(getColor(context, R.color.new_grey))
        }

        // Levels 2 to 4 get their own icons, and level 1 and any other value use INTENSITY_1.
        val icon = when (item.level) {
            2 -> FmOutdatedIcons.INTENSITY_2
            3 -> FmOutdatedIcons.INTENSITY_3
            4 -> FmOutdatedIcons.INTENSITY_4
            else -> FmOutdatedIcons.INTENSITY_1
        }

        ImageHelper.setOutdatedIcon(imageView, icon)

        container.setOnClickListener { onItemClick(item) }
    }
}
