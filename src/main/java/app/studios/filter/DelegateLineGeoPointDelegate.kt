/*
 * Renders geo points flagged as delegate lines as checkboxes in a RecyclerView list, tinted with
 * their metro line colour. The adapter asks isForItem which delegate owns a position, calls
 * createViewHolder to inflate the metro checkbox layout, then calls bindItem. bindItem casts the
 * holder and the item and lets the holder set the title, checked state, tint and click handler. A
 * click goes straight to the shared GeoPointClickListener. The holder never writes isSelected
 * itself; the checkbox shows it again on each bind.
 */
package app.studios.filter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.ImageColorUtils
import adapterdelegates.AdapterDelegate
import com.google.android.material.checkbox.MaterialCheckBox
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.SelectableModel
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ui.binding.ItemFilterGeopointMetroCheckedBinding

class DelegateLineGeoPointDelegate(
    private val inflater: LayoutInflater,
    val clickListener: GeoPointClickListener
) : AdapterDelegate<List<Any>>() {
    override fun isForItem(items: List<Any>, position: Int): Boolean =
        isDelegateLine(items, position)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DelegateLineViewHolder(ItemFilterGeopointMetroCheckedBinding.inflate(inflater, parent, false))

    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder) =
        bindDelegateLine(items, position, holder)

    /**
     * Requires every item in the list to be a SelectableModel, since the cast comes before the
     * type check. GeoPointDelegate runs the same test with delegateLine negated, so each geo point
     * matches exactly one of the two delegates.
     */
    private fun isDelegateLine(items: List<Any>, position: Int): Boolean {
        val item = items[position] as SelectableModel
        return item is GeoPoint && item.delegateLine
    }

    private fun bindDelegateLine(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder) {
        with(holder as DelegateLineViewHolder) {
            val item = items[position] as GeoPoint
            bind(item)
        }
    }

    inner class DelegateLineViewHolder(
        binding: ItemFilterGeopointMetroCheckedBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val geoCheckbox: MaterialCheckBox = binding.checkbox
        /**
         * Read once at inflation, before any bind has changed the tint, so the layout's own tint
         * is still available after a recycled holder showed a coloured line.
         */
        private val defaultTintList: ColorStateList? = geoCheckbox.compoundDrawableTintList

        fun bind(item: GeoPoint) {
            geoCheckbox.text = item.title
            if (item.isSelected) check() else uncheck()
            // The tint changes only when the point has both a line id and a line colour. Otherwise
            // the checkbox gets back the tint list it was inflated with.
            if (
                item.metroLineId != null
                && item.metroLineColor != null
            ) {
                // Falls back to the metro_default colour passed here when the line colour string
                // is used but does not give a colour.
                geoCheckbox.compoundDrawableTintList = ColorStateList.valueOf(
                    ImageColorUtils.parseColorOrDefault(
                        item.metroLineColor,
                        itemView.context.getColor(R.color.metro_default)
                    )
                )
            } else {
                geoCheckbox.compoundDrawableTintList = defaultTintList
            }
            // Replaced on every bind so a recycled holder reports the point it now shows, not the
            // one it showed before.
            geoCheckbox.setOnClickListener { onItemClick(this@DelegateLineGeoPointDelegate, item, it) }
        }

        private fun onItemClick(delegate: DelegateLineGeoPointDelegate, item: GeoPoint, view: View) {
            delegate.clickListener.onGeoPointClick(item)
        }

        private fun check() {
            geoCheckbox.isChecked = true
        }

        private fun uncheck() {
            geoCheckbox.isChecked = false
        }
    }
}
