/*
 * Binds a courses filter preset as an outlined card: the selected one is filled and stroked rose,
 * the others get a white fill with a line-coloured stroke. The three colours are resolved lazily
 * from the card's context on first use and then reused for every later bind of this holder.
 */
package app.ui.filter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.theme.ThemeAttrs
import com.google.android.material.card.MaterialCardView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.courses.filter.AppliedCoursesFilter
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterState

/**
 * Shows one courses filter preset. It counts as selected when its data equals the shared
 * AppliedCoursesFilter.buildFilterState(), so the list must be rebound after that state changes.
 */
class CoursesFilterViewHolder(
    val view: View,
    root: ViewGroup,
    private val clickListener: (CoursesFilterState) -> Unit,
) : ItemHolder<CoursesFilterState>(view, root) {

    val card: MaterialCardView = view.findViewById(ru.telvolin.sso.R.id.container)
    val nameText: TextView = view.findViewById(R.id.tvName)

    /**
     * Used as the stroke of unselected cards; their fill comes from unselectedBackground.
     */
    private val background by lazy {
        ContextCompat.getColor(card.context, R.color.line_color)
    }

    private val selectColor by lazy {
        ContextCompat.getColor(card.context, R.color.app_rose)
    }

    private val unselectedBackground by lazy {
        ContextCompat.getColor(card.context, R.color.white)
    }

    override fun onBindData(data: CoursesFilterState) {
        super.onBindData(data)
        val context = itemView.context
        nameText.text = data.name
        // Both branches set stroke, fill and text colour, so a recycled holder never shows a
        // previous item's state.
        if (data.data == AppliedCoursesFilter.buildFilterState()) {
            nameText.setTextColor(ThemeAttrs.getSelectedTextColor(context))
            card.strokeColor = selectColor
            card.setCardBackgroundColor(selectColor)
        } else {
            nameText.setTextColor(ThemeAttrs.getDefaultTextColor(context))
            card.strokeColor = background
            card.setCardBackgroundColor(unselectedBackground)
        }
        card.setOnClickListener { clickListener(data) }
    }
}
