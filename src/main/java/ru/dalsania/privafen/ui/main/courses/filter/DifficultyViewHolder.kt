/*
 * Binds one difficulty SimpleFilter to a card that shows a title chosen by level, a rose
 * background when selected and grey otherwise, and a level-based icon. A click passes the item to
 * onItemClick. The holder never changes isSelected itself, so the caller must update the item and
 * rebind it.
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
import labels.FilterLabels
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.ui.utils.FmOutdatedIcons

class DifficultyViewHolder(
    itemView: View,
    parent: ViewGroup,
    private val onItemClick: (SimpleFilter) -> Unit,
) : ItemHolder<Any>(itemView, parent) {
    private val container: MaterialCardView = itemView.findViewById(R.id.container)
    private val tvName: TextView = itemView.findViewById(R.id.tvName)
    private val imageView: ImageView = itemView.findViewById(R.id.imageView)

    /**
     * The adapter passes Any; anything that is not a SimpleFilter throws ClassCastException here.
     */
    override fun onBindData(data: Any) {
        bindItem(data as SimpleFilter)
    }

    fun bindItem(item: SimpleFilter) {
        super.onBindData(item)

        val context = container.context

        // Levels are 1-based, so level 1 reads index 0. A level beyond the titles list throws
        // IndexOutOfBoundsException.
        tvName.text = FilterLabels.difficultyTitles().get(item.level - 1)

        if (item.isSelected) {
            container.setCardBackgroundColor(getColor(context, R.color.app_rose))
        } else {
            container.setCardBackgroundColor(getColor(context, R.color.new_grey))
        }

        // Levels 1 to 3 map to increasing icons, and any other level falls back to the minimum
        // one.
        val icon = when (item.level) {
            1 -> FmOutdatedIcons.DIFFICULTY_MIN
            2 -> FmOutdatedIcons.DIFFICULTY_NORMAL
            3 -> FmOutdatedIcons.DIFFICULTY_MAX
            else -> FmOutdatedIcons.DIFFICULTY_MIN
        }
        ImageHelper.setOutdatedIcon(imageView, icon)

        container.setOnClickListener { onItemClick(item) }
    }
}
