package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.path

// Suspend calls that fetch reference data from the API; each builds a GET request
// and converts the response body to a string.
class RefereceBoookApi(
    private val httpClient: HttpClient
) {

    /**
     * The address goes into the query string, where it is URL-encoded, not into the path.
     */
    suspend fun getGeoSuggest(address: String): String {
        return httpClient.get {
            url {
                path("geo", "suggest")
                parameter("address", address)
            }
        }.bodyConverted()
    }

    suspend fun getGeoByCoords(lat: Double, lng: Double): String {
        return httpClient.get {
            url {
                path("geo", "suggest", "by-coords")
                // Coordinates are sent as query text; for example, lat 55.75 and lng 37.61 give
                // lat=55.75&lng=37.61.
                parameter("lat", lat)
                parameter("lng", lng)
            }
        }.bodyConverted()
    }

    suspend fun getGeoPoints(id: Int): String {
        return httpClient.get {
            url {
                path("geo", "points")
                // The argument is sent under the city key.
                parameter("city", id)
            }
        }.bodyConverted()
    }

    suspend fun getCourses(
        include: String,
        page: Int,
        classTypeIds: String?,
        favorite: Int?,
        creditsRange: List<Int>?,
        intensity: String?,
        difficulty: String?,
        title: String?,
        perPage: Int,
        withTopFilters: Int,
        withPersonalFilters: Int
    ): String {
        return httpClient.get {
            url {
                path("courses")
                parameter("include", include)
                parameter("page", page)
                // Each optional filter is added only when non-null, so a null leaves the key out
                // of the query entirely instead of sending it empty.
                classTypeIds?.let { parameter("class_type_ids", it) }
                favorite?.let { parameter("favorite", it) }
                creditsRange?.let { parameter("credits", creditsRange) }
                intensity?.let { parameter("intensity", intensity) }
                difficulty?.let { parameter("difficulty", difficulty) }
                title?.let { parameter("title", title) }
                // These three keys are always sent, whatever the optional filters hold.
                parameter("per_page", perPage)
                parameter("with_top_filters", withTopFilters)
                parameter("with_personal_filters", withPersonalFilters)
            }
        }.bodyConverted()
    }

    suspend fun getCourse(id: Int, include: String): String {
        return httpClient.get {
            url {
                // The id becomes its own path segment; for example, 42 gives courses/42.
                path("courses", id.toString())
                parameter("include", include)
            }
        }.bodyConverted()
    }

    suspend fun getCredits(cityId: Int): String {
        return httpClient.get {
            url {
                path("credits")
                parameter("city", cityId)
            }
        }.bodyConverted()
    }

    suspend fun getCreditsHistory(perPage: Int): String {
        return httpClient.get {
            url {
                path("credits", "history")
                parameter("per_page", perPage)
            }
        }.bodyConverted()
    }

    /**
     * All six arguments are always sent as query parameters; unlike getCourses, none can be left
     * out.
     */
    suspend fun getEventClasses(
        cityId: Int,
        studioId: Int,
        perPage: Int,
        page: Int,
        booking: String,
        showUnavailable: Int
    ): String {
        return httpClient.get {
            url {
                path("classes")
                parameter("city", cityId)
                parameter("studio", studioId)
                parameter("per_page", perPage)
                parameter("page", page)
                parameter("booking", booking)
                parameter("show_unavailable", showUnavailable)
            }
        }.bodyConverted()
    }

    suspend fun getFeatures(): String {
        return httpClient.get {
            url {
                path("features")
            }
        }.bodyConverted()
    }
}
