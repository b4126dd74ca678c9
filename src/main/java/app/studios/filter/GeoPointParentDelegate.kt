/*
 * Renders GeoPointParentModel items as expandable group headers. Each header shows a name, a metro
 * icon tinted with the line colour and an arrow whose rotation follows the expanded state. The
 * adapter routes any position holding such a model here and binds it through the holder. A tap
 * anywhere on the row flips the model's expanded flag and then tells GeoPointParentClickListener
 * the new state. Showing or hiding the child rows is left to that listener, and the arrow is
 * redrawn only when the header is bound again.
 */
package app.studios.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.ImageColorUtils
import adapterdelegates.AdapterDelegate
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointParentClickListener
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.GeoPointParentModel
import ui.binding.FilterStudioGeoPointHeaderBinding

class GeoPointParentDelegate(
    private val inflater: LayoutInflater,
    private val clickListener: GeoPointParentClickListener
) : AdapterDelegate<List<Any>>() {
    override fun isForItem(items: List<Any>, position: Int): Boolean =
        isParentModel(items, position)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        GeoPointParentViewHolder(FilterStudioGeoPointHeaderBinding.inflate(inflater, parent, false))

    override fun bindItem(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) =
        bindParentModel(items, position, holder)

    /**
     * Checks the type directly with no cast first, so items of any other type simply give false.
     */
    private fun isParentModel(items: List<Any>, position: Int): Boolean =
        items[position] is GeoPointParentModel

    private fun bindParentModel(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder) {
        with(holder as GeoPointParentViewHolder) {
            val item = items[position] as GeoPointParentModel
            bind(item)
        }
    }

    inner class GeoPointParentViewHolder(
        private val binding: FilterStudioGeoPointHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GeoPointParentModel) {
            with(binding) {
                geoPointHeaderName.text = item.name
                ImageColorUtils.applyColorFilter(
                    metroHeaderIcon,
                    item.metroLineColor,
                    itemView.context.getColor(R.color.metro_default)
                )
                // The arrow sits at 90 degrees when expanded and 0 when collapsed. It is set from
                // the model on every bind, so a recycled header never keeps another group's
                // rotation.
                if (item.isExpanded()) rotateArrowUp() else rotateArrowDown()
            }
            itemView.setOnClickListener { onHeaderClick(item, this@GeoPointParentDelegate, it) }
        }

        private fun onHeaderClick(item: GeoPointParentModel, delegate: GeoPointParentDelegate, it: View?) {
            // The flag is flipped on the model before the callback, so the listener gets the new
            // value: tapping a collapsed header (false) reports true.
            item.setExpanded(!item.isExpanded())
            delegate.clickListener.onParentClick(item, item.isExpanded())
        }

        private fun rotateArrowUp() {
            binding.expandGroupView.rotation = 90f
        }

        private fun rotateArrowDown() {
            binding.expandGroupView.rotation = 0f
        }
    }
}
