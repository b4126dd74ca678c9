package ru.dalsania.privafen.network.services

import kotlinx.coroutines.withContext
import kotlinx.coroutines.z0_2

import org.json.JSONObject

import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.classes.ClassesGroupByCategoryResponse
import ru.privafen.mobile.network.api.models.classes.ClassesWithBookingsResponse
import ru.privafen.mobile.network.api.models.studios.StudiosGroupsResponses
import ru.privafen.mobile.network.api.models.studios.StudiosResponse
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

/**
 * Each method runs its request inside withContext on the dispatcher from z0_2.b(). It parses the
 * raw response string with JSONObject, then maps it through FmJsonConverter. Malformed JSON
 * surfaces as a JSONException from JSONObject.
 */
class PrivafenService : BaseService(), IPrivafenService {
    override suspend fun getStudioClasses(
            studioId: Int,
            dateFrom: String,
            dateTo: String,
            cityId: Int,
            page: Int,
            instructorsIds: String,
            classTypes: String
    ): ClassesWithBookingsResponse =
            withContext(z0_2.b()) {
                // The page size is fixed at 25, so page numbers count in steps of 25 classes. The
                // include list asks for booking, studio, geo-point and instructor records in the
                // same response.
                val r = networkMain.networkApi.getStudioClasses(
                        dateFrom = dateFrom,
                        dateTo = dateTo,
                        cityId = cityId,
                        perPage = 25,
                        page = page,
                        include = "booking,studio,studio.geo-points,instructor,studio.main-geo-point",
                        studiosIds = studioId,
                        instructorsIds = instructorsIds,
                        classTypes = classTypes
                )
                // The !! makes a null result from FmJsonConverter throw NullPointerException to
                // the caller instead of returning null. The same holds in every method of this
                // class.
                return@withContext FmJsonConverter.convert(
                        JSONObject(r),
                        ClassesWithBookingsResponse::class.java
                )!!
            }

    override suspend fun getStudioClassesByCategory(
        cityId: Int,
        studioId: Int,
        dateFrom: String,
        dateTo: String,
        page: Int,
        instructorsIds: String,
        itemsCount: Int
    ): ClassesGroupByCategoryResponse = withContext(z0_2.b()) {
        // Class types come from StudioClassesFilter's shared state rather than from an argument.
        // Callers must set that filter before calling.
        val r = networkMain.networkApi.getStudioClassesByCategory(
                cityId = cityId,
                studios = studioId,
                dateFrom = dateFrom,
                dateTo = dateTo,
                perPage = 10,
                page = page,
                include = "class-items,class-items.schedule-items,class-items.schedule-items.booking",
                classTypes = StudioClassesFilter.classTypesIdsString,
                items = itemsCount,
                instructorsIds = instructorsIds,
                fields = "id,start-time,end-time,status,booking-id,booking-code,price-in-credits,price-in-credits-original,is-online,is-promoted,vacancies-count,is-in-waiting-list,waiting-list-allowed,class-title,main-category-title,class-type-title,description,instructor-name,instructor-type,shortfall-credits-info,class-id"
        )
        // This call reads the group-by-category response model rather than the plain classes one.
        // Passing the wrong class here would not match the fields requested above.
        return@withContext FmJsonConverter.convert(
            JSONObject(r),
            ClassesGroupByCategoryResponse::class.java
        )!!
    }

    override suspend fun getStudios(
        cityId: Int, page: Int?, perPage: Int?, search: String?,
        classTypes: String?, categoryIds: String?, stations: String?, shower: Int?,
        shoes: Int?, parking: Int?, water: Int?, fourteens: Int?, sixteens: Int?,
        towel: Int?, studioIds: String?, isOnline: Int?, isNew: Int?, isFavorite: Int?,
        isPremium: Int?, isUltra: Int?, isDiscount: Int?, sortBy: String?, distance: Int?,
        lat: Double?, lng: Double?, include: String?, dogFriendly: Int?, cafe: Int?,
        genderAvailability: String?, fields: String?
    ): StudiosResponse = withContext(z0_2.b()) {
        // A search type is set only for non-empty text. A null or "" search leaves both search and
        // searchType without a title match.
        val searchType = if (search?.isNotEmpty() == true) {
            "studio-title"
        } else {
            null
        }
        // A caller-supplied fields string replaces this whole default list rather than adding to
        // it. Any attribute left out of it will not be requested.
        val f = fields ?: "id,title,main-geo-point-title,type,is-favorite,rating,reviews-count,is-premium,is-promoted,is-new,is-online,amenity-girls-only,amenity-dog-friendly,price-from,price-to,coordinates,gallery,address,class-types-titles,how-to-get,what-happen,annotation,event-schedule-count,description,lat,lng,logo,is-ultra,is-ultra-only,ultra-gallery-background-color,ultra-gallery,ultra-logo,privafen-link,has-discount"
        val r = networkMain.networkApi
                .getStudios(cityId = cityId, perPage = perPage, page = page, search = search,
                        searchType = searchType, classTypes = classTypes,
                        includeCategoryIds = categoryIds, stations = stations, shower = shower,
                        towel = towel, water = water, parking = parking, shoes = shoes,
                        fourteens = fourteens, sixteens = sixteens, fields = f,
                        dogFriendly = dogFriendly, cafe = cafe, genderAvailability = genderAvailability,
                        studioIds = studioIds, isOnline = isOnline, sortIsNew = isNew, isFavorite = isFavorite,
                        isPremium = isPremium, isUltra = isUltra, hasDiscount = isDiscount, sortBy = sortBy, 
                        radius = distance, latitude = lat,
                        longitude = lng, include = include)
        return@withContext FmJsonConverter.convert(JSONObject(r), StudiosResponse::class.java)!!
    }

    override suspend fun getStudiosByScheduleFilters(
            dateFrom: String,
            dateTo: String,
            cityId: Int,
            currentPage: Int,
            search: String,
            categoryIds: String,
    ): StudiosGroupsResponses =
            withContext(z0_2.b()) {
                // Class types, studios, price bounds and amenities are read from the shared
                // ClassesFilter state when the call starts, not passed in. Unset amenity flags are
                // sent as 0, and price bounds go as null while they stay at their defaults. The
                // page size of 10000 asks for that many groups on each page.
                val r = networkMain.networkApi.getStudiosByScheduleFilters(
                        dateFrom = dateFrom,
                        dateTo = dateTo,
                        cityId = cityId,
                        perPage = 10000,
                        page = currentPage,
                        includeCategoryIds = categoryIds,
                        classTypeIds = ClassesFilter.classTypes.toIdsString(),
                        studioIds = ClassesFilter.geoPointsIdsString,
                        instructorsIds = ClassesFilter.studios.toQueryString(),
                        priceLessThan = ClassesFilter.currentStartCredits.takeIf { ClassesFilter.isStartCreditsNotDefault },
                        priceMoreThan = ClassesFilter.currentEndCredits.takeIf { ClassesFilter.isEndCreditsNotDefault },
                        amenityShower = if (ClassesFilter.amenityShower) 1 else 0,
                        amenityTowel = if (ClassesFilter.amenityTowel) 1 else 0,
                        amenityWater = if (ClassesFilter.amenityWater) 1 else 0,
                        amenityParking = if (ClassesFilter.amenityParking) 1 else 0,
                        amenityShoes = if (ClassesFilter.amenityShoes) 1 else 0,
                        amenity14 = if (ClassesFilter.amenity14) 1 else 0,
                        amenity16 = if (ClassesFilter.amenity16) 1 else 0,
                        // only sent when enabled, otherwise left out of the request
                        amenityDogFriendly = if (ClassesFilter.amenityDogFriendly) 1 else null,
                        amenityCafe = if (ClassesFilter.amenityCafe) 1 else 0,
                        genderAvailability = ClassesFilter.genderAvailability?.value,
                        online = if (ClassesFilter.isClassesOnline) 1 else 0,
                        withoutPackage = if (ClassesFilter.isShowUnavailable) 1 else 0,
                        sortNew = if (ClassesFilter.isClassesNew) 1 else 0,
                        withDiscounts = if (ClassesFilter.isClassesWithDiscount) 1 else 0,
                        onFavorites = if (ClassesFilter.isClassesFavorite) 1 else 0,
                        onlyPremium = if (ClassesFilter.isClassesPremium) 1 else 0,
                        onlyUltra = if (ClassesFilter.isUltra) 1 else 0,
                        radius = ClassesFilter.filterGeo.radius,
                        latitude = ClassesFilter.filterGeo.latLng?.latitude,
                        longitude = ClassesFilter.filterGeo.latLng?.longitude,
                        include = "studios,group-categories",
                        searchTerm = search,
                )
                // The include list asks for studios and group-categories in the same response,
                // which this model reads.
                return@withContext FmJsonConverter.convert(
                        JSONObject(r),
                        StudiosGroupsResponses::class.java
                )!!
            }
}
