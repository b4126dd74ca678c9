/*
 * Holds the applied filter for the classes schedule as process-wide mutable state and tells
 * observers through shared flows when it changes. applyFilter copies the selections held
 * statically by the filter dialog and its screens into the applied fields, then emits on
 * classesFilterUpdate. clear, clearFilterWithState and clearFilterState reset the applied fields
 * and the dialog. Setters and put methods keep shortFiltersOrder in step with the active filters,
 * and filterSize counts the active criteria. The credit bounds come from an API value, the user's
 * features or a default, in that order.
 */
package ru.dalsania.privafen.data.filter

import androidx.lifecycle.MutableLiveData
import app.home.GirlsOnlyAlert
import app.home.UltraManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import math.MathUtils
import org.joda.time.LocalDate
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.classes.ClassesFilterBottomDialog
import ru.dalsania.privafen.ui.main.classes.container.ClassesFilterBottomDialogContainer
import ru.dalsania.privafen.ui.main.classes_filter.AmenitiesEvent
import ru.dalsania.privafen.ui.main.classes_filter.ClassTypesEvent
import ru.dalsania.privafen.ui.main.classes_filter.GeoPointsEvent
import ru.dalsania.privafen.ui.main.classes_filter.StudioEvent
import ru.dalsania.privafen.ui.main.studios.filter.amenities.StudiosFilterAmenitiesSelect
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.AreaFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.RegionFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.FilterGeoPointAreaFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.region.FilterGeoPointRegionFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop.FilterGeoPointTransportStopFragment
import ru.dalsania.privafen.ui.main.studios.filter.studios.FragmentFilterStudios
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.util.listToString
import ru.privafen.mobile.network.api.models.personal_filter.Amenity
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability
import ru.privafen.mobile.network.models.ScheduleSort

/**
 * A singleton, so every screen reads and writes the same applied state; nothing here synchronizes
 * access.
 */
object ClassesFilter {

    /**
     * Both credit bounds start at the full range and are compared against minCredits and
     * maxCredits to decide whether a credit filter is active.
     */
    var currentStartCredits: Int = minCredits

    var currentEndCredits: Int = maxCredits

    /**
     * The pair 0 and 1439 is the unfiltered range, the same pair clear and timeFilterApplied use.
     * Each setter checks the other bound, so the time chip reflects the final pair once both are
     * set. For example, going from 0..1439 to 0..600, setting begin to 0 removes the chip and then
     * setting end to 600 adds it again.
     */
    var currentBeginHour = 0
        set(value) {
            field = value
            if (value == 0 && currentEndHour == 1439) {
                shortFiltersOrder.remove(ShortFilterType.ShortFilterTime)
            } else {
                shortFiltersOrder.add(ShortFilterType.ShortFilterTime)
            }
        }

    var currentEndHour = 1439
        set(value) {
            field = value
            if (value == 1439 && currentBeginHour == 0) {
                shortFiltersOrder.remove(ShortFilterType.ShortFilterTime)
            } else {
                shortFiltersOrder.add(ShortFilterType.ShortFilterTime)
            }
        }

    /**
     * Only the favorite flag drives a chip in shortFiltersOrder; the other flags below are plain
     * fields.
     */
    var isClassesFavorite: Boolean = false
        set(value) {
            field = value
            if (field) shortFiltersOrder.add(ShortFilterType.ShortFilterFavorite) else shortFiltersOrder.remove(ShortFilterType.ShortFilterFavorite)
        }

    var isClassesOnline: Boolean = false
    var isClassesNew: Boolean = false
    var isClassesPremium: Boolean = false
    var isClassesWithDiscount: Boolean = false

    var isShowUnavailable: Boolean = false

    var isUltra: Boolean = UltraManager.isUltraStudiosEnabled()
    var geoInsideRing = false

    var currentDate: String = LocalDate().toString()

    /**
     * Only the first assignment is pushed into sortType; later assignments change the field but
     * leave the LiveData as it is. For example, setting RATING and then PRICE leaves sortType at
     * RATING.
     */
    var defaultSort: ScheduleSort = ScheduleSort.CITY_CENTER
        set(value) {
            field = value
            if (!defaultSortInstalled) {
                defaultSortInstalled = true
                sortType.value = value
            }
        }

    /**
     * Starts with the initializer value of defaultSort, because the initializer does not run the
     * setter.
     */
    val sortType = MutableLiveData(defaultSort)

    var filterGeo: FilterGeo = FilterGeo()
    var geoPointRadiusData_Classes: FilterGeo = FilterGeo()
    var classIds: Array<Int>? = null
    var amenitiesList: MutableList<Amenity> = mutableListOf()

    /**
     * The default depends on gender: ALL for male users and null otherwise. filterSize counts a
     * gender filter only when the value differs from this default.
     */
    var genderAvailability: GenderAvailability? = if (GirlsOnlyAlert.isMale()) GenderAvailability.ALL else null

    /**
     * Replaced only inside this object by applyFilter; clear empties the existing instances in
     * place.
     */
    var geoPointsMetro: GeoPointsEvent = GeoPointsEvent(arrayListOf(), arrayListOf())
        private set

    var geoPointsBusStop: GeoPointsEvent = GeoPointsEvent(arrayListOf(), arrayListOf())
        private set

    var geoPointsArea: GeoPointsEvent = GeoPointsEvent(arrayListOf(), arrayListOf())
        private set

    var geoPointsRegion: GeoPointsEvent = GeoPointsEvent(arrayListOf(), arrayListOf())
        private set

    var searchQuery: String? = null

    /**
     * A set, so adding a chip type twice has no effect.
     */
    val shortFiltersOrder = mutableSetOf<ShortFilterType>()

    var amenityShower = false
    var amenityTowel = false
    var amenityWater = false
    var amenityParking = false
    var amenity14 = false
    var amenity16 = false
    var amenityDogFriendly = false
    var amenityCafe = false
    var amenityShoes = false

    var parentClassTypeId: Int? = null

    var selectedCategoryTitle: String? = null
    var selectedCategoryId: String? = null
    /**
     * replay = 1 lets a late collector get the last update. With DROP_OLDEST, tryEmit never fails
     * and an unread value is replaced.
     */
    val classesFilterUpdate = MutableSharedFlow<FilterUpdateActionData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Has no replay, so only collectors that are already active see the change signal.
     */
    val notifyChangedFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val notifyChangedFilterStateFlow = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    var verticalScrollDate: String? = null

    var classesFilterSearch = MutableSharedFlow<Pair<String, Boolean>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The filterState getter builds a new snapshot from the dialog statics on each access. Fields
     * are copied first and the update is emitted last, so collectors read a complete state.
     */
    fun applyFilter() {
        verticalScrollDate = null

        // Goes through the setters, so the time chip is updated here as well.
        currentBeginHour = filterState.currentBeginHour
        currentEndHour = filterState.currentEndHour

        currentStartCredits = filterState.currentStartCredits
        currentEndCredits = filterState.currentEndCredits

        // Only leaf types, those with no children, become applied class types.
        val selectedTypes = StudiosFilterTypeSelect.classesList.filter { it.children.isNullOrEmpty() }
        putClassTypes(
            ArrayList(selectedTypes.map { it.title }),
            ArrayList(selectedTypes.map { it.id }))

        val geoPointsMetro = FilterGeoPointMetroFragment.classPoints
        this.geoPointsMetro = GeoPointsEvent(ArrayList(geoPointsMetro.map { it.title }), ArrayList(geoPointsMetro.map { it.id }))

        val geoPointsBusStop = FilterGeoPointTransportStopFragment.selectedForClasses
        this.geoPointsBusStop = GeoPointsEvent(ArrayList(geoPointsBusStop.map { it.title }), ArrayList(geoPointsBusStop.map { it.id }))

        // Area and region selections are narrowed to items whose typeId belongs to their own
        // option's id set.
        val areas = FilterGeoPointAreaFragment.classesSelection.filter { AreaFilterOption.ids.contains(it.typeId) }
        geoPointsArea = GeoPointsEvent(
            ArrayList(areas.map { it.title }),
            ArrayList(areas.map { it.id })
        )
        val regions = FilterGeoPointRegionFragment.getClassSelections().filter { RegionFilterOption.ids.contains(it.typeId) }
        geoPointsRegion = GeoPointsEvent(
            ArrayList(regions.map { it.title }),
            ArrayList(regions.map { it.id })
        )

        val studios = FragmentFilterStudios.sharedSelectedStudios
        putStudios(ArrayList(studios.map { it.title }), ArrayList(studios.map { it.id }))

        putAmenities(StudiosFilterAmenitiesSelect.classAmenities)

        isClassesOnline = filterState.isClassesOnline
        isClassesNew = filterState.isClassesNew
        isClassesFavorite = filterState.isClassesFavorite
        isUltra = filterState.isUltra
        isClassesPremium = filterState.isClassesPremium
        isClassesWithDiscount = filterState.isClassesWithDiscount
        isShowUnavailable = filterState.isShowUnavailable

        // A reference assignment: both properties now point to one FilterGeo, so filterGeo.clear
        // in clear() also affects geoPointRadiusData_Classes.
        filterGeo = geoPointRadiusData_Classes
        genderAvailability = filterState.genderAvailability

        geoInsideRing = FilterGeoPointMetroFragment.classesChecked
        classesFilterUpdate.tryEmit(FilterUpdateActionData(true))
    }

    private const val START_CREDITS_DEFAULT = 0
    /**
     * Creates a new UserSession on each read: 10000 when the schedulePrices feature variant is on,
     * otherwise 200.
     */
    private val endCreditsDefault: Int get() = if (UserSession().getFeaturesVariants()?.schedulePrices == true) 10000 else 200

    private var maxCreditsFromApi: Int? = null

    /**
     * Does nothing when the value is unchanged. Otherwise it notes whether the applied and dialog
     * end bounds sat at the old maximum before maxCreditsFromApi changes, because maxCredits
     * depends on that field. For example, with an old max of 200, an end of 200 and a new value of
     * 500, the end moves to 500. With an end of 150 and a new max of 100, min lowers it to 100.
     */
    fun applyMaxCreditsFromApi(value: Int?) {
        if (maxCreditsFromApi != value) {
            val endCreditsAtMax = currentEndCredits == ClassesFilter.maxCredits
            val dialogEndCreditsAtMax = ClassesFilterBottomDialog.endCredits == ClassesFilter.maxCredits
            maxCreditsFromApi = value
            if (endCreditsAtMax) {
                currentEndCredits = ClassesFilter.maxCredits
            }

            // Keeps both bounds inside the new range even when they were not at the old maximum.
            currentEndCredits = MathUtils.min(currentEndCredits, ClassesFilter.maxCredits)
            currentStartCredits = MathUtils.clamp(currentStartCredits, minCredits, ClassesFilter.maxCredits)
            if (dialogEndCreditsAtMax) {
                ClassesFilterBottomDialog.endCredits = ClassesFilter.maxCredits
            }
            // Passing null falls back to the features or default maximum without notifying
            // collectors.
            if (value != null) {
                notifyChangedFlow.tryEmit(true)
            }
        }
    }

    /**
     * Setting begin to 0 and then end to 1439 passes through the setters and finally removes the
     * time chip. withNotify = false lets clearFilterWithState reset the dialog before anything is
     * emitted.
     */
    fun clear(withNotify: Boolean = true) {
        currentBeginHour = 0
        currentEndHour = 1439
        currentStartCredits = minCredits
        currentEndCredits = maxCredits

        clearAmenities()

        // Drops the stored class type, studio and amenity entries, so the classTypes and studios
        // getters return empty events again.
        currentClassesFilter.clear()

        shortFiltersOrder.remove(ShortFilterType.ShortFilterClassType)

        // These are cleared in place rather than replaced.
        geoPointsMetro.clear()
        geoPointsBusStop.clear()

        geoPointsArea.clear()
        geoPointsRegion.clear()
        isClassesOnline = false
        isClassesNew = false
        isClassesFavorite = false
        isClassesPremium = false
        isClassesWithDiscount = false
        isShowUnavailable = false
        // Ultra users keep their Ultra flag across a clear.
        if (!UltraManager.isUltraUser()) {
            isUltra = false
        }
        filterGeo.clear(true)
        geoInsideRing = false
        classIds = null
        genderAvailability = if (GirlsOnlyAlert.isMale()) GenderAvailability.ALL else null
        // The second argument differs from the emit in applyFilter; what it means is up to the
        // collectors.
        if (withNotify) classesFilterUpdate.tryEmit(FilterUpdateActionData(true, false))
    }

    /**
     * Resets the list and every boolean flag that putAmenities derives from it.
     */
    fun clearAmenities() {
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

    fun clearCurrentDate() {
        currentDate = LocalDate().toString()
        verticalScrollDate = null
    }

    fun clearFilterState(isNeedActivate: Boolean = true) {
        ClassesFilterBottomDialogContainer.resetFilters(isNeedActivate)
    }

    /**
     * The order matters: the Ultra state is reset first, then the applied filter without a
     * notification, then the dialog state through its container.
     */
    fun clearFilterWithState() {
        clearUltraState()
        clear(false)
        clearFilterState()
    }

    fun clearUltraState() {
        isUltra = UltraManager.isUltraStudiosEnabled()
        ClassesFilterBottomDialog.tipsFlagEnabled = UltraManager.isUltraStudiosEnabled()
    }

    val timeFilterApplied get() = currentBeginHour != 0 || currentEndHour != 1439

    val isStartCreditsNotDefault get() = currentStartCredits != minCredits
    val isEndCreditsNotDefault get() = currentEndCredits != maxCredits

    val creditsFilterApplied get() = isStartCreditsNotDefault || isEndCreditsNotDefault

    /**
     * When nothing is stored, a new empty event is returned, so changes made to it are not kept.
     */
    val classTypes: ClassTypesEvent get() = if (currentClassesFilter[DATA_TYPES] == null) ClassTypesEvent(arrayListOf(), arrayListOf()) else currentClassesFilter[DATA_TYPES] as ClassTypesEvent

    /**
     * Concatenates metro, bus stop, area and region ids in that order and keeps duplicates; every
     * id adds to filterSize.
     */
    val geoPointsIds: List<Int>
        get() {
            val result = mutableListOf<Int>()
            result.addAll(geoPointsMetro.idsList)
            result.addAll(geoPointsBusStop.idsList)
            result.addAll(geoPointsArea.idsList)
            result.addAll(geoPointsRegion.idsList)

            return result
        }
    val geoPointsIdsString: String get() = geoPointsIds.listToString()
    val studios: StudioEvent get() = if (currentClassesFilter[DATA_STUDIOS] == null) StudioEvent(arrayListOf(), arrayListOf()) else currentClassesFilter[DATA_STUDIOS] as StudioEvent
    /**
     * A date reached by vertical scrolling overrides the selected date until applyFilter or
     * clearCurrentDate resets it.
     */
    val currentDateWithScrollDate get() = verticalScrollDate ?: currentDate

    /**
     * Priority: the value from the API, then the extended features maximum, then
     * endCreditsDefault. Each read creates a UserSession.
     */
    val maxCredits: Int
        get() = maxCreditsFromApi
            ?: UserSession().getFeaturesExtended()?.schedulePrices?.max
            ?: endCreditsDefault

    /**
     * Falls back to 0 when the features give no minimum.
     */
    val minCredits: Int
        get() = UserSession().getFeaturesExtended()?.schedulePrices?.min
            ?: START_CREDITS_DEFAULT

    private val currentClassesFilter = HashMap<String, Any>()

    /**
     * Makes sure only the first defaultSort assignment reaches sortType.
     */
    private var defaultSortInstalled = false

    private const val DATA_AMENITIES = "amenities"
    private const val DATA_STUDIOS = "studios_filter_data"
    private const val DATA_TYPES = "class_types_filter_data"

    /**
     * Empty ids clear the stored event's lists in place, or a throwaway empty event when none is
     * stored, and remove the class type chip. Otherwise a new event replaces the old one and the
     * chip is added.
     */
    fun putClassTypes(titles: ArrayList<String>, ids: ArrayList<Int>) {
        if (ids.isEmpty()) {
            classTypes.idsList.clear()
            classTypes.titlesList.clear()
            shortFiltersOrder.remove(ShortFilterType.ShortFilterClassType)
        } else {
            currentClassesFilter[DATA_TYPES] = ClassTypesEvent(titles, ids)
            shortFiltersOrder.add(ShortFilterType.ShortFilterClassType)
        }
    }

    /**
     * Rebuilds every flag from the given list. An amenity whose type matches none of the strings
     * is still kept in amenitiesList and counted by filterSize, but sets no flag.
     */
    private fun putAmenities(amenity: ArrayList<Amenity>) {
        clearAmenities()
        amenitiesList.addAll(amenity)

        amenitiesList.forEach {
            if (it.type == "amenity-towel") amenityTowel = true
            if (it.type == "amenity-shower") amenityShower = true
            if (it.type == "amenity-water") amenityWater = true
            if (it.type == "amenity-parking") amenityParking = true
            if (it.type == "no-shoes-required") amenityShoes = true
            if (it.type == "amenity-fourteens-allowed") amenity14 = true
            if (it.type == "amenity-sixteens-allowed") amenity16 = true
            if (it.type == "amenity-dog-friendly") amenityDogFriendly = true
            if (it.type == "amenity-cafe") amenityCafe = true
        }
        // Stores the titles together with the url ids, not the numeric ids.
        currentClassesFilter[DATA_AMENITIES] = AmenitiesEvent(
            ArrayList(amenitiesList.map { it.title }),
            ArrayList(amenitiesList.map { it.urlId }))
    }

    /**
     * Works like putClassTypes but has no chip to update.
     */
    private fun putStudios(titles: ArrayList<String>, ids: ArrayList<Int>) {
        if (ids.isEmpty()) {
            studios.idsList.clear()
            studios.titlesList.clear()
        } else {
            currentClassesFilter[DATA_STUDIOS] = StudioEvent(titles, ids)
        }
    }

    /**
     * A fresh snapshot of what the dialog currently shows, not of the applied fields. Arguments
     * are matched by position, so their order must match the constructor of
     * ClassesFilterStateData.
     */
    val filterState: ClassesFilterStateData
        get() = ClassesFilterStateData(
            ClassesFilterBottomDialog.startMinutes,
            ClassesFilterBottomDialog.endMinutes,
            ClassesFilterBottomDialog.startCredits,
            ClassesFilterBottomDialog.endCredits,
            StudiosFilterTypeSelect.classesList,
            FilterGeoPointTransportStopFragment.selectedForClasses,
            FilterGeoPointMetroFragment.classPoints,
            FilterGeoPointAreaFragment.classesSelection,
            FilterGeoPointRegionFragment.getClassSelections(),
            FragmentFilterStudios.sharedSelectedStudios,
            StudiosFilterAmenitiesSelect.classAmenities,
            ClassesFilterBottomDialog.genderAvailability,
            ClassesFilterBottomDialog.tipsNewToggled,
            ClassesFilterBottomDialog.tipsDiscountToggled,
            ClassesFilterBottomDialog.tipsFavoriteToggled,
            ClassesFilterBottomDialog.tipsPremiumToggled,
            ClassesFilterBottomDialog.tipsOnlineToggled,
            ClassesFilterBottomDialog.tipsUnavailableToggled,
            geoPointRadiusData_Classes,
            FilterGeoPointMetroFragment.classesChecked,
            ClassesFilterBottomDialog.tipsFlagEnabled,
        )

    val isCanSaveFilterState: Boolean
        get() = filterState.isCanSave()

    /**
     * Counts each list entry, except class type ids equal to parentClassTypeId, plus one for each
     * active flag, a nonzero radius, a time range, a credit range and a non-default gender. For
     * example, two class types with one equal to the parent, three metro ids, the online flag and
     * a time range of 60..1439 give 1 + 3 + 1 + 1 = 6.
     */
    val filterSize: Int
        get() {
            return classTypes.idsList.filter { it != parentClassTypeId }.size +
                    geoPointsIds.size +
                    amenitiesList.size +
                    studios.idsList.size +
                    (if (isClassesOnline == true) 1 else 0) +
                    (if (isClassesNew == true) 1 else 0) +
                    (if (isClassesFavorite == true) 1 else 0) +
                    (if (isClassesPremium == true) 1 else 0) +
                    (if (isUltra == true) 1 else 0) +
                    (if (isClassesWithDiscount == true) 1 else 0) +
                    (if (isShowUnavailable == true) 1 else 0) +
                    (if (filterGeo.getRadius() != 0) 1 else 0) +
                    (if (timeFilterApplied) 1 else 0) +
                    (if (creditsFilterApplied) 1 else 0) +
                    (if ((GirlsOnlyAlert.isMale() && genderAvailability != GenderAvailability.ALL) || (!GirlsOnlyAlert.isMale() && genderAvailability != null)) 1 else 0)

        }
}
