/*
 * Lets subclasses keep a full and a filtered list of geo points and search them by title through
 * the Android Filter contract. performFiltering reads originalItems off the main thread, and
 * publishResults hands the matches to the subclass's updateItems. Subclasses must store their data
 * with setOriginalItems, or every search finds nothing.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint

import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint

/**
 * A searchable list of geo points grouped by type. originalItems holds what setData received,
 * filteredItems what the last search kept; the search matches titles ignoring case, and an empty
 * query keeps every point.
 */
abstract class GroupedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private var originalItems: List<GeoPoint> = emptyList()
    private var filteredItems: List<GeoPoint> = emptyList()

    abstract fun setData(data: List<GeoPoint>)

    abstract fun updateItems(geoPoints: List<GeoPoint>, titleSupply: String?)

    abstract fun applyGroupFilter(groupName: String, groupTitle: String?)

    abstract fun selectGroup(groupName: String, groupTitle: String?)

    fun setOriginalItems(items: List<GeoPoint>) {
        originalItems = items
    }

    fun originalItems(): List<GeoPoint> = originalItems

    fun setFilteredItems(items: List<GeoPoint>) {
        filteredItems = items
    }

    fun filteredItems(): List<GeoPoint> = filteredItems

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString().orEmpty()
            // Example: the query "park" keeps a point titled "Central Park". An empty or null
            // query returns originalItems itself.
            val result = if (query.isEmpty()) originalItems else originalItems.filter { it.title.contains(query, ignoreCase = true) }
            return FilterResults().apply {
                values = result
                count = result.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Results that are not a list become an empty list. The title argument is always null
            // here, and this path does not touch filteredItems.
            updateItems((results?.values as? List<GeoPoint>).orEmpty(), null)
        }
    }
}
