package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.dalsania.privafen.network.services.account.AccountService
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.classes.ClassesWithBookingsResponse
import ru.privafen.mobile.network.api.models.course.CourseResponse
import ru.privafen.mobile.network.api.models.credits.CreditsHistoryResponse
import ru.privafen.mobile.network.api.models.features.FeaturesResponse
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ru.privafen.mobile.network.api.models.geo.GeoAddressResponse
import ru.privafen.mobile.network.api.models.gift.GiftsResponse
import ru.privafen.mobile.network.api.models.home.blocks.HomeBlocksResponse
import ru.privafen.mobile.network.api.models.services.ServicesResponse
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

/**
 * Each method moves its blocking network call onto Dispatchers.IO, so callers may suspend on it
 * from the main thread.
 */
class PrivafenService : BaseService(), IPrivafenService {

    private val accountService = AccountService()

    override suspend fun getCourses(page: Int, classTypeIds: String, favorite: Int?, creditsRange: List<Int>?, intensity: String?, difficulty: String?, title: String?): CourseResponse {
        return withContext(Dispatchers.IO) {
            // A body that is not a JSON object makes JSONObject throw, and a null conversion
            // result makes !! throw NullPointerException; either reaches the suspended caller.
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getCourses("trainer,class,lessons", page, classTypeIds, favorite, creditsRange, intensity, difficulty, title)), CourseResponse::class.java)!!
        }
    }

    override suspend fun getCredits(cityId: Int): ServicesResponse {
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getCredits(cityId)), ServicesResponse::class.java)!!
        }
    }

    override suspend fun getCreditsHistory(): CreditsHistoryResponse {
        return withContext(Dispatchers.IO) {
            // This delegates to AccountService, yet the call still runs on IO here.
            accountService.getCreditsHistory()
        }
    }

    override suspend fun getEventClasses(studioId: Int, cityId: Int, page: Int, perPage: Int): ClassesWithBookingsResponse {
        return withContext(Dispatchers.IO) {
            // Arguments go to networkApi as cityId, studioId, perPage, page, which is not this
            // method's parameter order, so swapping them silently sends wrong values.
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getEventClasses(cityId, studioId, perPage, page, "booking,studio,studio.geo-points,instructor,studio.main-geo-point")), ClassesWithBookingsResponse::class.java)!!
        }
    }

    override suspend fun getFeatures(): FeaturesResponse {
        return withContext(Dispatchers.IO) {
            accountService.getFeatures(false)
        }
    }

    override suspend fun getGeoByCoords(lat: Double, lng: Double): GeoAddressData {
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getGeoByCoords(lat, lng)), GeoAddressData::class.java)!!
        }
    }

    override suspend fun getGeoSuggest(address: String): GeoAddressResponse {
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getGeoSuggest(address)), GeoAddressResponse::class.java)!!
        }
    }

    override suspend fun getGifts(cityId: Int): GiftsResponse {
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getGifts(cityId)), GiftsResponse::class.java)!!
        }
    }

    override suspend fun getHomeBlocks(cityId: Int): HomeBlocksResponse {
        return withContext(Dispatchers.IO) {
            // The second string lists the entity fields to return; removing one leaves that value
            // unset in HomeBlocksResponse.
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getHomeBlocks(cityId, "entities,challenge-achievements.achievements,members,user,entities.main-geo-point", "id,title,main-geo-point-title,type,is-favorite,rating,reviews-count,is-premium,is-promoted,is-new,is-online,amenity-girls-only,amenity-dog-friendly,price-from,price-to,coordinates,gallery,address,class-types-titles,how-to-get,what-happen,annotation,event-schedule-count,description,lat,lng,logo,is-ultra,is-ultra-only,ultra-gallery-background-color,ultra-gallery,ultra-logo,privafen-link,has-discount")), HomeBlocksResponse::class.java)!!
        }
    }

}
