/*
 * Binds one GeoTipsVariant as a card in the studios or classes geo filter. Each variant gets its
 * label and a selected state from shared state: the metro tip reads a checked flag kept by
 * FilterGeoPointMetroFragment, while the home, work and five-kilometre tips test which FilterGeo
 * subtype the mode's filter currently holds. Two helpers apply the rose-or-grey background and the
 * active or inactive text colour. Taps forward the variant to the listener without touching the
 * filter.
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
import ru.dalsania.privafen.data.filter.FilterGeo
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.geo.GeoTipsVariant

internal class GeoTipViewHolder(
    var mode: FilterMode,
    view: View,
    root: ViewGroup,
    private val clickListener: (GeoTipsVariant) -> Unit
) : ItemHolder<Any?>(view, root) {

    private val card = view.findViewById<MaterialCardView>(ru.telvolin.sso.R.id.container)
    private val nameText = view.findViewById<TextView>(R.id.tvName)

    override fun onBindData(data: Any?) {
        // Other data, including null, throws ClassCastException.
        bindGeoTip(data as GeoTipsVariant)
    }

    /**
     * Recomputed per access; modes other than studios and classes get a new FilterGeo instead of
     * shared state.
     */
    private val geoFilter: FilterGeo
        get() {
            return when (mode) {
                FilterModeStudios -> StudiosFilter.geoPointRadiusData_Studio
                FilterModeClasses -> ClassesFilter.geoPointRadiusData_Classes
                else -> FilterGeo()
            }
        }

    /**
     * Only studios and classes have a metro flag; any other mode reads as unselected.
     */
    private val isMetroSelected: Boolean
        get() {
            return when (mode) {
                is FilterModeStudios -> FilterGeoPointMetroFragment.studiosChecked
                is FilterModeClasses -> FilterGeoPointMetroFragment.classesChecked
                else -> false
            }
        }

    fun bindGeoTip(data: GeoTipsVariant) {
        super.onBindData(data)
        val context = card.context

        when (data) {
            is GeoTipsVariant.TipsMetroInsideRing -> {
                nameText.text = context.getString(R.string.geo_tips_metro_inside_ring)
                val isSelected: Boolean = isMetroSelected
                setCardColor(isSelected, context)
                setTextActive(isSelected, context)
            }

            is GeoTipsVariant.TipsNearbyHome -> {
                nameText.text = context.getString(R.string.geo_tips_nearby_house)
                // Example: if the studios filter holds FilterGeo.Home, this tip is highlighted and
                // the work and five-km tips, which test Work and MyLocation, are not.
                val isSelected: Boolean = geoFilter.getTypeClass() is FilterGeo.Home
                setCardColor(isSelected, context)
                setTextActive(isSelected, context)
            }

            is GeoTipsVariant.TipsNearbyWork -> {
                nameText.text = context.getString(R.string.geo_tips_nearby_work)
                val isSelected: Boolean = geoFilter.getTypeClass() is FilterGeo.Work
                setCardColor(isSelected, context)
                setTextActive(isSelected, context)
            }

            is GeoTipsVariant.TipsFiveKm -> {
                nameText.text = context.getString(R.string.geo_tips_5_km)
                // The five-km tip counts as selected when the filter holds MyLocation.
                val isSelected: Boolean = geoFilter.getTypeClass() is FilterGeo.MyLocation
                setCardColor(isSelected, context)
                setTextActive(isSelected, context)
            }
        }

        // Rebound each time so a reused holder reports its current variant.
        card.setOnClickListener { clickListener(data) }
    }

    /**
     * Rose for selected, grey otherwise; keeps all four branches styled alike.
     */
    private fun setCardColor(isSelected: Boolean, context: Context) {
        card.setCardBackgroundColor(
            if (isSelected) getColor(context, R.color.app_rose)
            else getColor(context, R.color.new_grey)
        )
    }

    /**
     * Text colours come from the theme through ThemeAttrs, not fixed resources.
     */
    private fun setTextActive(isSelected: Boolean, context: Context) {
        nameText.setTextColor(
            if (isSelected) ThemeAttrs.getActiveTextColor(context) else ThemeAttrs.getInactiveTextColor(
                context
            )
        )
    }
}
