/*
 * Lists cities with a check mark on the selected one, searches them by title through a Filter and
 * reports clicks through cityClickListener. cities holds the full list last given to updateCities,
 * while the base class items hold what is shown now, which filtering replaces. The selection is
 * kept as a city id in selectedId, apart from the base class selectedPosition, and binding decides
 * the check mark from selectedId alone.
 */
package ru.dalsania.privafen.ui.main.studios.filter.selectcity

import android.util.ArrayMap
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.theme.setVisibleIf
import ui.binding.CitySelectedItemBinding as ItemCitySelectedBinding
import ru.dalsania.privafen.util.setViewName
import ru.privafen.mobile.network.api.ANOTHER_CITY_ID
import ru.privafen.mobile.network.api.models.select_city.City
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder

class SelectCitiesAdapter(
    private val updateCallback: ((data: List<City>) -> Unit)?,
    private val cityClickListener: ((City) -> Unit)
) : AdapterListUpdater<City, ItemCitySelectedBinding>(ItemCitySelectedBinding::inflate), Filterable {

    var cities: MutableList<City> = mutableListOf()
        private set
    init {
        selectedPosition = 0
    }
    private var selectedId: Int? = null

    private var citySimpleObjects: ArrayMap<Int, String?>? = null

    /**
     * Looks the id up among the shown items, so this is null when nothing is selected or the
     * selected city is filtered out.
     */
    val selectedCity: City?
        get() {
            return items.find { selectedId == it.id }
        }

    /**
     * selectedId changes only after cityClickListener runs, so selectedCity read inside the
     * listener still returns the previous city.
     */
    override fun selectPosition(position: Int) {
        if (position == RecyclerView.NO_POSITION) return

        val clickedCity = items[position]
        val citySimpleObject = ArrayMap<Int, String?>()
        citySimpleObject[clickedCity.id] = clickedCity.title
        citySimpleObjects = citySimpleObject
        selectedPosition = position
        cityClickListener.invoke(clickedCity)
        selectedId = clickedCity.id
    }

    /**
     * cities keeps this full list as the source that the filter searches and restores on an empty
     * query.
     */
    fun updateCities(cities: MutableList<City>, selectedId: Int? = null) {
        this.cities = cities
        this.selectedId = selectedId
        submitList(cities)
    }

    override fun getFilter(): Filter = object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val result = if (constraint.isEmpty()) cities
                else searchCities(constraint.toString())

                return FilterResults().apply { values = result }
            }

            // If no title matches, the list falls back to the city with ANOTHER_CITY_ID, if cities
            // holds it. Example: Kazan, Omsk and that entry with query "zz" show only that entry.
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                replaceItems(results.values as List<City>)

                if (constraint.isEmpty()) {
                    replaceItems(cities)
                } else if (items.isEmpty()) {
                    replaceItems(cities.filter { it.id == ANOTHER_CITY_ID })
                }
                // Every filter run drops the selection, so no row shows a check mark until a city
                // is picked again.
                selectedId = null
                updateCallback?.invoke(items)
                submitList(items, true)
            }
        }

    override fun bind(holder: BaseBindingViewHolder<ItemCitySelectedBinding>, item: City, position: Int) {
        bindCityItem(holder, item, position)
    }

    fun bindCityItem(
        holder: BaseBindingViewHolder<ItemCitySelectedBinding>,
        item: City,
        position: Int
    ) {
        val binding = holder.binding
        binding.ivCheck.setVisibleIf(selectedId != null && selectedId == item.id)
        binding.tvName.text = item.title
        binding.rootLayout.setViewName("city_item_${item.id}")
        // After the click is recorded, every row is rebound so the old row loses its check mark
        // and the new one gains it.
        binding.rootLayout.setOnClickListener {
            selectPosition(holder.adapterPosition)
            notifyItemRangeChanged(0, items.size)
        }
    }

    private fun searchCities(query: String): MutableList<City> {
        val result = mutableListOf<City>()
        cities.forEach {
            val title = it.title

            // The match is a case-insensitive substring test, so "az" finds "Kazan".
            if (title.contains(query, true)) result.add(it)
        }
        return result
    }

    fun updateSelection(citySelect: Int?) {
        if (citySelect == selectedId) return
        // Both lookups search the shown items by id; indexOfFirst returns -1 when the city is
        // absent, and only the old and new rows are refreshed.
        val oldId = items.indexOfFirst {
            selectedId != null && it.id == selectedId
        }
        val newId = items.indexOfFirst {
            citySelect != null && it.id == citySelect
        }
        selectedId = citySelect
        selectedPosition = newId
        notifyItemChanged(oldId)
        notifyItemChanged(newId)
    }
}
