package ru.dalsania.privafen.ui.main.studios.filter.geopoint

import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.mobile.network.api.models.BaseFilterData

/**
 * A searchable list whose groups open and close. allItems holds what setItems received,
 * filteredItems what the last search or rebuild kept; the search matches names ignoring case, and
 * an empty query keeps everything.
 */
abstract class BaseSelectAdapter<T : BaseFilterData> : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    var allItems: List<T> = emptyList()
        protected set

    var filteredItems: List<T> = emptyList()
        protected set

    abstract fun setItems(data: List<T>)

    abstract fun updateItems(geoPoints: MutableList<T>, filter: String?)

    abstract fun onGroupChecked(groupName: String, parentId: String?)

    abstract fun onGroupUnchecked(groupName: String, parentId: String?)

    fun getItems(): List<T> = allItems

    /**
     * Rebuilds the rows from items, for example after the sort mode or an open group changed.
     */
    fun notifyItemsChanged(items: List<T>) {
        updateItems(items.toMutableList(), null)
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString().orEmpty()
            val result = if (query.isEmpty()) allItems else allItems.filter { it.name?.contains(query, ignoreCase = true) == true }
            return FilterResults().apply {
                values = result
                count = result.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            updateItems((results?.values as? List<T>).orEmpty().toMutableList(), constraint?.toString())
        }
    }
}
