/*
 * Renders one course filter option as a selectable card, highlighted when its value equals the
 * filter currently held by CoursesFilterManager. The generic onBindData casts the item to
 * CoursesFilterState and hands it to bindFilter, which sets the label, picks the checked or
 * unchecked colors and attaches a click handler that passes the state back through the
 * constructor's callback. The highlight is recomputed only on binding, so a card changes look only
 * when the list rebinds it.
 */
package ru.dalsania.privafen.ui.main.classes.holders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import recycler.ItemHolder
import androidx.core.content.ContextCompat as ColorResolver
import com.google.android.material.card.MaterialCardView
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterManager
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterState
import ru.privafen.ui.ThemeColors

class PersonalCourseShortFiltersViewHolder(
    private val view: View,
    root: ViewGroup,
    private val clickListener: (CoursesFilterState) -> Unit
) : ItemHolder<Any>(view, root) {

    private val card = view.findViewById<MaterialCardView>(R.id.container)
    private val nameView = view.findViewById<TextView>(R.id.tvName)

    /**
     * Each card color is read from resources at most once per holder, on first use, and reused
     * across rebinds.
     */
    private val colorUnCheckedStroke by lazy {
        ColorResolver.getColor(card.context, R.color.line_color)
    }

    private val colorChecked by lazy {
        ColorResolver.getColor(card.context, R.color.app_rose)
    }

    private val colorUnCheckedBackground by lazy {
        ColorResolver.getColor(card.context, R.color.white)
    }

    override fun onBindData(data: Any) {
        // Any item that is not a CoursesFilterState fails this cast with an exception.
        bindFilter(data as CoursesFilterState)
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

    fun bindFilter(data: CoursesFilterState) {
        super.onBindData(data)
        val context = itemView.context
        nameView.text = data.name
        // Selection is equality between the state's data and the manager's current filter, checked
        // fresh on every bind.
        if (data.data == CoursesFilterManager.filterState()) {
            nameView.setTextColor(ThemeColors.checkedTextColor(context))
            card.strokeColor = getCheckedColor()
            // Checked cards use the same color for stroke and fill, so the border merges into the
            // background.
            card.setCardBackgroundColor(getCheckedColor())
        } else {
            nameView.setTextColor(ThemeColors.uncheckedTextColor(context))
            card.strokeColor = getUncheckedStrokeColor()
            card.setCardBackgroundColor(getUncheckedBackgroundColor())
        }
        // The listener is replaced on every bind so a recycled card reports the item it shows now,
        // not an earlier one.
        card.setOnClickListener {
            onCardClick(data, it)
        }
    }

    private fun onCardClick(data: CoursesFilterState, view: View) {
        clickListener.invoke(data)
    }
}
