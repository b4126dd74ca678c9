/*
 * Renders plain geo points, those not flagged delegateLine, as checkboxes in a RecyclerView list
 * built from adapter delegates. isForItem claims the position, createViewHolder inflates the
 * checkbox layout, and bindItem hands the cast item to the holder. The holder sets the title, sets
 * the checked state from isSelected and adds a click handler that forwards the point to
 * GeoPointClickListener. The class is open, and its holder's check and uncheck are public, unlike
 * the delegate-line variant.
 */
package app.studios.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapterdelegates.AdapterDelegate
import com.google.android.material.checkbox.MaterialCheckBox
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener
import ru.privafen.mobile.network.api.models.SelectableModel
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ui.binding.ItemFilterGeopointCheckedBinding

open class GeoPointDelegate(
    private val inflater: LayoutInflater,
    val clickListener: GeoPointClickListener
) : AdapterDelegate<List<Any>>() {
    override fun isForItem(items: List<Any>, position: Int): Boolean =
        isPlainGeoPoint(items, position)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        GeoPointViewHolder(ItemFilterGeopointCheckedBinding.inflate(inflater, parent, false))

    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder) =
        bindGeoPoint(items, position, holder)


    /**
     * Requires every item to be a SelectableModel because the cast runs first. It matches only
     * when delegateLine is false, the opposite of DelegateLineGeoPointDelegate's test.
     */
    private fun isPlainGeoPoint(items: List<Any>, position: Int): Boolean {
        val item = items[position] as SelectableModel
        return item is GeoPoint && !item.delegateLine
    }

    private fun bindGeoPoint(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder) {
        with(holder as GeoPointViewHolder) {
            val item = items[position] as GeoPoint
            bind(item)
        }
    }

    inner class GeoPointViewHolder(
        binding: ItemFilterGeopointCheckedBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val geoCheckbox: MaterialCheckBox = binding.checkbox

        fun bind(item: GeoPoint) {
            geoCheckbox.text = item.title
            if (item.isSelected) check() else uncheck()
            // Rebound on each bind so a recycled holder sends the click for its current point.
            geoCheckbox.setOnClickListener { onItemClick(this@GeoPointDelegate, item, it) }
        }

        private fun onItemClick(delegate: GeoPointDelegate, item: GeoPoint, view: View) {
            delegate.clickListener.onGeoPointClick(item)
        }

        /**
         * Only sets the box's checked state; it does not update the model's isSelected.
         */
        fun check() {
            geoCheckbox.isChecked = true
        }

        fun uncheck() {
            geoCheckbox.isChecked = false
        }
    }
}
