/*
 * Renders one selectable sub-type chip in a list. The generic bind entry point casts the item to
 * ClassType and hands it to bindData, which sets the title and switches the text, card background
 * and stroke colors by the item's selection flag. Colors are resolved lazily from the item view's
 * context and kept for the holder's lifetime. A card tap reports the bound item to the supplied
 * callback.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import androidx.core.content.ContextCompat as ColorResolver
import ru.dalsania.privafen.R
import ui.binding.CategorySubTypeItemBinding
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.ui.ThemeColors

class CategorySubViewHolder(
    itemView: View,
    root: ViewGroup,
    val onClickListener: (item: ClassType) -> Unit
) : ItemHolder<Any>(itemView, root) {

    private val binding by lazy {
        viewBinding as CategorySubTypeItemBinding
    }

    /**
     * A selected chip uses this one color for both background and stroke, so its border blends
     * into the fill.
     */
    private val colorChecked by lazy {
        ColorResolver.getColor(
            itemView.context,
            R.color.app_rose
        )
    }

    private val colorUnCheckedBackground by lazy {
        ColorResolver.getColor(
            itemView.context,
            R.color.white
        )
    }

    private val colorUnCheckedStroke by lazy {
        ColorResolver.getColor(
            itemView.context,
            R.color.line_color
        )
    }

    /**
     * Any item that is not a ClassType throws ClassCastException here.
     */
    override fun onBindData(o: Any) {
        bindData(o as ClassType)
    }

    fun bindData(data: ClassType) {
        binding.run {
            val context = itemView.context

            title.text = data.title

            if (data.isSelected) {
                title.setTextColor(ThemeColors.getSelectedTextColor(context))
                card.setCardBackgroundColor(colorChecked)
                card.setStrokeColor(colorChecked)
            } else {
                title.setTextColor(ThemeColors.getUnselectedTextColor(context))
                card.setCardBackgroundColor(colorUnCheckedBackground)
                card.setStrokeColor(colorUnCheckedStroke)
            }

            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows, not an earlier one.
            card.setOnClickListener {
                onClickListener(data)
            }
        }
    }

}
