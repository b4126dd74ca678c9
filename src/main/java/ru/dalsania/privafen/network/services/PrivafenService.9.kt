package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import paging.PagingConfig

import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.book.ScheduleFinalPriceResponse
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassResponse
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByStudioResponse
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.models.ScheduleSort
import ru.privafen.mobile.network.models.book.ParamScheduleFinalPrice

/**
 * Every request reads the global ClassesFilter state at the moment of the call, so the results
 * follow whatever the filter holds then, not a snapshot taken earlier.
 */
class PrivafenService : BaseService(), IPrivafenService {

    override suspend fun getScheduleFinalPrice(param: ParamScheduleFinalPrice): ScheduleFinalPriceResponse? {
        // JSONObject throws JSONException if the body is not a JSON object, and the !! throws if
        // the converter yields null. Failures surface as exceptions, so this never returns null
        // despite the nullable type.
        return withContext(Dispatchers.IO) { networkMain.networkApi.getScheduleFinalPrice(param).let { FmJsonConverter.convert(JSONObject(it), ScheduleFinalPriceResponse::class.java)!! } }
    }

    /**
     * Pages are sized by PagingConfig.perPage(). The studio is narrowed only by the studioId
     * argument here, not by ClassesFilter.studios.
     */
    override suspend fun getScheduleGroupedByClass(
        studioId: String?,
        dateFrom: String?,
        dateTo: String?,
        currentPage: Int,
        search: String?,
        categoryIds: String?
    ): ScheduleGroupByClassResponse? {
        // withContext(Dispatchers.IO) keeps the network call and JSON parsing off the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            // Credit bounds are sent only when they differ from the default; otherwise they go as
            // null. Dog-friendly sends null when off, while the other amenity flags send 0.
            // Instructor and class-type ids are passed only by this grouping. The cast of sortType
            // throws ClassCastException if it holds anything other than a ScheduleSort.
            networkMain.networkApi.getScheduleGroupedByClass(
                "schedule-items.booking,instructors",
                "id,title,schedule-items-count,has-more-schedules",
                dateFrom,
                dateTo,
                getCurrentCityId(),
                PagingConfig.perPage(),
                currentPage,
                categoryIds,
                ClassesFilter.classTypes.toIdsString(),
                ClassesFilter.geoPointsIdsString,
                studioId,
                search,
                startCredits = if (ClassesFilter.isStartCreditsNotDefault) ClassesFilter.currentStartCredits else null,
                endCredits = if (ClassesFilter.isEndCreditsNotDefault) ClassesFilter.currentEndCredits else null,
                amenityShower = if (ClassesFilter.amenityShower) 1 else 0,
                amenityTowel = if (ClassesFilter.amenityTowel) 1 else 0,
                amenityWater = if (ClassesFilter.amenityWater) 1 else 0,
                amenityParking = if (ClassesFilter.amenityParking) 1 else 0,
                amenityShoes = if (ClassesFilter.amenityShoes) 1 else 0,
                amenity14 = if (ClassesFilter.amenity14) 1 else 0,
                amenity16 = if (ClassesFilter.amenity16) 1 else 0,
                amenityDogFriendly = if (ClassesFilter.amenityDogFriendly) 1 else null,
                amenityCafe = if (ClassesFilter.amenityCafe) 1 else 0,
                userGenderAvailability = ClassesFilter.genderAvailability?.value,
                isOnline = if (ClassesFilter.isClassesOnline) 1 else 0,
                isShowUnavailable = if (ClassesFilter.isShowUnavailable) 1 else 0,
                isNew = if (ClassesFilter.isClassesNew) 1 else 0,
                promo = if (ClassesFilter.isClassesWithDiscount) 1 else 0,
                favorite = if (ClassesFilter.isClassesFavorite) 1 else 0,
                premium = if (ClassesFilter.isClassesPremium) 1 else 0,
                ultra = if (ClassesFilter.isUltra) 1 else 0,
                currentLocationRadius = ClassesFilter.filterGeo.radius,
                currentLocationLatitude = ClassesFilter.filterGeo.latLng?.latitude,
                currentLocationLongitude = ClassesFilter.filterGeo.latLng?.longitude,
                instructorIds = StudioClassesFilter.trainersIdsString,
                classTypeIds = ClassesFilter.classIds?.joinToString(","),
                sort = ClassesFilter.sortType.get() as ScheduleSort
            ).let { FmJsonConverter.convert(JSONObject(it), ScheduleGroupByClassResponse::class.java)!! }
        }
    }

    /**
     * Pages are sized by PagingConfig.perScroll() rather than perPage(). Studios come from
     * ClassesFilter.studios instead of a parameter.
     */
    override suspend fun getScheduleGroupedByStudio(
        dateFrom: String?,
        dateTo: String?,
        currentPage: Int,
        search: String?,
        categoryIds: String?
    ): ScheduleGroupByStudioResponse? {
        return withContext(Dispatchers.IO) {
            // The fixed strings decide which nested records and attributes the JSON carries. The
            // response model can only read what is listed here.
            networkMain.networkApi.getScheduleGroupedByStudio(
                "main-geo-point,classes,classes.schedule-items,classes.instructors,classes.schedule-items.booking",
                "id,title,main-geo-point-title,logo,is-ultra,is-ultra-only,ultra-logo,rating,reviews-count," +
                        "has-more-classes,is-favorite,is-premium,is-promoted,is-new,is-online,address," +
                        "amenity-girls-only,amenity-dog-friendly,event-schedule-count,gallery," +
                        "ultra-gallery-background-color,ultra-gallery,geo-points,coordinates",
                "id,title,schedule-items-count,has-more-schedules",
                dateFrom,
                dateTo,
                getCurrentCityId(),
                PagingConfig.perScroll(),
                currentPage,
                categoryIds,
                ClassesFilter.classTypes.toIdsString(),
                ClassesFilter.geoPointsIdsString,
                ClassesFilter.studios.toIdsString(),
                search,
                startCredits = ClassesFilter.currentStartCredits.takeIf { ClassesFilter.isStartCreditsNotDefault },
                endCredits = ClassesFilter.currentEndCredits.takeIf { ClassesFilter.isEndCreditsNotDefault },
                amenityShower = if (ClassesFilter.amenityShower) 1 else 0,
                amenityTowel = if (ClassesFilter.amenityTowel) 1 else 0,
                amenityWater = if (ClassesFilter.amenityWater) 1 else 0,
                amenityParking = if (ClassesFilter.amenityParking) 1 else 0,
                amenityShoes = if (ClassesFilter.amenityShoes) 1 else 0,
                amenity14 = if (ClassesFilter.amenity14) 1 else 0,
                amenity16 = if (ClassesFilter.amenity16) 1 else 0,
                amenityDogFriendly = if (ClassesFilter.amenityDogFriendly) 1 else null,
                amenityCafe = if (ClassesFilter.amenityCafe) 1 else 0,
                userGenderAvailability = ClassesFilter.genderAvailability?.value,
                isOnline = if (ClassesFilter.isClassesOnline) 1 else 0,
                isShowUnavailable = if (ClassesFilter.isShowUnavailable) 1 else 0,
                isNew = if (ClassesFilter.isClassesNew) 1 else 0,
                promo = if (ClassesFilter.isClassesWithDiscount) 1 else 0,
                favorite = if (ClassesFilter.isClassesFavorite) 1 else 0,
                premium = if (ClassesFilter.isClassesPremium) 1 else 0,
                ultra = if (ClassesFilter.isUltra) 1 else 0,
                currentLocationRadius = ClassesFilter.filterGeo.radius,
                currentLocationLatitude = ClassesFilter.filterGeo.latLng?.latitude,
                currentLocationLongitude = ClassesFilter.filterGeo.latLng?.longitude,
                sort = ClassesFilter.sortType.get() as ScheduleSort
            ).let { FmJsonConverter.convert(JSONObject(it), ScheduleGroupByStudioResponse::class.java)!! }
        }
    }

}
