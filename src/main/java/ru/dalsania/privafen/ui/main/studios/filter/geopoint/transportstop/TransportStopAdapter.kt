/*
 * Shows geo points sorted by title, then one end placeholder row, and passes view type, creation
 * and binding to a DelegatesManager that holds a geo point delegate and a placeholder delegate.
 * The items list is the only display state: setData and updateItems store their source list in the
 * base class and rebuild items from it. selectGroup rebuilds from the originals restricted to one
 * type name, and applyGroupFilter prunes the current items in place. Each change ends with
 * notifyDataSetChanged.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapterdelegates.DelegatesManager
import app.studios.filter.GeoPointDelegate
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.DelegateAdapterEmptyPlaceholder
import ru.privafen.mobile.network.api.models.SelectableModel
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GroupedAdapter
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener

internal class TransportStopAdapter(inflater: LayoutInflater, clickListener: GeoPointClickListener) : GroupedAdapter() {

    var items = mutableListOf<SelectableModel>()
    var delegateManager = DelegatesManager()

    init {
        delegateManager.addDelegate(GeoPointDelegate(inflater, clickListener))
        delegateManager.addDelegate(DelegateAdapterEmptyPlaceholder(inflater))
    }

    /**
     * Rebuilds items from scratch and sorts data in place by title. It keeps every point when
     * titleSupply is null or empty, as with the default, or else only points whose typeName equals
     * it, and always appends the end placeholder. Example: "B" of type Bus and "A" of type Tram
     * with titleSupply "Bus" give [B, placeholder].
     */
    private fun buildItems(data: MutableList<GeoPoint>, titleSupply: String? = "") {
        items.clear()
        data.sortWith(TitleComparator())
        var lastIndex = -1
        for (item in data) {
            if (item.typeId !== null && item.typeId != lastIndex) lastIndex = item.typeId!!

            if (!titleSupply.isNullOrEmpty()) {
                if (item.typeName == titleSupply) items.add(item)
            } else items.add(item)
        }
        items.add(DelegateAdapterEmptyPlaceholder.EndPlaceHolderModel(""))
    }

    override fun getItemCount(): Int = items.size

    override fun setData(data: List<GeoPoint>) {
        setOriginalItems(data)
        buildItems(originalItems() as MutableList<GeoPoint>)
        notifyDataSetChanged()
    }

    override fun updateItems(geoPoints: List<GeoPoint>, titleSupply: String?) {
        setFilteredItems(geoPoints)
        buildItems(filteredItems() as MutableList<GeoPoint>, titleSupply)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = delegateManager.getItemViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            delegateManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            delegateManager.onBindViewHolder(items, position, holder)

    override fun applyGroupFilter(groupName: String, groupTitle: String?) {
        // Removes points of the given type from what is shown now; the placeholder stays because
        // matchesTypeName matches only GeoPoint instances.
        items.removeAll { selectableModel -> matchesTypeName(groupName, selectableModel) }
        notifyDataSetChanged()
    }

    /**
     * Always filters the full original list, not the current filtered one, and through updateItems
     * also stores those originals as the filtered items.
     */
    override fun selectGroup(groupName: String, groupTitle: String?) {
        val original = originalItems()
        updateItems(original, groupName)
    }

    class TitleComparator : Comparator<GeoPoint> {
        override fun compare(o1: GeoPoint, o2: GeoPoint): Int {
            // compareValues orders a null title before any non-null title.
            return compareValues(o1.title, o2.title)
        }
    }

    companion object {
        private fun matchesTypeName(typeName: String, it: SelectableModel) =
                it is GeoPoint && it.typeName == typeName
    }
}
