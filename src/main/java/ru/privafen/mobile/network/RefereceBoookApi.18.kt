package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

// Studio and class requests: each one builds a GET request, runs it and converts the response body to a string.
class RefereceBoookApi(private val httpClient: HttpClient) {

    /**
     * Nothing in this class catches exceptions, so a failure in the request or in bodyConverted
     * reaches the caller. The same holds for every method below.
     */
    suspend fun getStoryData(storyGroupId: Int): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                // Assigning pathSegments replaces the whole path. Each list element becomes one
                // segment, so id 42 gives api/mobile/story-groups/42.
                pathSegments = listOf("api", "mobile", "story-groups", storyGroupId.toString())
            }
        }
        response.bodyConverted()
    }

    suspend fun getStudio(studioId: Int, include: String?): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                pathSegments = listOf("api", "mobile", "studios", studioId.toString())

                // Only null leaves the parameter out. An empty string still appends include with
                // an empty value.
                include?.let {
                    parameters.append("include", it)
                }
            }
        }
        response.bodyConverted()
    }

    /**
     * String filters such as instructorsIds and classTypes are sent as one value, exactly as
     * given. Any list must be joined by the caller.
     */
    suspend fun getStudioClasses(
        dateFrom: String?,
        dateTo: String?,
        cityId: Int,
        studioId: Int,
        perPage: Int,
        page: Int,
        booking: String?,
        instructorsIds: String?,
        showUnavailable: Int,
        classTypes: String?
    ): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                pathSegments = listOf("api", "mobile", "studios", "classes")

                dateFrom?.let {
                    parameters.append("dateFrom", it)
                }
                dateTo?.let {
                    parameters.append("dateTo", it)
                }
                // cityId, studioId, perPage and page are non-null and always sent, including 0.
                parameters.append("cityId", cityId.toString())
                parameters.append("studioId", studioId.toString())
                parameters.append("perPage", perPage.toString())
                parameters.append("page", page.toString())
                booking?.let {
                    parameters.append("booking", it)
                }
                instructorsIds?.let {
                    parameters.append("instructorsIds", it)
                }
                parameters.append("showUnavailable", showUnavailable.toString())
                classTypes?.let {
                    parameters.append("classTypes", it)
                }
            }
        }
        response.bodyConverted()
    }

    /**
     * Same idea as getStudioClasses, but on the classes-by-category path, with include and fields
     * added. itemsCount is always sent, after every other parameter.
     */
    suspend fun getStudioClassesByCategory(
        cityId: Int,
        studioId: Int,
        dateFrom: String?,
        dateTo: String?,
        perPage: Int,
        page: Int,
        include: String?,
        fields: String?,
        instructorsIds: String?,
        showUnavailable: Int,
        classTypes: String?,
        itemsCount: Int
    ): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                pathSegments = listOf("api", "mobile", "studios", "classes-by-category")

                parameters.append("cityId", cityId.toString())
                parameters.append("studioId", studioId.toString())
                dateFrom?.let {
                    parameters.append("dateFrom", it)
                }
                dateTo?.let {
                    parameters.append("dateTo", it)
                }
                parameters.append("perPage", perPage.toString())
                parameters.append("page", page.toString())
                include?.let {
                    parameters.append("include", it)
                }
                fields?.let {
                    parameters.append("fields", it)
                }
                instructorsIds?.let {
                    parameters.append("instructorsIds", it)
                }
                parameters.append("showUnavailable", showUnavailable.toString())
                classTypes?.let {
                    parameters.append("classTypes", it)
                }
                parameters.append("itemsCount", itemsCount.toString())
            }
        }
        response.bodyConverted()
    }

    suspend fun getStudioReviews(studioId: Int, page: Int, perPage: Int): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                // The studio id goes in the query here, not the path. The literal "reviews"
                // segment sits where getStudio puts the id.
                pathSegments = listOf("api", "mobile", "studios", "reviews")

                parameters.append("studioId", studioId.toString())
                parameters.append("page", page.toString())
                parameters.append("perPage", perPage.toString())
            }
        }
        response.bodyConverted()
    }

    /**
     * Only cityId and withTopFilters are required and always sent. Every other filter is omitted
     * when null.
     */
    suspend fun getStudios(
        cityId: Int,
        perPage: Int?,
        page: Int?,
        search: String?,
        searchFields: String?,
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
        studioIds: String?,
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
        withTopFilters: Int,
        fields: String?
    ): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                pathSegments = listOf("api", "mobile", "studios")

                // Query order follows the append order. append adds a value instead of replacing
                // one, so appending the same name twice would send duplicate keys. Each name here
                // is appended once.
                parameters.append("cityId", cityId.toString())
                perPage?.let {
                    parameters.append("perPage", it.toString())
                }
                page?.let {
                    parameters.append("page", it.toString())
                }
                search?.let {
                    parameters.append("search", it)
                }
                searchFields?.let {
                    parameters.append("searchFields", it)
                }
                classTypes?.let {
                    parameters.append("classTypes", it)
                }
                categoryIds?.let {
                    parameters.append("categoryIds", it)
                }
                metroStations?.let {
                    parameters.append("metroStations", it)
                }
                shower?.let {
                    parameters.append("shower", it.toString())
                }
                towel?.let {
                    parameters.append("towel", it.toString())
                }
                water?.let {
                    parameters.append("water", it.toString())
                }
                parking?.let {
                    parameters.append("parking", it.toString())
                }
                shoes?.let {
                    parameters.append("shoes", it.toString())
                }
                fourteens?.let {
                    parameters.append("fourteens", it.toString())
                }
                sixteens?.let {
                    parameters.append("sixteens", it.toString())
                }
                dogFriendly?.let {
                    parameters.append("dogFriendly", it.toString())
                }
                cafe?.let {
                    parameters.append("cafe", it.toString())
                }
                genderAvailability?.let {
                    parameters.append("genderAvailability", it)
                }
                studioIds?.let {
                    parameters.append("studioIds", it)
                }
                // A null flag drops the parameter entirely, while 0 sends "0". Callers who want
                // the server's default must pass null, not 0.
                isOnline?.let {
                    parameters.append("isOnline", it.toString())
                }
                isNew?.let {
                    parameters.append("isNew", it.toString())
                }
                isFavorite?.let {
                    parameters.append("isFavorite", it.toString())
                }
                isPremium?.let {
                    parameters.append("isPremium", it.toString())
                }
                isUltra?.let {
                    parameters.append("isUltra", it.toString())
                }
                isDiscount?.let {
                    parameters.append("isDiscount", it.toString())
                }
                sortBy?.let {
                    parameters.append("sortBy", it)
                }
                distance?.let {
                    parameters.append("distance", it.toString())
                }
                // Double.toString gives the plain decimal form for ordinary values, so 55.7558
                // becomes "55.7558". Very small magnitudes switch to exponent form, such as
                // "1.0E-4". lat and lng are appended independently, so one can be sent without the
                // other.
                lat?.let {
                    parameters.append("lat", it.toString())
                }
                lng?.let {
                    parameters.append("lng", it.toString())
                }
                include?.let {
                    parameters.append("include", it)
                }
                parameters.append("withTopFilters", withTopFilters.toString())
                fields?.let {
                    parameters.append("fields", it)
                }
            }
        }
        response.bodyConverted()
    }

    /**
     * Paging, cityId, withTopFilters and the yes/no flags are required. Dates, credit bounds,
     * amenity flags, location and text filters are optional and omitted when null.
     */
    suspend fun getStudiosByScheduleFilters(
        dateFrom: String?,
        dateTo: String?,
        cityId: Int,
        perPage: Int,
        page: Int,
        fields: String?,
        categoryIds: String?,
        classTypes: String?,
        metroStations: String?,
        studioIds: String?,
        search: String?,
        creditsFrom: Int?,
        creditsTo: Int?,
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
        online: Int,
        showUnavailable: Int,
        isDiscounted: Int,
        isNew: Int,
        isInFavorite: Int,
        isPremium: Int,
        isUltra: Int,
        distance: Int?,
        lat: Double?,
        lng: Double?,
        withTopFilters: Int,
        include: String?
    ): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                pathSegments = listOf("api", "mobile", "studios-by-schedule-filters")

                dateFrom?.let {
                    parameters.append("dateFrom", it)
                }
                dateTo?.let {
                    parameters.append("dateTo", it)
                }
                parameters.append("cityId", cityId.toString())
                parameters.append("perPage", perPage.toString())
                parameters.append("page", page.toString())
                fields?.let {
                    parameters.append("fields", it)
                }
                categoryIds?.let {
                    parameters.append("categoryIds", it)
                }
                classTypes?.let {
                    parameters.append("classTypes", it)
                }
                metroStations?.let {
                    parameters.append("metroStations", it)
                }
                studioIds?.let {
                    parameters.append("studioIds", it)
                }
                search?.let {
                    parameters.append("search", it)
                }
                // creditsFrom and creditsTo are appended separately, so either bound may be sent
                // alone.
                creditsFrom?.let {
                    parameters.append("creditsFrom", it.toString())
                }
                creditsTo?.let {
                    parameters.append("creditsTo", it.toString())
                }
                shower?.let {
                    parameters.append("shower", it.toString())
                }
                towel?.let {
                    parameters.append("towel", it.toString())
                }
                water?.let {
                    parameters.append("water", it.toString())
                }
                parking?.let {
                    parameters.append("parking", it.toString())
                }
                shoes?.let {
                    parameters.append("shoes", it.toString())
                }
                fourteens?.let {
                    parameters.append("fourteens", it.toString())
                }
                sixteens?.let {
                    parameters.append("sixteens", it.toString())
                }
                dogFriendly?.let {
                    parameters.append("dogFriendly", it.toString())
                }
                cafe?.let {
                    parameters.append("cafe", it.toString())
                }
                genderAvailability?.let {
                    parameters.append("genderAvailability", it)
                }
                // Unlike getStudios, these flags are non-null and always sent, so 0 reaches the
                // server as "0" instead of being left out. Their names also differ from getStudios
                // (online, isDiscounted, isInFavorite versus isOnline, isDiscount, isFavorite),
                // and each endpoint keeps its own spelling.
                parameters.append("online", online.toString())
                parameters.append("showUnavailable", showUnavailable.toString())
                parameters.append("isDiscounted", isDiscounted.toString())
                parameters.append("isNew", isNew.toString())
                parameters.append("isInFavorite", isInFavorite.toString())
                parameters.append("isPremium", isPremium.toString())
                parameters.append("isUltra", isUltra.toString())
                distance?.let {
                    parameters.append("distance", it.toString())
                }
                lat?.let {
                    parameters.append("lat", it.toString())
                }
                lng?.let {
                    parameters.append("lng", it.toString())
                }
                parameters.append("withTopFilters", withTopFilters.toString())
                include?.let {
                    parameters.append("include", it)
                }
            }
        }
        response.bodyConverted()
    }

}
