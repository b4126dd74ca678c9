package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.path

class RefereceBoookApi {

    private val httpClient: HttpClient =
        HttpClient {
        }

    /**
     * A second client; in this class only getIdAuthTypes uses it.
     */
    private val httpClientIdService: HttpClient =
        HttpClient {}

    suspend fun getHomeStories(cityId: Int, include: String?): String =
        httpClient.get {
            url {
                path("/api/client/v2/stories")
                parameter("city_id", cityId)
                // include is sent under the key v here, whereas getHomeBlocks sends include as ver
                // and fields as v.
                include?.let { parameter("v", include) }
            }
        }.bodyConverted()

    suspend fun getHomeCards(cityId: Int): String =
        httpClient.get {
            url {
                path("/api/client/v2/cards")
                parameter("city_id", cityId)
            }
        }.bodyConverted()

    suspend fun getHomeBlocks(cityId: Int, include: String?, fields: String?): String =
        httpClient.get {
            url {
                path("/api/client/v2/blocks")
                parameter("city_id", cityId)
                include?.let { parameter("ver", include) }
                fields?.let { parameter("v", fields) }
            }
        }.body()

    suspend fun getHomeClassTypes(cityId: Int): String =
        httpClient.get {
            url {
                path("/api/client/v2/studios/class-types")
                parameter("city_id", cityId)
            }
        }.bodyConverted()

    suspend fun getMapStudiosGroups(
        cityId: Int,
        string: String?,
        search: String?,
        classTypes: String?,
        categoryIds: String?,
        metroStations: String?,
        shower: Int?,
        towel: Int?,
        water: Int?,
        parking: Int?,
        shoes: Int?,
        fourteens: Int?,
        sixteens: Int?,
        dogFriendly: Int?,
        cafe: Int?,
        genderAvailability: String?,
        perPage: Int,
        isOnline: Int?,
        isNew: Int?,
        isFavorite: Int?,
        isPremium: Int?,
        isUltra: Int?,
        isDiscount: Int?,
        sortBy: String?,
        distance: Int?,
        lat: Double?,
        lng: Double?,
        include: String?,
    ): String = httpClient.get {
        // Only city_id and per_page are always sent. Every other key is appended only when its
        // argument is non-null, so 0 still goes out as "0" while null leaves the key off. With
        // cityId=1, perPage=20 and the rest null, the query is city_id=1&per_page=20, with keys in
        // append order.
        url {
            path("/api/client/v2/studios/groups-on-map")
            parameter("city_id", cityId)
            // The argument named string is sent under the key ver, and classTypes under
            // directions.
            string?.let { parameter("ver", it) }
            search?.let { parameter("search", it) }
            classTypes?.let { parameter("directions", it) }
            categoryIds?.let { parameter("category_ids", it) }
            metroStations?.let { parameter("metro_ids", it) }
            shower?.let { parameter("shower", it) }
            towel?.let { parameter("towel", it) }
            water?.let { parameter("water", it) }
            parking?.let { parameter("parking", it) }
            shoes?.let { parameter("shoes", it) }
            fourteens?.let { parameter("fourteens", it) }
            sixteens?.let { parameter("sixteens", it) }
            dogFriendly?.let { parameter("dog_friendly", it) }
            cafe?.let { parameter("cafe", it) }
            genderAvailability?.let { parameter("gender_availability", it) }
            parameter("per_page", perPage)
            isOnline?.let { parameter("is_online", it) }
            isNew?.let { parameter("is_new", it) }
            isFavorite?.let { parameter("is_favorite", it) }
            isPremium?.let { parameter("is_premium", it) }
            isUltra?.let { parameter("is_ultra", it) }
            isDiscount?.let { parameter("is_discount", it) }
            sortBy?.let { parameter("sort_by", it) }
            distance?.let { parameter("distance", it) }
            lat?.let { parameter("latitude", it) }
            lng?.let { parameter("longitude", it) }
            include?.let { parameter("include", it) }
        }
    }.bodyConverted()

    suspend fun getIdAuthTypes(installSource: String?): String =
        httpClientIdService.get {
            url {
                path("/api/auth/types")
                // Ktor's parameter() appends nothing for a null value, so a null installSource
                // drops install_source just as the let calls do elsewhere.
                parameter("install_source", installSource)
            }
        }.bodyConverted()

    suspend fun getIncomingInvite(include: String?): String =
        httpClient.get {
            url {
                path("api/client/v2/referal/info")
                // A null include leaves role_type out of the query.
                parameter("role_type", include)
            }
        }.bodyConverted()

    suspend fun getGifts(cityId: Int): String =
        httpClient.get {
            url {
                path("/api/client/v2/referal/gifts")
                parameter("city_id", cityId)
            }
        }.bodyConverted()

}
