/*
 * Binds one studios filter preset and highlights it when its data equals the current state
 * returned by StudiosFilter.getFilterState(), using a rose or grey background and the theme's
 * selected or default text colour.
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
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.data.filter.StudiosFilterState

class StudiosFilterHighlightHolder(
    val view: View,
    root: ViewGroup,
    private val clickListener: (StudiosFilterState) -> Unit
) : ItemHolder<StudiosFilterState>(view, root) {

    val card: MaterialCardView = view.findViewById(ru.telvolin.sso.R.id.container)
    val nameText: TextView = view.findViewById(R.id.tvName)

    override fun onBindData(data: StudiosFilterState) {
        super.onBindData(data)
        val context = card.context
        nameText.text = data.name

        // Equality is over the whole state, so a preset stays highlighted only while no field of
        // the applied filter has been changed away from it.
        val isSelected = data.data == StudiosFilter.getFilterState()
        val background = getColor(context, if (isSelected) R.color.app_rose else R.color.new_grey)
        val textColor = if (isSelected) ThemeAttrs.getSelectedTextColor(context) else ThemeAttrs.getDefaultTextColor(context)

        nameText.setTextColor(textColor)
        card.setCardBackgroundColor(background)
        card.setOnClickListener { clickListener(data) }
    }
}
