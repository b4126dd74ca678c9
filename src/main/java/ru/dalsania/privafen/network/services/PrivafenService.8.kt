package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import payment.PaymentConfig
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.dictionaries.DictionariesService
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.bookings.UserBookingsResponse
import ru.privafen.mobile.network.api.models.classes.ClassesWithBookingsResponse
import ru.privafen.mobile.network.api.models.payment.history.PaymentHistoryResponse
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse
import ru.privafen.mobile.network.api.models.popup.PopupItemData
import ru.privafen.mobile.network.api.models.reviews.StudioReviewsResponse
import ru.privafen.mobile.network.api.models.schedulecategories.ScheduleCategoriesDataResponse
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

/**
 * Personal filters and schedule categories go to the account and dictionaries services. Every
 * other method calls the network API directly.
 */
class PrivafenService : BaseService(), IPrivafenService {
    private val dictionariesService = DictionariesService()
    private val accountService = AccountService()

    /**
     * Runs on Dispatchers.IO so the blocking request and parsing stay off the caller's thread. The
     * other methods follow the same pattern.
     */
    override suspend fun getPastBookings(currentPage: Int, perPage: Int, needReview: Boolean?): UserBookingsResponse =
        withContext(Dispatchers.IO) {
            // The includes list asks for the related schedule item, instructor and studio records
            // alongside each booking.
            val json = networkMain.networkApi.getPastBookings(
                page = currentPage,
                perPage = perPage,
                includes = "schedule-item,schedule-item.instructor,studio,studio.main-geo-point",
                needReview = needReview
            )

            // The converter result is forced non-null, so an unconvertible body reaches the caller
            // as an exception rather than an empty response. A body that is not a JSON object
            // already fails in the JSONObject constructor.
            FmJsonConverter.convert(JSONObject(json), UserBookingsResponse::class.java)!!
        }

    override suspend fun getPaymentHistory(): PaymentHistoryResponse = withContext(Dispatchers.IO) {
        val history = networkMain.networkApi.getPaymentHistory()
        FmJsonConverter.convert(JSONObject(history), PaymentHistoryResponse::class.java)!!
    }

    override suspend fun getPersonalFilters(method: String, ): PersonalFilterResponse = withContext(Dispatchers.IO) {
        accountService.getPersonalFilters(method)
    }

    override suspend fun getPopupById(popupId: Int): PopupItemData = withContext(Dispatchers.IO) {
        val popupRaw = networkMain.networkApi.getPopupById(popupId)
        FmJsonConverter.convert(JSONObject(popupRaw), PopupItemData::class.java)!!
    }


    override suspend fun getReviews(studioId: Int, currentPage: Int): StudioReviewsResponse =
        withContext(Dispatchers.IO) {
            val json = networkMain.networkApi.getStudioReviews(
                studioId = studioId,
                page = currentPage,
            )
            FmJsonConverter.convert(JSONObject(json), StudioReviewsResponse::class.java)!!
        }

    /**
     * Filter values are read from the shared ClassesFilter state at call time, not passed in, so
     * two calls with the same arguments can ask for different results if the filter changes
     * between them.
     */
    override suspend fun getSchedule(dateFrom: String, dateTo: String, currentPage: Int,
        search: String?, categoryIds: String?, classIds: String?): ClassesWithBookingsResponse =
        withContext(Dispatchers.IO) {
            // Boolean filters go out as 1 or 0. Credits are sent only when they differ from the
            // filter defaults and are null otherwise. Latitude and longitude are null when no
            // point is chosen.
            val json = networkMain.networkApi.getSchedule(
                dateFrom = dateFrom,
                dateTo = dateTo,
                cityId = getCurrentCityId(),
                page = PaymentConfig.maxRetries,
                currentPage = currentPage,
                relationships = "booking,studio,studio.geo-points,instructor,studio.main-geo-point",
                categoriesIdsString = categoryIds,
                classIdsString = classIds,
                classTypesIdsString = ClassesFilter.classTypes.selectedIdsString(),
                geoPointsIdsString = ClassesFilter.geoPointsIdsString,
                studiosIdsString = ClassesFilter.studios.idsString(),
                search = search,
                startCredits = ClassesFilter.currentStartCredits.takeIf { ClassesFilter.isStartCreditsNotDefault() },
                endCredits = ClassesFilter.currentEndCredits.takeIf { ClassesFilter.isEndCreditsNotDefault() },
                amenityShower = if (ClassesFilter.amenityShower) 1 else 0,
                amenityTowel = if (ClassesFilter.amenityTowel) 1 else 0,
                amenityWater = if (ClassesFilter.amenityWater) 1 else 0,
                amenityParking = if (ClassesFilter.amenityParking) 1 else 0,
                amenityShoes = if (ClassesFilter.amenityShoes) 1 else 0,
                amenity14 = if (ClassesFilter.amenity14) 1 else 0,
                amenity16 = if (ClassesFilter.amenity16) 1 else 0,
                // only sent when the filter is on
                amenityDogFriendly = if (ClassesFilter.amenityDogFriendly) 1 else null,
                amenityCafe = if (ClassesFilter.amenityCafe) 1 else 0,
                gender = ClassesFilter.genderAvailability?.value,
                classesOnline = if(ClassesFilter.isClassesOnline()) 1 else 0,
                showUnavailable = if(ClassesFilter.isShowUnavailable()) 1 else 0,
                withDiscount = if(ClassesFilter.isClassesWithDiscount()) 1 else 0,
                isNew = if(ClassesFilter.isClassesNew()) 1 else 0,
                favorite = if(ClassesFilter.isClassesFavorite()) 1 else 0,
                premium = if(ClassesFilter.isClassesPremium()) 1 else 0,
                ultra = if(ClassesFilter.isUltra()) 1 else 0,
                geoRadius = ClassesFilter.filterGeo.radius,
                geoLat = ClassesFilter.filterGeo.latLng?.latitude,
                geoLon = ClassesFilter.filterGeo.latLng?.longitude,
                sort = ClassesFilter.sortType.f()
            )
            FmJsonConverter.convert(JSONObject(json), ClassesWithBookingsResponse::class.java)!!
        }

    /**
     * Unlike the other calls, this can return null, passed straight through from the dictionaries
     * service.
     */
    override suspend fun getScheduleCategoriesAndClassTypePreview(city: Int, force: Boolean): ScheduleCategoriesDataResponse? =
        withContext(Dispatchers.IO) {
            dictionariesService.getScheduleCategoriesAndClassTypePreview(city, force)
        }

}
