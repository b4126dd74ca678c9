/*
 * Shows a searchable list of cities in which one city can be marked as selected. The full list
 * passed to setCities is kept in cities, while the base adapter's items hold what is currently
 * shown; the Filter narrows items to titles containing the query. Selection lives in
 * selectedCityId, which bindCity reads to show the check mark. A row click goes through
 * selectPosition, which notifies cityClickListener, stores the city's coordinates in UserSession
 * and then records the id. Each new filter result clears the selection.
 */
package ru.dalsania.privafen.ui.main.studios.filter.selectcity

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.util.ArrayMap
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import ui.binding.CitySelectedItemBinding as ItemCitySelectedBinding
import app.profile.UserSession
import ru.privafen.mobile.network.api.ANOTHER_CITY_ID
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.ui.showOrHide

class FragmentCitiesAdapter(
    private val filterResultListener: ((List<City>) -> Unit)? = null,
    val cityClickListener: (City) -> Unit
) : AdapterListUpdater<City, ItemCitySelectedBinding>(ItemCitySelectedBinding::inflate), Filterable {
    var cities: List<City> = arrayListOf()
        private set
    private var selectedCityId: Int? = null
    init {
        selectedPosition = 0
    }
    private var selectedCityTitles: ArrayMap<Int, String>? = null
    private var cityStorage = UserSession()

    override fun bind(holder: BaseBindingViewHolder<ItemCitySelectedBinding>, item: City, position: Int) {
        bindCity(holder, item, position)
    }

    override fun getFilter(): Filter = object : Filter() {
        // An empty query returns the full list; otherwise the result is a case-insensitive
        // substring match on titles.
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterResults = FilterResults()
            val filteredList =
                if (charSequence.isEmpty()) cities
                else filterByTitle(charSequence.toString())
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // The cast holds because performFiltering always stores a List<City> in values.
            val filteredList = filterResults.values as List<City>
            replaceItems(filteredList)

            // When the query has no matches, only cities whose id equals ANOTHER_CITY_ID are
            // shown, so the list still offers that entry. For example, the query "zzz" yields an
            // empty result, and the list then holds just that entry.
            if (charSequence.isEmpty()) replaceItems(cities)
            else if (items.isEmpty()) {
                val filteredMocked = ArrayList<City>()
                for (item in cities) if (item.id == ANOTHER_CITY_ID) filteredMocked.add(item)
                replaceItems(filteredMocked)
            }
            // A selection made before filtering is dropped, so the check mark and getSelectedCity
            // start empty for the new result.
            selectedCityId = null
            filterResultListener?.invoke(items)
            submitList(items, true)
        }
    }

    private fun bindCity(holder: BaseBindingViewHolder<ItemCitySelectedBinding>, item: City, position: Int) {
        with(holder.binding) {
            // A null selectedCityId means no row is checked.
            val isSelected = selectedCityId?.let { item.id == selectedCityId } ?: false
            ivCheck.showOrHide(isSelected)
            tvName.text = item.title
            rootLayout.setOnClickListener {
                selectPosition(holder.adapterPosition)
                // Every row is redrawn so the check mark moves off the previously selected row,
                // whose position is not tracked here.
                notifyItemRangeChanged(0, items.size)
            }
        }
    }

    /**
     * The selectedCityId given here is shown checked once the rows bind; the click listener is not
     * invoked.
     */
    fun setCities(cities: List<City>, selectedCityId: Int? = null) {
        this.cities = cities
        this.selectedCityId = selectedCityId
        submitList(cities)
    }

    private fun filterByTitle(title: String): List<City> {
        return ArrayList<City>().apply {
            for (item in cities) {
                if (item.title.contains(title, true)) add(item)
            }
        }
    }

    /**
     * Only the currently shown items are searched, so this returns null when the selected city is
     * filtered out of view.
     */
    fun getSelectedCity(): City? {
        items.forEach {
            if (it.id == selectedCityId) return it
        }
        return null
    }

    fun selectCity(id: Int?) {
        if (id != selectedCityId) {
            val allItems = items
            // Both positions are looked up before selectedCityId changes, so the old row can still
            // be found and redrawn unchecked.
            val oldSelectedCityPos = allItems.indexOfFirst { city -> city.id == selectedCityId }
            val newSelectedCityPos = allItems.indexOfFirst { city -> city.id == id }
            selectedCityId = id
            selectedPosition = newSelectedCityPos
            notifyItemChanged(oldSelectedCityPos)
            notifyItemChanged(newSelectedCityPos)
        }
    }

    override fun selectPosition(adapterPosition: Int) {
        // A holder that is no longer bound reports NO_POSITION, so clicks arriving during removal
        // are ignored.
        if (adapterPosition == RecyclerView.NO_POSITION) return

        val city = items[adapterPosition]

        selectedCityTitles = ArrayMap<Int, String>().apply {
            put(
                city.id,
                city.title
            )
        }
        selectedPosition = adapterPosition
        cityClickListener.invoke(city)
        cityStorage.saveCityCoords(city.centerCoordinates)
        // The id is set after cityClickListener runs, so during that callback getSelectedCity
        // still returns the previous selection.
        selectedCityId = city.id
    }
}
