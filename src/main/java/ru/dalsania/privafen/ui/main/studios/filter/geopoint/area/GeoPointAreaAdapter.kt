/*
 * Shows geo points in a RecyclerView, always sorted by title, and lets whole groups be hidden or
 * shown again by their typeName. setItems rebuilds the shown list from the full data, and
 * updateItems rebuilds it from a filtered list. Both keep those lists in the base class fields
 * allItems and filteredItems. items holds only the rows on screen, and the group methods change it
 * in place; onGroupChecked restores points from allItems. Each view type comes from the delegates
 * manager, and every change ends with notifyDataSetChanged.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.area

import adapterdelegates.DelegatesManager
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.BaseSelectAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.studios.filter.GeoPointDelegate
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.DelegateAdapterEmptyPlaceholder
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint

class GeoPointAreaAdapter(
    inflater: LayoutInflater,
    clickListener: GeoPointClickListener
) :
    BaseSelectAdapter<GeoPoint>() {

    @get:JvmName("getDisplayedItems")
    var items = mutableListOf<GeoPoint>()
        private set
    private val delegatesManager = DelegatesManager()

    init {
        // GeoPointDelegate is added before the placeholder delegate, so the manager has both
        // before the first getItemViewType call.
        delegatesManager.addDelegate(GeoPointDelegate(inflater, clickListener))
        delegatesManager.addDelegate(DelegateAdapterEmptyPlaceholder(inflater))
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(items, position)

    override fun setItems(data: List<GeoPoint>) {
        allItems = data

        // populateItems sorts the list it receives in place, so allItems is
        // itself reordered by title.
        populateItems(allItems as MutableList<GeoPoint>)
        notifyDataSetChanged()
    }

    /**
     * The list passed in is sorted in place as well. An empty or null filter shows every point,
     * and any other filter keeps only points whose typeName equals it exactly.
     */
    override fun updateItems(geoPoints: MutableList<GeoPoint>, filter: String?) {
        filteredItems = geoPoints
        populateItems(filteredItems as MutableList<GeoPoint>, filter)

        notifyDataSetChanged()
    }

    /**
     * compareValues orders a null title before any non-null title, so untitled points come first.
     */
    class TitleComparator : Comparator<GeoPoint> {
        override fun compare(first: GeoPoint, second: GeoPoint): Int {
            // Titles may be null, so compareValues is used instead of a plain compareTo.
            return compareValues(first.title, second.title)
        }
    }

    override fun onGroupUnchecked(groupName: String, parentId: String?) {
        // Removes every shown point of this group and leaves the other groups in place.
        items.removeAll { it.typeName == groupName }
        notifyDataSetChanged()
    }

    override fun onGroupChecked(groupName: String, parentId: String?) {
        // Points whose typeName equals groupName are added back to the displayed items, and the
        // other displayed groups stay. parentId is ignored.
        items.removeAll { it.typeName == groupName }
        // The removeAll just before this stops the group's points from appearing twice if the
        // group was already shown.
        items.addAll(allItems.filter { it.typeName == groupName })
        // The added points go to the end of the list, so the whole list is sorted again to keep
        // title order.
        items.sortWith(TitleComparator())
        notifyDataSetChanged()
    }

    private fun populateItems(
        geoPoints: MutableList<GeoPoint>,
        id: String? = "",
    ) {
        items.clear()
        var check = -1

        geoPoints.sortWith(TitleComparator())

        geoPoints.forEach {
            if (it.typeId != null && (it.typeId != check)) {
                check = it.typeId!!
            }

            // For example, with id "Metro" only points whose typeName is "Metro" are added, while
            // "" or null adds all points.
            if (id.isNullOrEmpty()) {
                items.add(it)
            } else if (it.typeName == id)
                items.add(it)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = delegatesManager.onCreateViewHolder(parent, viewType)
}
