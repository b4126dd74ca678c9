package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payment.GeoSettings
import org.json.JSONObject
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.dalsania.privafen.network.services.account.AccountService
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.classes.ScheduleByClassResponse
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByTimeResponse
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesData
import ru.privafen.mobile.network.api.models.services.ServicesResponse
import ru.privafen.mobile.network.api.models.services.info.ServicesInfo
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

/**
 * Each call runs on Dispatchers.IO and turns a raw response into a typed model. A parse failure is
 * not caught here, so it reaches the caller.
 */
class PrivafenService(private val accountService: AccountService) : BaseService(), IPrivafenService {
    /**
     * Only the dates, page, search and classId come from the arguments. Every other filter is read
     * from the shared ClassesFilter and StudioClassesFilter state at call time, so the result
     * depends on what those hold then.
     */
    override suspend fun getScheduleGroupedByTime(classId: String, dateFrom: String?,
                                        dateTo: String?,currentPage: Int, search: String?): ScheduleGroupByTimeResponse = withContext(Dispatchers.IO) {
        // Enabled flags are sent as 1 and disabled ones as 0. The exception is amenityDogFriendly,
        // which sends null when off. Credit bounds are sent only when they differ from their
        // defaults, otherwise null.
        val response = networkMain.networkApi.getScheduleGroupedByTime("instructor,booking",
            dateFrom, dateTo, getCurrentCityId(), GeoSettings.getGeoId(),
            currentPage, ClassesFilter.classTypes.idsString(), ClassesFilter.geoPointsIdsString, search,
            if (ClassesFilter.isStartCreditsNotDefault) ClassesFilter.currentStartCredits else null,
            if (ClassesFilter.isEndCreditsNotDefault) ClassesFilter.currentEndCredits else null,
            if (ClassesFilter.amenityShower) 1 else 0,
            if (ClassesFilter.amenityTowel) 1 else 0,
            if (ClassesFilter.amenityWater) 1 else 0,
            if (ClassesFilter.amenityParking) 1 else 0,
            if (ClassesFilter.amenityShoes) 1 else 0,
            if (ClassesFilter.amenity14) 1 else 0,
            if (ClassesFilter.amenity16) 1 else 0,
            if (ClassesFilter.amenityDogFriendly) 1 else null,
            if (ClassesFilter.amenityCafe) 1 else 0,
            ClassesFilter.genderAvailability?.value,
            if (ClassesFilter.isClassesOnline) 1 else 0,
            if (ClassesFilter.isShowUnavailable) 1 else 0,
            if (ClassesFilter.isClassesWithDiscount) 1 else 0,
            if (ClassesFilter.isClassesNew) 1 else 0,
            if (ClassesFilter.isClassesFavorite) 1 else 0,
            if (ClassesFilter.isClassesPremium) 1 else 0,
            if (ClassesFilter.isUltra) 1 else 0,
            ClassesFilter.filterGeo.radius,
            ClassesFilter.filterGeo.latLng?.latitude,
            ClassesFilter.filterGeo.latLng?.longitude, StudioClassesFilter.trainersIdsString,classId,
            ClassesFilter.sortType.selected)
        // The JSONObject constructor throws if the response is not a JSON object, and !! throws if
        // the converter returns null.
        FmJsonConverter.convert(JSONObject(response), ScheduleGroupByTimeResponse::class.java)!!
    }

    override suspend fun getSchedulesByClass(studioId: Int, dateFrom: String?, dateTo: String?,
        instructorsIds: String?, classId: Long
    ): ScheduleByClassResponse = withContext(Dispatchers.IO) {
        // Class types come from StudioClassesFilter here, not from ClassesFilter.
        val response = networkMain.networkApi.getSchedulesByClass(getCurrentCityId(),
            studioId, dateFrom, dateTo,
            "class-items,class-items.schedule-items,class-items.schedule-items.booking",
            "id,start-time,end-time,status,booking-id,booking-code,price-in-credits,price-in-credits-original,is-online,is-promoted,vacancies-count,is-in-waiting-list,waiting-list-allowed,class-title,main-category-title,class-type-title,description,instructor-name,instructor-type,shortfall-credits-info,class-id",
            instructorsIds, classTypes = StudioClassesFilter.classTypesIdsString, classId = classId)
        FmJsonConverter.convert(JSONObject(response), ScheduleByClassResponse::class.java)!!
    }

    override suspend fun getServices(cityId: Int): ServicesResponse = withContext(Dispatchers.IO) {
        val response = networkMain.networkApi.getServices(cityId)
        FmJsonConverter.convert(JSONObject(response), ServicesResponse::class.java)!!
    }

    override suspend fun getServicesInfo(): ServicesInfo = withContext(Dispatchers.IO) {
        val response = networkMain.networkApi.getServicesInfo()
        FmJsonConverter.convert(JSONObject(response), ServicesInfo::class.java)!!
    }

    override suspend fun getServicesUnsubscribe(cityId: Int): ServicesResponse = withContext(Dispatchers.IO) {
        val response = networkMain.networkApi.getServicesUnsubscribe(cityId)
        FmJsonConverter.convert(JSONObject(response), ServicesResponse::class.java)!!
    }

    /**
     * This call only delegates to accountService; no request is built here.
     */
    override suspend fun getStoryData(storyGroupId: Int): HomeStoriesData = withContext(Dispatchers.IO) {
        accountService.getStoryData(storyGroupId)
    }

    override suspend fun getStudio(id: Int, include: String): Studio = withContext(Dispatchers.IO) {
        FmJsonConverter.convert(JSONObject(networkMain.networkApi.getStudio(id, include)), Studio::class.java)!!
    }

}
