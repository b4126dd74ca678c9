/*
 * Shows one ClassType as a selectable card and reports taps on it. Each bind sets the title and
 * picks colours from the item's isSelected flag: an accent fill and stroke when selected, and a
 * white fill with a line-coloured stroke otherwise. A tap passes the bound item to the
 * constructor's callback.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ui.binding.CategorySubTypeItemBinding
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import app.theme.ThemeAttrs

class CategorySubTypeViewHolder(itemView: View, root: ViewGroup, private val onClickListener: (item: ClassType) -> Unit) : ItemHolder<ClassType>(itemView, root) {

    private val binding by lazy { viewBinding as CategorySubTypeItemBinding }
    /**
     * Each colour is resolved once per holder, on first use, and then reused on every later bind.
     */
    private val accentColor by lazy { ContextCompat.getColor(itemView.context, R.color.app_rose) }
    private val whiteColor by lazy { ContextCompat.getColor(itemView.context, R.color.white) }
    private val lineColor by lazy { ContextCompat.getColor(itemView.context, R.color.line_color) }

    override fun onBindData(data: ClassType) = with(binding) {
        val ctx = itemView.context

        tvName.text = data.title

        if (data.isSelected) {
            tvName.setTextColor(ThemeAttrs.colorCa25(ctx))
            root.setCardBackgroundColor(accentColor)
            root.setStrokeColor(accentColor)
        } else {
            tvName.setTextColor(ThemeAttrs.colorCa26(ctx))
            root.setCardBackgroundColor(whiteColor)
            root.setStrokeColor(lineColor)
        }

        // The listener is replaced on every bind, so a recycled holder reports its current item
        // rather than an earlier one.
        root.setOnClickListener {
            onClickListener.invoke(data)
        }
    }

}
