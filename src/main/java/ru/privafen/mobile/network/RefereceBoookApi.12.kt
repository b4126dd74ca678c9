package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.takeFrom

// Suspend network calls that fetch reference data (bookmarks, cities, class types, countries
// and similar) and hand the response body back as a String.
class RefereceBoookApi(private val httpClient: HttpClient) {

    suspend fun getBookmarksList(
        cityId: Int,
        include: String,
        perPage: Int,
        isInBookmarks: Int
    ): String {
        val response = httpClient.get {
            url {
                // takeFrom has to run before the parameter calls, because it rebuilds the URL from
                // the constant and would drop any parameters added earlier.
                takeFrom(ServerConstants.REFERENCE_BOOKMARKS)

                parameter("filter[city_id]", cityId)
                parameter("include", include)
                parameter("per_page", perPage)
                // The bookmark filter is sent as an Int, not a Boolean.
                parameter("filter[is_in_bookmarks]", isInBookmarks)
            }
        }
        return response.bodyConverted()
    }

    suspend fun getCertificateDeliveryCost(
        address: String
    ): String {
        val response = httpClient.get {
            url {
                takeFrom(ServerConstants.SERTIFICATES_DELIVERY_COST)

                parameter("address", address)
            }
        }
        return response.bodyConverted()
    }


    suspend fun getChallenges(
        include: String
    ): String {
        val response = httpClient.get {
            url {
                takeFrom(ServerConstants.REFERENCE_CHALLENGES)

                parameter("include", include)
            }
        }
        return response.bodyConverted()
    }

    suspend fun getCities(
    ): String {
        val response = httpClient.get {
            url {
                takeFrom(ServerConstants.REFERENCE_CITIES)
            }
        }
        return response.bodyConverted()
    }

    suspend fun getClassItem(
        id: Long,
        include: String
    ): String {
        val response = httpClient.get {
            url {
                // The id is joined onto the base path as its own segment. For example, id 42
                // requests REFERENCE_CLASSES followed by "/42".
                takeFrom(ServerConstants.REFERENCE_CLASSES + "/" + id)

                parameter("include", include)
            }
        }
        return response.bodyConverted()
    }

    suspend fun getClassTypes(
        cityId: Int,
        children: String,
        categoryId: String,
        coursesOnly: Int?,
        studioId: Int?
    ): String {
        val response = httpClient.get {
            url {
                takeFrom(ServerConstants.REFERENCE_CLASS_TYPES)

                parameter("filter[city_id]", cityId)
                // The children argument goes out under the "include" key.
                parameter("include", children)
                parameter("filter[category_id]", categoryId)
                // Ktor's parameter() skips null values, so a null coursesOnly or studioId leaves
                // that filter out of the query entirely instead of sending an empty value.
                parameter("filter[is_course]", coursesOnly)
                parameter("filter[studio_id]", studioId)
            }
        }
        return response.bodyConverted()
    }

    suspend fun getClassTypesCollections(
        include: String,
        mode: String
    ): String {
        val response = httpClient.get {
            url {
                takeFrom(ServerConstants.REFERENCE_CLASS_TYPECOLLECTIONS)

                parameter("include", include)
                parameter("mode", mode)
            }
        }
        return response.bodyConverted()
    }

    suspend fun getClientBilling(
        token: String
    ): String {
        val response = httpClient.get {
            // This is the only call here that sends an Authorization header. The token is sent as
            // a Bearer credential.
            header("Authorization", "Bearer " + token)

            url {
                takeFrom(ServerConstants.CLIENT_BILLING)
            }
        }
        return response.bodyConverted()
    }

    suspend fun getCountries(): String {
        val response = httpClient.get {
            url {
                takeFrom(ServerConstants.REFERENCE_COUNTRIES)
            }
        }
        return response.bodyConverted()
    }
}
