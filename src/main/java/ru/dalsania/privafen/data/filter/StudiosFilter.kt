/*
 * Holds the studio list's applied filter as one shared singleton, filled from the static
 * selections kept by the filter dialog and its geo, type and amenity screens. applyFilter copies
 * those selections into the fields here and then emits on studiosFilterUpdate. Several property
 * setters write their value back into StudiosFilterBottomDialog, so any assignment keeps the
 * dialog's flags matching the applied ones. clear resets the applied values, and
 * clearFilterWithState also resets the dialog through its container. getFilterSize counts the
 * active criteria, and getFilterState snapshots the dialog's current selections.
 */
package ru.dalsania.privafen.data.filter

import app.home.GirlsOnlyAlert
import app.home.UltraManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalsania.privafen.ui.main.classes_filter.AmenitiesEvent
import ru.dalsania.privafen.ui.main.classes_filter.ClassTypesEvent
import ru.dalsania.privafen.ui.main.classes_filter.GeoPointsEvent
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialog
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialogContainer
import ru.dalsania.privafen.ui.main.studios.filter.amenities.StudiosFilterAmenitiesSelect
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.AreaFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.RegionFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.FilterGeoPointAreaFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.region.FilterGeoPointRegionFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop.FilterGeoPointTransportStopFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.util.listToString
import ru.privafen.mobile.network.api.models.classes_types.GroupClassType
import ru.privafen.mobile.network.api.models.personal_filter.Amenity
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability

object StudiosFilter {
    /**
     * Keyed store for the amenities and class types events; getClassTypes reads its entry back
     * with an unchecked cast to ClassTypesEvent.
     */
    private val currentStudiosFilter = HashMap<String, Any>()
    var amenitiesList: MutableList<Amenity> = ArrayList()
    var amenityTowel = false
    var amenityShower = false
    var amenityParking = false
    var amenityShoes = false
    var amenityWater = false
    var amenityDogFriendly = false
    var amenityCafe = false
    var amenity14 = false
    var amenity16 = false
    /**
     * The setter mirrors the value into the dialog's onlineOnly, so assigning here also changes
     * what the dialog holds.
     */
    var isStudiosOnline = false
        set(value) {
            field = value
            StudiosFilterBottomDialog.onlineOnly = value
        }
    var isStudiosNew = false
        set(value) {
            field = value
            StudiosFilterBottomDialog.newTipSelected = value
        }
    /**
     * Besides mirroring into the dialog, the setter adds or removes the favourite short filter
     * chip, so that chip follows this flag.
     */
    var isStudiosFavorite = false
        set(value) {
            field = value
            StudiosFilterBottomDialog.favoriteTipSelected = value
            if (value)
                shortFiltersOrder.add(ShortFilterType.ShortFilterFavorite)
            else
                shortFiltersOrder.remove(ShortFilterType.ShortFilterFavorite)
        }
    var isStudiosDiscount = false
    var isStudiosPremium = false
        set(value) {
            field = value
            StudiosFilterBottomDialog.premiumTipSelected = value
        }
    /**
     * Starts from UltraManager's setting, read once when the object is first initialised.
     */
    var isStudiosUltra = UltraManager.isUltraStudiosEnabled()
        set(value) {
            field = value
            StudiosFilterBottomDialog.ultraTipSelected = value
        }

    var geoPointsMetro = GeoPointsEvent(ArrayList(), ArrayList())
    var geoPointsBusStop = GeoPointsEvent(ArrayList(), ArrayList())
    var geoPointsArea = GeoPointsEvent(ArrayList(), ArrayList())
    var geoPointsRegion = GeoPointsEvent(ArrayList(), ArrayList())
    var geoPointRadiusData_Studio: FilterGeo = FilterGeo()
    private val categoryIds = mutableSetOf<Int>()
    /**
     * The default depends on gender: ALL for male users and null for others; clear and
     * getFilterSize rely on the same rule.
     */
    var genderAvailability: GenderAvailability? = if (GirlsOnlyAlert.isMale()) GenderAvailability.ALL else null

    var searchQuery = ""
    val shortFiltersOrder = mutableSetOf<ShortFilterType>()

    var sortType: StudioSortType = StudioSortNone
    var filterGeo: FilterGeo? = null
    var geoInsideRing = false
    /**
     * With replay = 1 a late collector still receives the last update, and DROP_OLDEST means
     * tryEmit never suspends or fails.
     */
    var studiosFilterUpdate = MutableSharedFlow<FilterUpdateActionData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    var studiosFilterSearch = MutableSharedFlow<Pair<String, Boolean>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * There is no replay, so only current collectors see a value; the extra buffer holds at most
     * one pending value.
     */
    val notifyChangedFilterStateFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val emptyPlaceholderHeight = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    var cityParentClassTypesList: List<GroupClassType> = listOf()

    private fun clearAmenities() {
        amenitiesList.clear()
        amenityShower = false
        amenityTowel = false
        amenityParking = false
        amenity14 = false
        amenity16 = false
        amenityShoes = false
        amenityWater = false
        amenityDogFriendly = false
        amenityCafe = false
    }

    /**
     * Resets every flag first, so an amenity dropped from the selection does not leave its flag
     * set. Types are matched by exact string; for example, [towel, cafe] sets amenityTowel and
     * amenityCafe. An unmatched type sets no flag but still stays in amenitiesList and counts
     * toward getFilterSize.
     */
    private fun putAmenities(amenity: ArrayList<Amenity>) {
        clearAmenities()
        amenitiesList.addAll(amenity)
        amenitiesList.forEach {
            if (it.type == "amenity-towel")
                amenityTowel = true
            if (it.type == "amenity-shower")
                amenityShower = true
            if (it.type == "amenity-water")
                amenityWater = true
            if (it.type == "amenity-parking")
                amenityParking = true
            if (it.type == "no-shoes-required")
                amenityShoes = true
            if (it.type == "amenity-fourteens-allowed")
                amenity14 = true
            if (it.type == "amenity-sixteens-allowed")
                amenity16 = true
            if (it.type == "amenity-dog-friendly")
                amenityDogFriendly = true
            if (it.type == "amenity-cafe")
                amenityCafe = true
        }
        // Stores titles and urlIds as two parallel lists in the same order as amenitiesList.
        currentStudiosFilter["amenities"] = AmenitiesEvent(ArrayList(amenitiesList.map { it.title }), ArrayList(amenitiesList.map { it.urlId }))
    }

    private fun putCategoryIds(value: Set<Int>) {
        categoryIds.clear()
        categoryIds.addAll(value)
    }

    /**
     * With empty ids the titles are ignored, and the stored event's lists are cleared in place. If
     * nothing is stored yet, getClassTypes returns a new empty event, so clearing it has no
     * effect.
     */
    fun putClassTypes(titles: ArrayList<String>, ids: ArrayList<Int>) {
        if (ids.isEmpty()) {
            getClassTypes().idsList.clear()
            getClassTypes().titlesList.clear()
            shortFiltersOrder.remove(ShortFilterType.ShortFilterClassType)
        } else {
            currentStudiosFilter["class_types_filter_data"] =
                ClassTypesEvent(
                    titles,
                    ids
                )
            shortFiltersOrder.add(ShortFilterType.ShortFilterClassType)
        }
    }

    fun applyFilter(
        notify: Boolean = true
    ) {
        // Only leaf class types (without children) go into the filter
        val titles: ArrayList<String> =
            ArrayList(
                StudiosFilterTypeSelect
                    .studiosList
                    .filter { it.children.isNullOrEmpty() }
                    .map { it.title }
            )
        // Both lists use the same predicate over the same list, so titles and ids line up index by
        // index.
        val ids =
            StudiosFilterTypeSelect
                .studiosList
                .filter { it.children.isNullOrEmpty() }
                .map { it.id }
        putClassTypes(
            titles,
            ArrayList(ids)
        )
        // Each geo event is rebuilt as a new object with parallel title and id lists taken from
        // that screen's current selection.
        geoPointsMetro = GeoPointsEvent(ArrayList(FilterGeoPointMetroFragment.studioPoints.map { it.title }),
            ArrayList(FilterGeoPointMetroFragment.studioPoints.map { it.id })
        )
        geoPointsBusStop = GeoPointsEvent(ArrayList(FilterGeoPointTransportStopFragment.selectedForStudios.map { it.title }),
            ArrayList(FilterGeoPointTransportStopFragment.selectedForStudios.map { it.id })
        )
        // Only area selections whose typeId is listed in AreaFilterOption.ids are applied; region
        // selections below are filtered the same way.
        val areaPoints = FilterGeoPointAreaFragment.studiosSelection.filter { AreaFilterOption.ids.contains(it.typeId) }
        geoPointsArea = GeoPointsEvent(ArrayList(areaPoints.map { it.title }),
            ArrayList(areaPoints.map { it.id })
        )
        val regionPoints = FilterGeoPointRegionFragment.getStudioSelections().filter { RegionFilterOption.ids.contains(it.typeId) }
        geoPointsRegion = GeoPointsEvent(ArrayList(regionPoints.map { it.title }),
            ArrayList(regionPoints.map { it.id })
        )
        putAmenities(StudiosFilterAmenitiesSelect.studioAmenities)
        putCategoryIds(StudiosFilterBottomDialog.getCategoryIdList())
        // These assignments go through the setters, which write the same values back into the
        // dialog. The favourite setter also updates shortFiltersOrder.
        isStudiosOnline = StudiosFilterBottomDialog.onlineOnly
        isStudiosNew = StudiosFilterBottomDialog.newTipSelected
        isStudiosFavorite = StudiosFilterBottomDialog.favoriteTipSelected
        isStudiosUltra = StudiosFilterBottomDialog.ultraTipSelected
        isStudiosPremium = StudiosFilterBottomDialog.premiumTipSelected
        // Assigns the same FilterGeo reference, not a copy.
        filterGeo = geoPointRadiusData_Studio
        geoInsideRing = FilterGeoPointMetroFragment.studiosChecked
        genderAvailability = StudiosFilterBottomDialog.genderAvailability
        if (notify)
            // With notify = false the fields are still updated, but collectors are not told.
            studiosFilterUpdate.tryEmit(FilterUpdateActionData(isActivated = true))
    }

    /**
     * Resets the applied values only; the dialog's own selections are not touched here.
     */
    fun clear(withNotify: Boolean = true) {
        clearAmenities()
        currentStudiosFilter.clear()
        geoPointsMetro.clear()
        geoPointsBusStop.clear()
        geoPointsArea.clear()
        geoPointsRegion.clear()
        categoryIds.clear()
        isStudiosOnline = false
        isStudiosNew = false
        isStudiosFavorite = false
        isStudiosDiscount = false
        // Ultra users keep their current ultra flag; for everyone else it is turned off.
        if (!UltraManager.isUltraUser())
            isStudiosUltra = false
        isStudiosPremium = false
        filterGeo = null
        geoInsideRing = false
        genderAvailability = if (GirlsOnlyAlert.isMale()) GenderAvailability.ALL else null
        sortType = StudioSortNone
        currentStudiosFilter.clear()
        // Only the class type chip is removed directly. The favourite chip is removed through the
        // isStudiosFavorite setter above, and other short filter types stay as they are.
        shortFiltersOrder.remove(ShortFilterType.ShortFilterClassType)
        if (withNotify)
            // Emits with a different second argument than applyFilter uses, so collectors can tell
            // a reset from an apply.
            studiosFilterUpdate.tryEmit(FilterUpdateActionData(true, false))
    }

    fun clearFilterState(isNeedActivate: Boolean = true) {
        StudiosFilterBottomDialogContainer.resetFilters(isNeedActivate)
    }

    /**
     * The order matters. First the ultra flag goes back to UltraManager's default. Then clear
     * leaves it at that default for ultra users and turns it off for others, without emitting.
     * Last, the dialog is reset.
     */
    fun clearFilterWithState() {
        clearUltraState()
        clear(withNotify = false)
        clearFilterState()
    }

    fun clearUltraState() {
        isStudiosUltra = UltraManager.isUltraStudiosEnabled()
    }

    fun getCategoryIdsString(): String = categoryIds.toList().listToString()

    /**
     * A new empty event is returned when nothing is stored, and changes made to it are not kept.
     */
    fun getClassTypes(): ClassTypesEvent {
        if (currentStudiosFilter["class_types_filter_data"] == null)
            return ClassTypesEvent(ArrayList(), ArrayList())
        return currentStudiosFilter["class_types_filter_data"] as ClassTypesEvent
    }

    /**
     * Class types, geo points, amenities and categories count one per item; each toggle counts
     * one, and a radius counts one only when filterGeo is set with a non-zero radius. For example,
     * 2 class types, 1 metro station, 3 amenities, online and a 500 radius give 2+1+3+1+1 = 8.
     */
    fun getFilterSize(): Int {
        var filterSize = getClassTypes().idsList.size +
                getGeoPointsIds().size +
                amenitiesList.size + categoryIds.size + (if (isStudiosOnline) 1 else 0) +
                (if (isStudiosNew) 1 else 0) + (if (isStudiosFavorite) 1 else 0) +
                (if (isStudiosUltra) 1 else 0) +
                (if (isStudiosDiscount) 1 else 0) +
                (if (isStudiosPremium) 1 else 0) + (if (filterGeo != null &&
                (filterGeo?.getRadius() ?: 0) != 0
            ) 1 else 0)
        // The gender filter counts only when it differs from its default value
        filterSize += if (GirlsOnlyAlert.isMale() && genderAvailability != GenderAvailability.ALL || !GirlsOnlyAlert.isMale() && genderAvailability != null) 1 else 0
        return filterSize
    }

    /**
     * Reads the dialog and geo screens' current selections rather than the applied fields here,
     * except for isStudiosDiscount and geoPointRadiusData_Studio, which come from this object.
     */
    fun getFilterState(): StudiosFilterStateData {
        return StudiosFilterStateData(
            StudiosFilterBottomDialog.getCategoryIdList().toList(),
            StudiosFilterTypeSelect.studiosList,
            FilterGeoPointTransportStopFragment.selectedForStudios,
            FilterGeoPointMetroFragment.studioPoints,
            FilterGeoPointAreaFragment.studiosSelection,
            FilterGeoPointRegionFragment.getStudioSelections(),
            StudiosFilterAmenitiesSelect.studioAmenities,
            StudiosFilterBottomDialog.genderAvailability,
            StudiosFilterBottomDialog.newTipSelected,
            StudiosFilterBottomDialog.favoriteTipSelected,
            StudiosFilterBottomDialog.ultraTipSelected,
            StudiosFilterBottomDialog.premiumTipSelected,
            StudiosFilterBottomDialog.onlineOnly,
            isStudiosDiscount,
            geoPointRadiusData_Studio,
            FilterGeoPointMetroFragment.studiosChecked
        )
    }

    /**
     * Ids are joined in a fixed order (metro, bus stop, area, region), and duplicates are kept, so
     * an id in two groups is counted twice by getFilterSize.
     */
    fun getGeoPointsIds(): MutableList<Int> {
        return mutableListOf<Int>().apply {
            addAll(geoPointsMetro.idsList)
            addAll(geoPointsBusStop.idsList)
            addAll(geoPointsArea.idsList)
            addAll(geoPointsRegion.idsList)
        }
    }

    fun getGeoPointsIdsString(): String = getGeoPointsIds().listToString()

    /**
     * Builds a full snapshot on each call and returns only its isCanSave value.
     */
    fun isCanSaveFilterState(): Boolean = getFilterState().isCanSave
}
