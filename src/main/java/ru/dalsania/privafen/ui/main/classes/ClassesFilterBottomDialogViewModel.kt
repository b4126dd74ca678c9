/*
 * Backs a classes filter sheet: loads class types, the user's city, address tips and studios
 * through privafenService, and publishes them in flows for the screen to collect. Studios and
 * amenities are narrowed to the entries in the current top filter list, and each is paired with
 * the full count before narrowing. setTopFilterList is where filter changes come in: a real change
 * re-runs studio loading and amenity filtering and then signals updateEvents. The ring toggle
 * edits shared point lists held on FilterGeoPointMetroFragment and signals the same flow. Loads
 * run as viewModelScope coroutines, and studio, class-type and city loads catch and log
 * exceptions.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.profile.AppSharedPrefsStore
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.ui.main.studios.filter.amenities.AmenityProvider
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.util.getCityId
import ru.dalsania.privafen.util.toState
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.filter.TopFilterList
import ru.privafen.mobile.network.api.models.geo.GeoTipsVariant
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.personal_filter.Amenity
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.studios.Studio
import schedule.TopFilterState.StudioFilter
import schedule.TopFilterState.AmenityFilter

class ClassesFilterBottomDialogViewModel : BaseViewModel() {

    /**
     * Set only through setTopFilterList; while null, studios and amenities are not narrowed.
     */
    private var topFilterList: TopFilterList? = null
    /**
     * A one-slot replay with DROP_OLDEST means tryEmit has room to succeed, and a collector that
     * subscribes late still receives the latest signal.
     */
    val updateEvents = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val geoPointTipsState = MutableStateFlow<List<GeoTipsVariant>?>(null)
    val cityState = MutableStateFlow<City?>(null)
    val studiosState = MutableStateFlow<Pair<List<Studio>, Int>?>(null)
    val amenitiesState = MutableStateFlow<Pair<List<Amenity>, Int>?>(null)
    val classCountState = MutableStateFlow<Int?>(null)

    var classTypes: List<ClassType> = emptyList()
        private set

    /**
     * Starts every load the filter screen shows: class types, the city's geo points and tips,
     * studios and amenities.
     */
    fun initialize() {
        loadClassTypes()
        loadGeoPoints()
        loadGeoPointsTips()
        loadStudios()
        filterAmenities()
    }

    fun loadStudios() {
        viewModelScope.launch {
            try {
                val studios = privafenService.getStudiosListInfo(
                    userProfileStorage.getUserInfo().getCityId()
                ).studiosList.takeIf { it.isNotEmpty() }
                // An empty response turns into null, so updateStudios is skipped and studiosState
                // keeps its earlier value.
                studios?.updateStudios()
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    // Appends the main geo point title to studios whose title is contained in another studio's title
    private fun List<Studio>.updateStudios() {
        // Titles are changed during the loop, so later checks see the new text. Example: with
        // "Yoga" and "Yoga Plus", "Yoga Plus" contains "Yoga", so "Yoga" becomes "Yoga - <its geo
        // point>". A title found inside two other titles gets the suffix twice.
        forEach { studio ->
            forEach { otherStudio ->
                val geoPoint = " - ${studio.mainGeoPointTitle}"
                // The id check stops a studio from matching itself, since every title contains
                // itself.
                if (otherStudio.title.contains(studio.title) && studio.id != otherStudio.id) {
                    studio.title += geoPoint
                }
            }
        }

        // With no StudioFilter entries this is null and every studio is shown, sorted by title.
        val studioIds = topFilterList?.list
            ?.filter { it.toState() is StudioFilter }
            ?.sortedWith(ClassWeightComparator())
            ?.takeIf { it.isNotEmpty() }
            ?.map { it.params?.studioId }

        // The second value is the count of all loaded studios. If 10 are loaded and the filter
        // names 3, the result is (3 studios, 10). Filtered studios keep the order they were loaded
        // in.
        studiosState.value = (
            if (studioIds == null) {
                this.sortedWith(StudioTitleComparator())
            } else {
                filter { studio -> studio.id in studioIds }
            }
            ) to size
    }

    fun setTopFilterList(topFilterList: TopFilterList?) {
        // When the new list equals the current one, nothing reloads and no event is emitted.
        val changed = this.topFilterList != topFilterList
        this.topFilterList = topFilterList

        if (changed) {
            loadStudios()
            filterAmenities()

            updateEvents.tryEmit(true)
        }
    }

    fun toggleGeoPointsInGarderRing() {
        // The shared classPoints list and the classesChecked flag live on the fragment's companion
        // state. They are changed here directly.
        val holder = FilterGeoPointMetroFragment
        if (holder.classesChecked) {
            // Removes only the in-ring points, so other selected points stay selected.
            holder.classPoints
                .filter { it.inGarderRing }
                .run(holder.classPoints::removeAll)
            holder.classesChecked = false
        } else {
            AppSharedPrefsStore.getCityData()?.geoPoints
                ?.filter { it.typeId in MetroFilterOption.ids && it.inGarderRing }
                ?.run(holder.classPoints::addAll)

            // If there is no city data or no points match, the flag stays false, and the next
            // toggle tries to add points again.
            if (holder.classPoints.any { it.inGarderRing }) {
                holder.classesChecked = true
            }
        }

        updateEvents.tryEmit(true)
    }

    fun filterAmenities() {
        val amenities = AmenityProvider.getAmenities(FilterModeClasses)
        // With no AmenityFilter entries this is null and every amenity is offered.
        val amenityFilters = topFilterList?.list
            ?.filter { it.toState() is AmenityFilter }
            ?.sortedWith(AmenityWeightComparator())
            ?.takeIf { it.isNotEmpty() }

        amenitiesState.value = (
            if (amenityFilters == null) {
                amenities
            } else {
                // Each entry maps to the first set flag, in the order of this when. An entry with
                // both water and shower flags gives only "amenity-water". Entries with no flag, or
                // whose type the provider lacks, are dropped. Output follows descending weight.
                amenityFilters.mapNotNull {
                    when {
                        it.params?.amenityWater == 1 -> "amenity-water"
                        it.params?.amenityShoes == 1 -> "no-shoes-required"
                        it.params?.amenityShower == 1 -> "amenity-shower"
                        it.params?.amenityParking == 1 -> "amenity-parking"
                        it.params?.amenityTowel == 1 -> "amenity-towel"
                        it.params?.amenitySixTeen == 1 -> "amenity-sixteens-allowed"
                        it.params?.amenityFourTeen == 1 -> "amenity-fourteens-allowed"
                        it.params?.amenityDogFriendly == 1 -> "amenity-dog-friendly"
                        else -> null
                    }?.let { type -> amenities.firstOrNull { amenity -> amenity.type == type } }
                }
            }
            ) to amenities.size
    }

    fun loadClassTypes() {
        viewModelScope.launch {
            try {
                val response = privafenService.getClassesTypes(
                    userProfileStorage.getUserInfo().getCityId(),
                    ClassesFilter.selectedCategoryId
                )
                val types = response.data.toMutableList()

                val typeIds = ClassesFilter.parentClassTypeId

                // A null parentClassTypeId means no parent type is chosen, so every type is kept.
                val parentClassTypes = if (typeIds == null) {
                    types
                } else {
                    // Keeps a top-level type if it is the chosen one or if one of its children is.
                    types.filter {
                        it.id == typeIds || it.children?.any { child -> child.id == typeIds } == true
                    }
                }

                val typesWithChildren = response.data.filter { it.children != null }
                // A parent is replaced by its children, and a type without children stays as
                // itself. Example: A with children B and C, plus leaf D, gives [B, C, D], so the
                // count is 3.
                val flatClassTypes = parentClassTypes.flatMap { it.children ?: listOf(it) }

                // With no parent chosen, only top-level types that have children are exposed,
                // while classCountState still counts the flattened list.
                classTypes = if (typeIds != null) flatClassTypes else typesWithChildren

                classCountState.value = flatClassTypes.size
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    fun loadGeoPoints() {
        viewModelScope.launch {
            try {
                cityState.value = privafenService.getCity(
                    userProfileStorage.getUserInfo().getCityId()
                )
            } catch (e: Exception) {
                // Clearing the city on failure keeps observers from showing a stale city.
                cityState.value = null
                Logger.d(e)
            }
        }
    }

    fun loadGeoPointsTips() {
        viewModelScope.launch {
            geoPointTipsState.value = privafenService.getMyAddressesCoroutinesForFilters()
        }
    }
}
