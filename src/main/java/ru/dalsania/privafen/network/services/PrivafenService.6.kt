package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.dictionaries.DictionariesService
import ru.dalsania.privafen.util.InstallerSource
import ru.privafen.mobile.network.RefereceBoookApi
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesResponse
import ru.privafen.mobile.network.api.models.home.cards.HomeCardsResponse
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesResponse
import ru.privafen.mobile.network.api.models.studios.StudiosGroupsResponses
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.models.auth.AuhtTypeDataResponse

/**
 * Each suspend call runs its network request on Dispatchers.IO and maps the JSON body to a model
 * through FmJsonConverter; a body that is not a JSON object makes JSONObject throw.
 */
class PrivafenService: BaseService(), IPrivafenService {


    private val dictionariesService = DictionariesService()
    private val accountService = AccountService()

    override suspend fun getHomeCards(cityId: Int): HomeCardsResponse =
        withContext(Dispatchers.IO) {
            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getHomeCards(cityId)), HomeCardsResponse::class.java
            )
        }

    override suspend fun getHomeClassTypes(cityId: Int): ClassesTypesResponse =
        withContext(Dispatchers.IO) {
            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getHomeClassTypes(cityId)), ClassesTypesResponse::class.java
            )
        }

    override suspend fun getHomeStories(cityId: Int): HomeStoriesResponse =
        withContext(Dispatchers.IO) {
            // The include value must stay "stories" for the HomeStoriesResponse mapping to have
            // stories to read.
            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getHomeStories(
                    cityId,
                    include = "stories")), HomeStoriesResponse::class.java)
        }

    override suspend fun getIdAuthTypes(): AuhtTypeDataResponse =
        withContext(Dispatchers.IO) {
            // The installer package name is read again on every call and sent with the auth-types
            // request.
            val installerSource = InstallerSource(context = PrivafenApp.getContext())
            val installerPackageName = installerSource.getInstallerPackageName2()

            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getIdAuthTypes(
                    installerPackageName = installerPackageName)), AuhtTypeDataResponse::class.java)
        }

    override suspend fun getIncomingInvite(): ClassModel =
        withContext(Dispatchers.IO) {
            accountService.getIncomingInvite()
        }

    override suspend fun getMapStudiosGroups(
        cityId: Int,
        search: String?): StudiosGroupsResponses {

        // Filters are read from the shared StudiosFilter when the request is built, so later
        // filter changes need a new call. A blank or null search is sent as null. Boolean flags
        // send 1 when set and null otherwise, except amenityDogFriendly, which sends 0 when unset.
        val res = withContext(Dispatchers.IO) {
            networkMain.networkApi.getMapStudiosGroups(
                cityId,
                query = if (search.isNullOrBlank()) null else search,
                classTypesId = StudiosFilter.classTypes.value,
                categoryId = StudiosFilter.getCategoryIdsString(),
                geoPointsId = StudiosFilter.getGeoPointsIdsString(),
                amenityShower = if (StudiosFilter.amenityShower) 1 else null,
                amenityTowel = if (StudiosFilter.amenityTowel) 1 else null,
                amenityWater = if (StudiosFilter.amenityWater) 1 else null,
                amenityParking = if (StudiosFilter.amenityParking) 1 else null,
                amenityShoes = if (StudiosFilter.amenityShoes) 1 else null,
                amenity14 = if (StudiosFilter.amenity14) 1 else null,
                amenity16 = if (StudiosFilter.amenity16) 1 else null,
                amenityDogFriendly = if (StudiosFilter.amenityDogFriendly) 1 else 0,
                amenityCafe = if (StudiosFilter.amenityCafe) 1 else null,
                genderAvailability = StudiosFilter.genderAvailability?.value,
                isStudiosOnline = if (StudiosFilter.isStudiosOnline) 1 else null,
                isStudiosNew = if (StudiosFilter.isStudiosNew) 1 else null,
                isStudiosFavorite = if (StudiosFilter.isStudiosFavorite) 1 else null,
                isStudiosPremium = if (StudiosFilter.isStudiosPremium) 1 else null,
                isStudiosUltra = if (StudiosFilter.isStudiosUltra) 1 else null,
                isStudiosDiscount = if (StudiosFilter.isStudiosDiscount) 1 else null,
                sortType = StudiosFilter.sortType.value,
                geolocationRadius = StudiosFilter.filterGeo?.radius,
                geolocationCenterLat = StudiosFilter.filterGeo?.latLng?.latitude,
                geolocationCenterLon = StudiosFilter.filterGeo?.latLng?.longitude,
                include = "studios,group-categories",
            )
        }
        // Parsing happens after withContext returns, so it runs on the caller's dispatcher rather
        // than IO.
        return FmJsonConverter.convert(JSONObject(res), StudiosGroupsResponses::class.java)
    }

    /**
     * This is not a suspend function and does not switch dispatchers, so it must be called off the
     * main thread.
     */
    override fun getMetroMapSvg(url: String): String =
        dictionariesService.getMetroMapSvg(url)

    override suspend fun getMtsAlertMessage(): Any =
        withContext(Dispatchers.IO) {
            // The raw response is returned as Any with no conversion.
            networkMain.networkApi.getMtsAlertMessage()
        }

}
