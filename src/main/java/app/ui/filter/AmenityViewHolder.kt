/*
 * Binds one amenity card in a filter list: it shows the amenity name, highlights the card when the
 * amenity is in the shared filter state for the current mode, and forwards clicks to the callback.
 * The selection is read from the filter objects on every bind and not kept in the holder, so the
 * adapter must rebind after the callback changes that state.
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
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.personal_filter.Amenity

class AmenityViewHolder(
    var mode: FilterMode,
    val view: View,
    root: ViewGroup,
    private val clickListener: (Amenity) -> Unit
) : ItemHolder<Amenity>(view, root) {

    val card: MaterialCardView = view.findViewById(ru.telvolin.sso.R.id.container)
    val nameText: TextView = view.findViewById(R.id.tvName)

    val currentAmenities: List<Amenity>
        get() {
            // Any mode other than studios or classes gets an empty list, so no amenity shows as
            // selected.
            return when (mode) {
                FilterModeStudios -> StudiosFilter.getFilterState().amenities
                FilterModeClasses -> ClassesFilter.filterState.amenities
                else -> ArrayList()
            }
        }

    override fun onBindData(data: Amenity) {
        super.onBindData(data)

        val context: Context = card.context
        nameText.text = data.name

        // Both colours are set on every bind, so a recycled card never keeps the previous item's
        // look.
        val isSelected = currentAmenities.contains(data)
        val background = getColor(context, if (isSelected) R.color.app_rose else R.color.new_grey)
        val textColor = if (isSelected) ThemeAttrs.getSelectedTextColor(context) else ThemeAttrs.getDefaultTextColor(context)

        card.setCardBackgroundColor(background)
        nameText.setTextColor(textColor)

        card.setOnClickListener {
            clickListener(data)
        }
    }
}
