/*
 * Holds the state behind the studios filter sheet. It loads class types, the city and address tips
 * from privafenService into flows, and derives the amenity list from the active top filter.
 * Callers pass the current filter list through setFilterList, which rebuilds amenitiesState and
 * then signals applyEvents. toggleGarderRing changes the selection kept in
 * FilterGeoPointMetroFragment's shared members rather than state of its own, and also signals
 * applyEvents. Loads run in viewModelScope, so results arrive asynchronously.
 */
package ru.dalsania.privafen.ui.main.studios.filter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.ui.main.studios.filter.amenities.AmenityProvider
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.dalsania.privafen.util.getCityId
import ru.dalsania.privafen.util.toState
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesMapper
import ru.privafen.mobile.network.api.models.filter.TopFilterData
import ru.privafen.mobile.network.api.models.filter.TopFilterList
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.geo.GeoTipsVariant
import ru.privafen.mobile.network.api.models.personal_filter.Amenity
import ru.privafen.mobile.network.api.models.select_city.City
import schedule.TopFilterState.AmenityFilter
import app.profile.AppSharedPrefsStore
import logging.Logger

class StudiosFilterBottomDialogViewModel : BaseViewModel() {

    /**
     * Last list given to setFilterList. While it is null, updateAmenities falls back to the full
     * amenity list.
     */
    private var filterList: TopFilterList? = null
    /**
     * Types from the last class-type response that have children. It stays empty until
     * loadClassTypes succeeds.
     */
    var parentClassTypes = emptyList<ClassType>()
        private set

    /**
     * Builds one amenity per active amenity filter entry, ordered by weight with the highest
     * first. Example: entries for towel (weight 9) and water (weight 5) give [towel, water]. The
     * Int in the pair is always the size of the full list.
     */
    private fun updateAmenities() {
        val amenities = AmenityProvider.getAmenities(FilterModeStudios)

        // Without active amenity filters the full amenity list is shown
        val amenitiesStates = filterList?.list
            ?.filter { it.toState() is AmenityFilter }
            ?.sortedWith(WeightComparator())
            ?.takeIf { it.isNotEmpty() }
            ?.mapNotNull {
                // Only the first flag equal to 1 in this order counts, so an entry with several
                // flags maps to one amenity. An entry with no flag set, or whose type is missing
                // from the provider list, is dropped.
                when {
                    it.params?.amenityWater == 1 -> {
                        amenities.firstOrNull { it.type == "amenity-water" }
                    }
                    it.params?.amenityShoes == 1 -> {
                        amenities.firstOrNull { it.type == "no-shoes-required" }
                    }
                    it.params?.amenityShower == 1 -> {
                        amenities.firstOrNull { it.type == "amenity-shower" }
                    }
                    it.params?.amenityParking == 1 -> {
                        amenities.firstOrNull { it.type == "amenity-parking" }
                    }
                    it.params?.amenityTowel == 1 -> {
                        amenities.firstOrNull { it.type == "amenity-towel" }
                    }
                    it.params?.amenitySixTeen == 1 -> {
                        amenities.firstOrNull { it.type == "amenity-sixteens-allowed" }
                    }
                    it.params?.amenityFourTeen == 1 -> {
                        amenities.firstOrNull { it.type == "amenity-fourteens-allowed" }
                    }
                    it.params?.amenityDogFriendly == 1 -> {
                        amenities.firstOrNull { it.type == "amenity-dog-friendly" }
                    }
                    else -> null
                }
            }

        amenitiesState.value =
            amenitiesStates?.let { it to amenities.size }
                ?: (amenities to amenities.size)
    }


    fun toggleGarderRing() {
        // When checked, this removes every in-ring point from the shared selection, whatever added
        // it.
        if (FilterGeoPointMetroFragment.studiosChecked) {
            // Iterates a separate list so the removals don't modify the collection being
            // traversed.
            FilterGeoPointMetroFragment.studioPoints.filter { it.inGarderRing }.toList()
                .forEach { FilterGeoPointMetroFragment.studioPoints.remove(it) }
            FilterGeoPointMetroFragment.studiosChecked = false
        } else {
            // Selects every metro station of the current city inside the Garden Ring
            AppSharedPrefsStore.getCityData()?.geoPoints
                ?.filter { MetroFilterOption.ids.contains(it.typeId) && it.inGarderRing }
                ?.forEach { FilterGeoPointMetroFragment.studioPoints.add(it) }
            // The flag is set only if some in-ring point ends up selected. A city with no such
            // stations leaves it unchecked.
            if (FilterGeoPointMetroFragment.studioPoints.filter { it.inGarderRing }.isNotEmpty()) {
                FilterGeoPointMetroFragment.studiosChecked = true
            }
        }

        applyEvents.tryEmit(true)
    }

    fun loadClassTypes() {
        viewModelScope.launch {
            try {
                val response = privafenService.getClassesTypes(
                    userProfileStorage.getUserInfo().getCityId()
                )
                // Stores the grouping by parent in StudiosFilter's shared field, not in this view
                // model.
                StudiosFilter.cityParentClassTypesList = ClassesTypesMapper.groupClassTypeByParent(response.data).data
                val parentList = ClassesTypesMapper.groupClassType(response.data)
                val typesWithChildren = response.data.filter { it.children != null }
                // The count covers only the leaf types of the grouped list, those without
                // children.
                val types = parentList.flatMap { it.groupList }.filter { it.children == null }
                parentClassTypes = typesWithChildren
                classTypesCount.value = types.size
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    fun loadGeoPoints() {
        viewModelScope.launch {
            try {
                val response = privafenService.getCity(userProfileStorage.getUserInfo().getCityId())
                city.value = response
            } catch (e: Exception) {
                // Unlike loadClassTypes, a failure here clears the previous city.
                city.value = null
                Logger.d(e)
            }
        }
    }

    fun loadGeoPointsTips() {
        viewModelScope.launch {
            val result = privafenService.getMyAddressesCoroutinesForFilters()
            geoPointsTips.value = result
        }
    }

    fun setFilterList(filterList: TopFilterList?) {
        this.filterList = filterList
        updateAmenities()
        // amenitiesState is already updated by the time this signal is emitted.
        applyEvents.tryEmit(true)
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and a collector that subscribes later
     * still receives the latest signal.
     */
    val applyEvents =
        MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val geoPointsTips = MutableStateFlow<List<GeoTipsVariant>?>(null)
    val city = MutableStateFlow<City?>(null)
    /**
     * First is the list of amenities to show, second is the size of the full amenity list. It is
     * null until setFilterList runs.
     */
    val amenitiesState = MutableStateFlow<Pair<List<Amenity>, Int>?>(null)
    val classTypesCount = MutableStateFlow<Int?>(null)

    class WeightComparator : Comparator<TopFilterData> {
        override fun compare(left: TopFilterData, right: TopFilterData): Int {
            // The arguments are swapped so that sorting puts higher weights first.
            return compareValues(right.weight, left.weight)
        }
    }

}
