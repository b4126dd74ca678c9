/*
 * Holds one snapshot of every classes-filter setting and moves it two ways. applyFiltersData
 * copies it into static selection lists and toggles on the filter screens. asParamReq turns it
 * into a save request whose parameters are serialized to JSON. getReqSaveParams builds those
 * parameters, sending null for each setting left at its default so that only active choices go
 * out. isCanSave reports whether any setting differs from those defaults, with the credit bounds
 * taken from ClassesFilter.
 */
package ru.dalsania.privafen.data.filter

import java.io.Serializable
import ru.dalsania.privafen.ui.main.classes.ClassesFilterBottomDialog
import ru.dalsania.privafen.ui.main.studios.filter.amenities.StudiosFilterAmenitiesSelect
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.FilterGeoPointAreaFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.region.FilterGeoPointRegionFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop.FilterGeoPointTransportStopFragment
import ru.dalsania.privafen.ui.main.studios.filter.studios.FragmentFilterStudios
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.personal_filter.Amenity
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability
import ru.privafen.mobile.network.api.models.personal_filter.ParamReqSavePersonalFilter
import ru.privafen.mobile.network.api.models.personal_filter.ParamReqSavePersonalFilterParams
import ru.privafen.mobile.network.api.models.studios.Studio

/**
 * As a data class, equality compares every property, and applyFiltersData relies on that to spot a
 * state identical to ClassesFilter.filterState. Java serialization of an instance succeeds only if
 * every property's type is itself serializable.
 */
data class ClassesFilterStateData(
        val currentBeginHour: Int,
        val currentEndHour: Int,
        val currentStartCredits: Int,
        val currentEndCredits: Int,
        val selectedClassTypes: List<ClassType>,
        val selectedBusStop: List<GeoPoint>,
        val selectedMetro: List<GeoPoint>,
        val selectedArea: List<GeoPoint>,
        val selectedRegion: List<GeoPoint>,
        val selectedStudios: List<Studio>,
        val amenities: List<Amenity>,
        val genderAvailability: GenderAvailability?,
        val isClassesNew: Boolean,
        val isClassesWithDiscount: Boolean,
        val isClassesFavorite: Boolean,
        val isClassesPremium: Boolean,
        val isClassesOnline: Boolean,
        val isShowUnavailable: Boolean,
        var filterGeo: FilterGeo?,
        val geoInsideRing: Boolean?,
        val isUltra: Boolean
) : Serializable {
    /**
     * Each field falls back to null at its default: credits at ClassesFilter.minCredits or
     * maxCredits, begin hour 0, end hour 1439 and false flags. Non-default hours are multiplied by
     * 60, so currentBeginHour 9 gives dateTimeFrom 540.
     */
    private fun getReqSaveParams(cityId: Int): ParamReqSavePersonalFilterParams {

        // Yields 1 when any selected amenity has the given type, otherwise null. For example, a
        // list holding a parking amenity gives amenityParking = 1.
        fun getAmenityVal(type: String) = if (amenities.any { it.type == type }) 1 else null

        // distance is sent only when the radius is neither 0 nor null, and geoFilterType only when
        // a point is set. insideRing is either true or null, never false. Id lists become null
        // when empty and are otherwise joined with ", ", so class types 3 and 7 give "3, 7".
        // geoPointIds joins the area, region, metro and bus-stop selections in that order.
        // scheduleCategoryId and parentClassTypeId are read from ClassesFilter at call time.
        return ParamReqSavePersonalFilterParams(
                cityId = cityId,
                creditsFrom = if (currentStartCredits != ClassesFilter.minCredits)
                    currentStartCredits else null,
                creditsTo = if (currentEndCredits != ClassesFilter.maxCredits)
                    currentEndCredits else null,
                dateTimeFrom = if (currentBeginHour == 0) null else currentBeginHour * 60,
                dateTimeTo = if (currentEndHour == 1439) null else currentEndHour * 60,
                distance = if (filterGeo?.getRadius() !in listOf(0, null)) filterGeo?.getRadius() else null,
                lng = filterGeo?.latLng?.longitude,
                lat = filterGeo?.latLng?.latitude,
                geoFilterType = if (filterGeo?.latLng == null) null else filterGeo?.getTypeClass()?.type,
                insideRing = if (geoInsideRing == true) geoInsideRing else null,
                isOnline = if (isClassesOnline) true else null,
                isShowUnavailable = if (isShowUnavailable) true else null,
                isInFavoriteStudios = if (isClassesFavorite) true else null,
                isPremium = if (isClassesPremium) true else null,
                isDiscounted = if (isClassesWithDiscount) true else null,
                isNew = if (isClassesNew) true else null,
                amenityParking = getAmenityVal("amenity-parking"),
                amenityFourteensAllowed = getAmenityVal("amenity-fourteens-allowed"),
                amenityNoShoesRequired = getAmenityVal("no-shoes-required"),
                amenityTowel = getAmenityVal("amenity-towel"),
                amenityWater = getAmenityVal("amenity-water"),
                amenityShower = getAmenityVal("amenity-shower"),
                amenitySixteensAllowed = getAmenityVal("amenity-sixteens-allowed"),
                genderAvailability = genderAvailability,
                amenityDogFriendly = getAmenityVal("amenity-dog-friendly"),
                classTypeIds = selectedClassTypes.takeIf { it.isNotEmpty() }?.map { it.id }?.joinToString(),
                geoPointIds = (selectedArea + selectedRegion + selectedMetro + selectedBusStop)
                        .takeIf { it.isNotEmpty() }?.map { it.id }?.joinToString(),
                studioIds = selectedStudios.takeIf { it.isNotEmpty() }?.map { it.id() }?.joinToString(),
                categoryIds = null,
                scheduleCategoryId = ClassesFilter.selectedCategoryId,
                parentClassTypeId = ClassesFilter.parentClassTypeId
        )
    }

    /**
     * Applying a state equal to the current ClassesFilter.filterState clears the filter and
     * returns, so applying it twice acts as a toggle. Passing skipEqualityClear = true always
     * writes the values through.
     */
    fun applyFiltersData(skipEqualityClear: Boolean = false){
        if (!skipEqualityClear) {
            if (ClassesFilter.filterState == this) {
                ClassesFilter.clearFilterState()
                return
            }
        }
        // The hour values are stored into startMinutes and endMinutes without conversion.
        ClassesFilterBottomDialog.startMinutes = currentBeginHour
        ClassesFilterBottomDialog.endMinutes = currentEndHour
        ClassesFilterBottomDialog.startCredits = currentStartCredits
        ClassesFilterBottomDialog.endCredits = currentEndCredits
        // Each shared list is cleared before it is filled, so selections from an earlier state do
        // not remain alongside the new ones.
        StudiosFilterTypeSelect.classesList.run {
            clear()
            addAll(selectedClassTypes)
        }
        FilterGeoPointAreaFragment.classesSelection.run {
            clear()
            addAll(selectedArea)
        }
        FilterGeoPointRegionFragment.getClassSelections().run {
            clear()
            addAll(selectedRegion)
        }
        FilterGeoPointMetroFragment.classPoints.run {
            clear()
            addAll(selectedMetro)
        }
        FilterGeoPointTransportStopFragment.selectedForClasses.run {
            clear()
            addAll(selectedBusStop)
        }
        FragmentFilterStudios.sharedSelectedStudios.run {
            clear()
            addAll(selectedStudios)
        }
        StudiosFilterAmenitiesSelect.classAmenities.run {
            clear()
            // Setting isSelected mutates the amenity objects themselves, so this state's own amenities
            // are marked selected too.
            addAll(
                    amenities.map { it.apply { isSelected = true } }
            )
        }
        ClassesFilterBottomDialog.tipsNewToggled = isClassesNew
        ClassesFilterBottomDialog.tipsDiscountToggled = isClassesWithDiscount
        ClassesFilterBottomDialog.tipsFavoriteToggled = isClassesFavorite
        ClassesFilterBottomDialog.tipsPremiumToggled = isClassesPremium
        ClassesFilterBottomDialog.tipsOnlineToggled = isClassesOnline
        ClassesFilterBottomDialog.tipsUnavailableToggled = isShowUnavailable
        ClassesFilterBottomDialog.genderAvailability = genderAvailability
        // A null filterGeo leaves the previous geoPointRadiusData_Classes in place, while a null
        // geoInsideRing is written as false.
        filterGeo?.let { ClassesFilter.geoPointRadiusData_Classes = it}
        FilterGeoPointMetroFragment.classesChecked = geoInsideRing ?: false
        // The isUltra flag is copied into tipsFlagEnabled.
        ClassesFilterBottomDialog.tipsFlagEnabled = isUltra
    }

    /**
     * name and method are passed to the request constructor in that order, and the parameter
     * object is embedded as a JSON string rather than as a nested object.
     */
    fun asParamReq(method: String, name: String, cityId: Int) : ParamReqSavePersonalFilter {
        // The adapter comes from FmJsonConverter, so the JSON follows that converter's settings
        // for ParamReqSavePersonalFilterParams.
        val adapter = FmJsonConverter.getAdapter(ParamReqSavePersonalFilterParams::class.java)
        return ParamReqSavePersonalFilter(
                name,
                method,
                adapter.toJson(getReqSaveParams(cityId))
        )
    }

    /**
     * Returns false only when every setting sits at its default, so any single change allows
     * saving.
     */
    fun isCanSave() : Boolean{
        // A filterGeo with radius 0 counts as unset, and so does geoInsideRing when it is false or
        // null. For example, a state whose only change is isClassesOnline = true returns true.
        return !(currentBeginHour == 0
                && currentEndHour == 1439
                && currentStartCredits == ClassesFilter.minCredits
                && currentEndCredits == ClassesFilter.maxCredits
                && selectedClassTypes.isEmpty()
                && selectedBusStop.isEmpty()
                && selectedMetro.isEmpty()
                && selectedArea.isEmpty()
                && selectedRegion.isEmpty()
                && selectedStudios.isEmpty()
                && amenities.isEmpty()
                && genderAvailability == null
                && !isClassesNew
                && !isClassesWithDiscount
                && !isClassesFavorite
                && !isUltra
                && !isClassesPremium
                && !isClassesOnline
                && !isShowUnavailable
                && (filterGeo == null || filterGeo?.getRadius() == 0)
                && geoInsideRing != true)
    }
}
