/*
 * Renders one studio filter option as a selectable card, highlighted when its value equals
 * StudiosFilter's current filter state. onBindData casts the item to StudiosFilterState and
 * delegates to bindFilter, which sets the name, chooses checked or unchecked text, stroke and fill
 * colors, and wires a click that returns the state through the constructor's callback. Unlike the
 * course variant, the text colors come straight from color resources rather than theme helpers.
 */
package ru.dalsania.privafen.ui.main.classes.holders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import recycler.ItemHolder
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.data.filter.StudiosFilterState

class PersonalStudiosShortFiltersViewHolder(
    private val view: View,
    root: ViewGroup,
    private val clickListener: (StudiosFilterState) -> Unit
) : ItemHolder<Any>(view, root) {

    private val card = view.findViewById<MaterialCardView>(R.id.container)
    private val nameView = view.findViewById<TextView>(R.id.tvName)

    /**
     * Resolved from resources once per holder, on first read, then reused for every rebind.
     */
    private val colorUnCheckedStroke by lazy {
        ContextCompat.getColor(card.context, R.color.line_color)
    }

    private val colorChecked by lazy {
        ContextCompat.getColor(card.context, R.color.app_rose)
    }

    private val colorUnCheckedBackground by lazy {
        ContextCompat.getColor(card.context, R.color.white)
    }

    override fun onBindData(data: Any) {
        // Any item of another type makes this cast throw.
        bindFilter(data as StudiosFilterState)
    }

    @ColorInt
    fun getCheckedColor(): Int {
        return colorChecked
    }

    @ColorInt
    fun getUncheckedBackgroundColor(): Int {
        return colorUnCheckedBackground
    }

    @ColorInt
    fun getUncheckedStrokeColor(): Int {
        return colorUnCheckedStroke
    }

    fun bindFilter(data: StudiosFilterState) {
        super.onBindData(data)
        val context = itemView.context
        nameView.text = data.name
        // The match is recomputed on each bind, so a card's highlight follows the current filter
        // only after it is rebound.
        if (data.data == StudiosFilter.getFilterState()) {
            nameView.setTextColor(ContextCompat.getColor(context, R.color.white))
            card.strokeColor = getCheckedColor()
            // Stroke and fill share the checked color, so a selected card shows no separate
            // border.
            card.setCardBackgroundColor(getCheckedColor())
        } else {
            nameView.setTextColor(ContextCompat.getColor(context, R.color.font_primary_default))
            card.strokeColor = getUncheckedStrokeColor()
            card.setCardBackgroundColor(getUncheckedBackgroundColor())
        }
        // Set on every bind so a recycled card's click reports its current item.
        card.setOnClickListener {
            onCardClick(data, it)
        }
    }

    private fun onCardClick(data: StudiosFilterState, view: View) {
        clickListener.invoke(data)
    }
}
