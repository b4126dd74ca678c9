/*
 * Loads reference data (cities with geo points, a metro map SVG, countries, schedule categories,
 * class types and studios) from the network API and keeps it in memory, saving cities, countries
 * and categories to shared preferences. Most getters return an in-memory value when one exists.
 * Otherwise they run the API call through ServiceUtils.run, turn the text into a JSONObject,
 * convert it with FmJsonConverter and store the result. getCity also preloads the metro SVG that
 * getMetroMapSvg later serves. clearCache drops the memory caches and several saved entries.
 */
package ru.dalsania.privafen.network.services.dictionaries

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger
import ru.dalsania.privafen.util.getCityId
import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.ServiceUtils
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesResponse
import ru.privafen.mobile.network.api.models.countries.CountriesResponse
import ru.privafen.mobile.network.api.models.schedulecategories.ScheduleCategoriesDataResponse
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.select_city.SelectCityResponse
import ru.privafen.mobile.network.api.models.studios.StudiosResponse
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IAppSharedPrefsStorage
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

import org.json.JSONObject

class DictionariesService(
    networkMain: NetworkMain,
    private val appSharedPrefsStorage: IAppSharedPrefsStorage,
    userProfileStorage: IUserProfileStorage
) : BaseService(networkMain, userProfileStorage) {
    /**
     * Holds only the most recently loaded city; getCity reuses it only when its id equals the
     * requested one.
     */
    private var geoPointsCityCache: City? = null
    /**
     * Pairs the metro map URL with its SVG text, so a cached SVG is never served for a different
     * URL.
     */
    private var metroMapSvgCache: Pair<String, String>? = null

    private var countriesCache: CountriesResponse? = null
    /**
     * Seeded from shared preferences when the object is built, so a category preview can be
     * returned before any network call succeeds.
     */
    private var categoriesCache: ScheduleCategoriesDataResponse? =
        appSharedPrefsStorage.getScheduleCategoriesAndClassTypePreview()
    /**
     * Keyed by the string built in getClassesTypes, so each filter combination is fetched once.
     */
    private val classTypesCache = mutableMapOf<String, ClassesTypesResponse>()
    private var studiosListCache: StudiosResponse? = null

    private val includeChildren = "children"

    /**
     * The !! throws if conversion yields null. On success, both the memory cache and the saved
     * city are replaced, so later getCity calls find it without a request.
     */
    private suspend fun loadCity(cityId: Int): City {
        val city =
            FmJsonConverter.convert(JSONObject(ServiceUtils.run {
                networkMain.networkApi
                    .getGeoPoints(cityId)
            }), City::class.java)!!
        geoPointsCityCache = city
        appSharedPrefsStorage.saveCityData(city)
        return city
    }

    private suspend fun loadMetroMapSvg(city: City): Pair<String, String>? {
        val metroMapUrl = city.metroMapUrl ?: return null
        // Mirrors the check in getCity: no SVG is fetched without a URL or without at least one
        // geo point that has map coordinates.
        if (metroMapUrl.isBlank() || (city.geoPoints.orEmpty()).none { it.hasMapCoordinates }) return null
        return try {
            val svg = networkMain.networkApi.getMetroMapSvg(metroMapUrl) ?: return null
            metroMapUrl to svg
        } catch (error: Throwable) {
            Logger.e(error, "error loadMetroMapSvg url=$metroMapUrl")
            null
        }
    }

    fun clearCache() {
        geoPointsCityCache = null
        metroMapSvgCache = null

        countriesCache = null
        categoriesCache = null
        studiosListCache = null
        classTypesCache.clear()

        appSharedPrefsStorage.saveCityData(null)
        appSharedPrefsStorage.saveCountries(null)
        userProfileStorage.saveSubscriptionServices(null)
        userProfileStorage.saveSubscriptionCredits(null)
    }

    suspend fun getCities(): SelectCityResponse = FmJsonConverter.convert(JSONObject(ServiceUtils.run {
        networkMain.networkApi
            .getCities()
    }), SelectCityResponse::class.java)!!

    /**
     * Lookup order is memory cache, then the saved city, then the network; requestForceByFilters
     * only changes what happens with a matching saved city.
     */
    suspend fun getCity(cityId: Int, requestForceByFilters: Boolean = false): City {
        var city = geoPointsCityCache?.takeIf { it.id == cityId }
        if (city == null) {
            if (requestForceByFilters) {
                val savedCity = appSharedPrefsStorage.getCityData()
                if (savedCity != null && savedCity.id == cityId) {
                    // Serve the saved city right away and refresh it in the background
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            loadCity(cityId)
                        } catch (error: Exception) {
                            Logger.e(error, "error loadCity cityId=$cityId")
                        }
                    }
                    // The background refresh replaces geoPointsCityCache later, while this call
                    // returns the possibly stale saved copy.
                    city = savedCity
                } else {
                    city = loadCity(cityId)
                }
            } else {
                // Without the force flag, a saved city with the same id is used as is and is never
                // refreshed here.
                city = appSharedPrefsStorage.getCityData()?.takeIf { it.id == cityId } ?: loadCity(cityId)
            }
        }

        if (city.metroMapUrl.isNullOrBlank() || city.geoPoints.orEmpty().none { it.hasMapCoordinates }) {
            return city
        }

        // A failed load stores null, so the next call with the same URL tries again.
        if (metroMapSvgCache?.first != city.metroMapUrl) {
            metroMapSvgCache = loadMetroMapSvg(city)
        }

        return city
    }

    suspend fun getClassesTypes(cityId: Int, categoryId: String? = null, coursesOnly: Int? = null, studioId: Int? = null): ClassesTypesResponse {
        // Nulls become the text "null", so cityId 5, coursesOnly 1 and no other filters give the
        // key "5null1null".
        val cacheKey = cityId.toString() + categoryId + coursesOnly + studioId

        // Reset the selection state of cached child types before handing them out again
        classTypesCache[cacheKey]?.data?.forEach { classType -> classType.children?.map { it.isSelected = false } }

        // On a cache hit, the same object is written back unchanged; on a miss, the fetched
        // response is stored.
        return classTypesCache[cacheKey].let {
            return@let it ?: FmJsonConverter.convert(
                JSONObject(
                    ServiceUtils.run {
                        networkMain.networkApi
                            .getClassTypes(cityId, categoryId, coursesOnly, studioId, include = includeChildren)
                    }
                ),
                ClassesTypesResponse::class.java
            )!!
        }.also {
            classTypesCache[cacheKey] = it
        }
    }
    
    /**
     * Only the memory cache is read here; the saved copy is written but not consulted.
     */
    suspend fun getCountries(): CountriesResponse =
        countriesCache ?: FmJsonConverter.convert(JSONObject(ServiceUtils.run {
            networkMain.networkApi
                .getCountries()
        }), CountriesResponse::class.java)!!
            .also {
                countriesCache = it
                appSharedPrefsStorage.saveCountries(it)
            }

    fun getMetroMapSvg(url: String): String? = metroMapSvgCache?.takeIf { it.first == url }?.second

    suspend fun getScheduleCategoriesAndClassTypePreview(
        cityId: Int,
        force: Boolean = false
    ): ScheduleCategoriesDataResponse? {
        // With force true, the cache is skipped. If the request or conversion fails, the previous
        // cached value is returned, which may be null.
        try {
            return categoriesCache?.takeIf { !force }
                ?: FmJsonConverter.convert(
                    JSONObject(
                        ServiceUtils.run {
                            networkMain.networkApi
                                .getScheduleCategoriesAndClassTypePreview(cityId, include = null)
                        }
                    ),
                    ScheduleCategoriesDataResponse::class.java
                )!!.also {
                    categoriesCache = it
                    appSharedPrefsStorage.saveScheduleCategoriesAndClassTypePreview(it)
                }
        } catch (e: Exception) {
            Logger.log("error loadScheduleCategoriesAndClassType = $e")
            return categoriesCache
        }
    }

    suspend fun getStudiosListInfo(cityId: Int): StudiosResponse =
        studiosListCache ?: FmJsonConverter.convert(JSONObject(ServiceUtils.run {
            // A single page of up to 2000 studios is requested. The cache is not keyed by city, so
            // the first list fetched is returned for any cityId until clearCache.
            networkMain.networkApi
                .getStudiosListInfo(cityId, perPage = 2000, page = 1, fields = null, sort = null)
        }), StudiosResponse::class.java)!!
            .also { studiosListCache = it }

    /**
     * Runs after the property initializers, so categoriesCache already holds the saved preview
     * when the forced refresh replaces it.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            if (userProfileStorage.isAuthorized()) {
                getScheduleCategoriesAndClassTypePreview(
                    userProfileStorage.getUserInfo().getCityId(),
                    true
                )
            }
        }
    }

    private companion object {
        const val SVG_TIMEOUT_MS = 15_000
    }
}
