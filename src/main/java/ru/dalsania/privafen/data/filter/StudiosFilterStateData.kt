/*
 * Holds a serializable snapshot of the studios filter that can be written back into the shared
 * static selection holders used by the filter screens, turned into a save request, or checked for
 * any active criterion. applyFiltersData either clears the live filter or copies every list and
 * flag into those holders. asParamReq gets its request params from getReqSaveParams and serializes
 * them to a JSON string with FmJsonConverter. isCanSave reports whether at least one criterion is
 * set.
 */
package ru.dalsania.privafen.data.filter

import java.io.Serializable
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialog
import ru.dalsania.privafen.ui.main.studios.filter.amenities.StudiosFilterAmenitiesSelect
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.FilterGeoPointAreaFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.region.FilterGeoPointRegionFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop.FilterGeoPointTransportStopFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.personal_filter.Amenity
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability
import ru.privafen.mobile.network.api.models.personal_filter.ParamReqSavePersonalFilter
import ru.privafen.mobile.network.api.models.personal_filter.ParamReqSavePersonalFilterParams

/**
 * As a data class, equality covers every constructor property, including the mutable filterGeo and
 * geoInsideRing. applyFiltersData relies on this equality when it compares the snapshot with the
 * current filter state.
 */
data class StudiosFilterStateData(val categoryIds: List<Int>, val selectedClassTypes: List<ClassType>,
                                  val selectedBusStop: List<GeoPoint>, val selectedMetro: List<GeoPoint>,
                                  val selectedArea: List<GeoPoint>, val selectedRegion: List<GeoPoint>,
                                  val amenities: List<Amenity>, val genderAvailability: GenderAvailability?,
                                  val isNew: Boolean, val isFavorite: Boolean, val isUltra: Boolean,
                                  val isPremium: Boolean, val isOnline: Boolean, val isDiscount: Boolean,
                                  var filterGeo: FilterGeo?, var geoInsideRing: Boolean?) : Serializable {

    /**
     * Every inactive criterion maps to null rather than false, zero or an empty string, so only
     * active criteria carry a value. For example, isNew = false gives null through takeIf, while
     * isNew = true gives true.
     */
    private fun getReqSaveParams(cityId: Int): ParamReqSavePersonalFilterParams {
        return ParamReqSavePersonalFilterParams(
                cityId,
                creditsFrom = null,
                creditsTo = null,
                dateTimeFrom = null,
                dateTimeTo = null,
                distance = this.filterGeo?.getRadius()?.takeIf { it != 0 },
                lng = this.filterGeo?.latLng?.longitude,
                lat = this.filterGeo?.latLng?.latitude,
                geoFilterType = this.filterGeo?.takeIf { it.latLng != null }?.getTypeClass()?.type,
                insideRing = this.geoInsideRing?.takeIf { it },
                isOnline = this.isOnline.takeIf { it },
                isShowUnavailable = null,
                isInFavoriteStudios = this.isFavorite.takeIf { it },
                isPremium = this.isPremium.takeIf { it },
                isNew = this.isNew.takeIf { it },
                amenityParking = amenities.any { it.type == "amenity-parking" }.takeIf { it }?.run { 1 },
                amenityFourteensAllowed = amenities.any { it.type == "amenity-fourteens-allowed" }.takeIf { it }?.run { 1 },
                amenityNoShoesRequired = amenities.any { it.type == "no-shoes-required" }.takeIf { it }?.run { 1 },
                amenityTowel = amenities.any { it.type == "amenity-towel" }.takeIf { it }?.run { 1 },
                amenityWater = amenities.any { it.type == "amenity-water" }.takeIf { it }?.run { 1 },
                amenityShower = amenities.any { it.type == "amenity-shower" }.takeIf { it }?.run { 1 },
                amenitySixteensAllowed = amenities.any { it.type == "amenity-sixteens-allowed" }.takeIf { it }?.run { 1 },
                amenityDogFriendly = amenities.any { it.type == "amenity-dog-friendly" }.takeIf { it }?.run { 1 },
                genderAvailability = genderAvailability,
                classTypeIds = selectedClassTypes.takeIf { it.isNotEmpty() }?.map { it.id }?.joinToString(),
                geoPointIds = (selectedArea + selectedRegion + selectedMetro + selectedBusStop)
                        .takeIf { it.isNotEmpty() }?.map { it.id }?.joinToString(),
                studioIds = null,
                isDiscounted = this.isDiscount.takeIf { it },
                categoryIds = categoryIds.takeIf { it.isNotEmpty() }?.joinToString(),
                scheduleCategoryId = null
        )
    }

    /**
     * When this snapshot equals the current filter state and the check is not skipped, the live
     * filter is cleared instead of reapplied, so applying the same state twice toggles it off.
     * Otherwise each holder is emptied before it is refilled, so no earlier selection survives.
     */
    fun applyFiltersData(skipEqualityClear: Boolean = false) {
        if (!skipEqualityClear && StudiosFilter.getFilterState() == this) {
            StudiosFilter.clear()
        } else {
            StudiosFilterBottomDialog.getCategoryIdList().run {
                clear()
                addAll(categoryIds)
            }
            StudiosFilterTypeSelect.studiosList.run {
                clear()
                addAll(selectedClassTypes)
            }
            FilterGeoPointAreaFragment.studiosSelection.run {
                clear()
                addAll(selectedArea)
            }
            FilterGeoPointRegionFragment.getStudioSelections().run {
                clear()
                addAll(selectedRegion)
            }
            FilterGeoPointMetroFragment.studioPoints.run {
                clear()
                addAll(selectedMetro)
            }
            FilterGeoPointTransportStopFragment.selectedForStudios.run {
                clear()
                addAll(selectedBusStop)
            }
            StudiosFilterAmenitiesSelect.studioAmenities.run {
                clear()
                // onEach sets isSelected on the Amenity objects themselves, so the objects in this
                // snapshot's list are marked as well as the holder's copies.
                addAll(amenities.onEach { it.isSelected = true })
            }
            StudiosFilterBottomDialog.newTipSelected = isNew
            StudiosFilterBottomDialog.favoriteTipSelected = isFavorite
            StudiosFilterBottomDialog.ultraTipSelected = isUltra
            StudiosFilterBottomDialog.premiumTipSelected = isPremium
            StudiosFilterBottomDialog.onlineOnly = isOnline
            StudiosFilter.isStudiosDiscount = isDiscount
            StudiosFilterBottomDialog.genderAvailability = genderAvailability
            // Unlike the lists above, a null filterGeo leaves the previous radius data in place
            // instead of resetting it.
            filterGeo?.let { StudiosFilter.geoPointRadiusData_Studio = it }
            // A null geoInsideRing is applied as false.
            FilterGeoPointMetroFragment.studiosChecked = geoInsideRing == true
        }
    }

    /**
     * The method string is passed through unchanged, and params holds the filter already encoded
     * as a JSON string.
     */
    fun asParamReq(method: String, name: String, cityId: Int): ParamReqSavePersonalFilter {
        return ParamReqSavePersonalFilter(
                name = name,
                params = FmJsonConverter
                        .getAdapter(ParamReqSavePersonalFilterParams::class.java)
                        .toJson(getReqSaveParams(cityId)),
                method = method
        )
    }

    /**
     * True when any single criterion is active. A filterGeo with radius 0 does not count, which
     * matches getReqSaveParams sending no distance in that case.
     */
    val isCanSave
        get() = categoryIds.isEmpty().not()
                || selectedClassTypes.isEmpty().not()
                || selectedBusStop.isEmpty().not()
                || selectedMetro.isEmpty().not()
                || selectedArea.isEmpty().not()
                || selectedRegion.isEmpty().not()
                || amenities.isEmpty().not()
                || genderAvailability != null
                || isNew
                || isFavorite
                || isUltra
                || isPremium
                || isOnline
                || isDiscount
                || filterGeo?.let { it.getRadius() != 0 } == true
                || geoInsideRing == true
}
