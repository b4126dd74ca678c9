/*
 * Builds the rows of a grouped transport-stop filter list from GeoPoint data. setData and
 * setFilteredItems store their input through the base class. populateItems then sorts that list by
 * title, rebuilds items (optionally for one type name only) and appends an end placeholder row.
 * collapseGroup removes a group's points from items directly, while filterGroup rebuilds the list
 * from allItems for one group. View creation, binding and view types all go to delegatesManager
 * with the current items list.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop

import adapters.GroupFilterAdapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import delegates.DelegateAdapterGeoPoint

import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener

import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.DelegateAdapterEmptyPlaceholder
import ru.privafen.mobile.network.api.models.SelectableModel
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint

import zp.b_2

class GeoPointTransportStopAdapter(inflater: LayoutInflater, clickListener: GeoPointClickListener) : GroupFilterAdapter() {
    var items: MutableList<SelectableModel> = mutableListOf()
    var delegatesManager: b_2

    init {
        delegatesManager = b_2()

        delegatesManager.b(DelegateAdapterGeoPoint(inflater, clickListener))
        delegatesManager.b(DelegateAdapterEmptyPlaceholder(inflater))
    }

    override fun setData(data: List<GeoPoint>) {
        setAllItems(data)
        // populateItems sorts this list in place, so the stored allItems order changes too.
        populateItems(allItems as MutableList<GeoPoint>)
        notifyDataSetChanged()
    }

    override fun filterGroup(groupName: String, text: String?) {
        // text is ignored, and the group name alone selects which points are shown.
        setFilteredItems(allItems, groupName)
    }

    override fun collapseGroup(groupName: String, text: String?) {
        // Only that group's GeoPoints leave, so the end placeholder and other groups stay.
        items.removeAll { (it is GeoPoint && it.typeName == groupName) }
        notifyDataSetChanged()

    }

    /**
     * A null or empty type keeps every point, and clearing items first stops repeated calls from
     * duplicating rows.
     */
    fun populateItems(allItems: MutableList<GeoPoint>, type: String? = "") {
        items.clear()
            var prevTypeId = -1

            allItems.sortWith(jm.c_2.i(TitleComparator()))

        allItems.forEach { geoPoint ->
            if(geoPoint.typeId != null) {
                if (geoPoint.typeId != prevTypeId) {
                    prevTypeId = geoPoint.typeId!!
                }
            }

                // with a type given, only points of that type are shown
                if(!type.isNullOrEmpty()){
                    if(geoPoint.typeName == type) {
                        items.add(geoPoint)
                    }
                }
                else {
                    items.add(geoPoint)
                }
        }
        // placeholder row at the end of the list
        items.add(DelegateAdapterEmptyPlaceholder.EndPlaceHolderModel(""))
    }

    class TitleComparator : Comparator<GeoPoint> {

        override fun compare(o1: GeoPoint, o2: GeoPoint) =
            jm.c_2.e(o1.title, o2.title)

    }

    override fun getItemCount(): Int = items.size

    // ViewHolder View Controller
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.f(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.e(items, position, holder)
    }

    override fun getItemViewType(position: Int): Int {
        return items.let { delegatesManager.d(it, position) }
    }

    override fun setFilteredItems(geoPoints: List<GeoPoint>, type: String?) {
        setSourceItems(geoPoints)
        // For example, type "Bus" keeps only points whose typeName is "Bus", then adds the
        // placeholder, so getItemCount is that count plus one.
        populateItems(sourceItems as MutableList<GeoPoint>, type)
        notifyDataSetChanged()
    }
}
