/*
 * Binds one studio card in the classes filter: the title is shown, and the card is highlighted
 * when the studio is among ClassesFilter's selected studios, read again on each bind. Clicks go
 * only to the callback; the holder itself never changes the selection.
 */
package app.ui.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.theme.ThemeAttrs
import androidx.core.content.ContextCompat.getColor
import com.google.android.material.card.MaterialCardView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.privafen.mobile.network.api.models.studios.Studio

class ClassesFilterStudioViewHolder(
    val view: View,
    root: ViewGroup,
    private val clickListener: (Studio) -> Unit
) : ItemHolder<Studio>(view, root) {

    val card: MaterialCardView = view.findViewById(ru.telvolin.sso.R.id.container)
    val nameText: TextView = view.findViewById(R.id.tvName)

    override fun onBindData(data: Studio) {
        super.onBindData(data)
        val context: Context = card.context
        nameText.text = data.title

        // Unlike the amenity and class type holders, this one has no mode and always checks the
        // classes filter; membership depends on how Studio defines equality.
        val isSelected = ClassesFilter.filterState.selectedStudios.contains(data)
        val background = getColor(context, if (isSelected) R.color.app_rose else R.color.new_grey)
        val textColor = if (isSelected) ThemeAttrs.getSelectedTextColor(context) else ThemeAttrs.getDefaultTextColor(context)

        card.setCardBackgroundColor(background)
        nameText.setTextColor(textColor)

        card.setOnClickListener {
            clickListener(data)
        }
    }
}
