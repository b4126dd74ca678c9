/*
 * Binds one courses filter preset as a card with a rose or grey background, highlighted when its
 * data equals the state AppliedCoursesFilter builds at bind time. Text colour and background are
 * set in the same branch, so each bind overwrites both and a recycled card keeps nothing from its
 * last item.
 */
package app.ui.filter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.theme.ThemeAttrs
import androidx.core.content.ContextCompat.getColor
import com.google.android.material.card.MaterialCardView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.courses.filter.AppliedCoursesFilter
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterState

class CoursesFilterCardHolder(
    val view: View,
    root: ViewGroup,
    private val clickListener: (CoursesFilterState) -> Unit
) : ItemHolder<CoursesFilterState>(view, root) {

    val card: MaterialCardView = view.findViewById(ru.telvolin.sso.R.id.container)
    val nameText: TextView = view.findViewById(R.id.tvName)

    override fun onBindData(data: CoursesFilterState) {
        super.onBindData(data)
        val context = card.context
        nameText.text = data.name

        val background: Int
        // buildFilterState() runs once for each bound card, so a list of presets builds the state
        // once per row.
        if (data.data == AppliedCoursesFilter.buildFilterState()) {
            nameText.setTextColor(ThemeAttrs.getSelectedTextColor(context))
            background = getColor(context, R.color.app_rose)
        } else {
            nameText.setTextColor(ThemeAttrs.getDefaultTextColor(context))
            background = getColor(context, R.color.new_grey)
        }

        card.setCardBackgroundColor(background)
        card.setOnClickListener { clickListener(data) }
    }
}
