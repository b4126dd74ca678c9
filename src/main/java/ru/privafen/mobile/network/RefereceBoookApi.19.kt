package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import ru.privafen.mobile.network.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.models.my_addresses.MyAddressesRequest
import ru.privafen.mobile.network.models.subscribes.MovePaymentParamReq

// Suspending HTTP calls for studios, trainers, users, support, gifts and payments.
class RefereceBoookApi(
    private val httpClient: HttpClient,
    private val httpClientIdService: HttpClient
) {
    suspend fun getTrainerReviews(
        instructorIds: String,
        studioId: Int,
        page: Int,
        perPage: Int
    ) = httpClient.get {
        url {
            // Each appendPathSegments call adds one segment after the client's base path, in call
            // order. This request's path ends in references/trainer-with-gym-reviews.
            appendPathSegments("references")
            appendPathSegments("trainer-with-gym-reviews")
            // instructor_ids passes the caller's string unchanged. studio_ids gets a single Int,
            // and "count" carries the page size.
            parameter("instructor_ids", instructorIds)
            parameter("studio_ids", studioId)
            parameter("page", page)
            parameter("count", perPage)
        }
    }.bodyConverted()

    suspend fun getStudiosCountByFilter(
        cityId: Int,
        classTypes: String,
        categoryIds: String,
        genderAvailability: String,
        perPage: Int
    ) = httpClient.get {
        url {
            appendPathSegments("services")
            appendPathSegments("marketplace")
            appendPathSegments("accounts")
            appendPathSegments("studio")
            appendPathSegments("filter-count")
            parameter("city_id", cityId)
            parameter("class_type", classTypes)
            parameter("category_ids", categoryIds)
            parameter("gender_availability", genderAvailability)
            // The page size goes into "count" here too, even though this request asks for a
            // filtered count.
            parameter("count", perPage)
        }
    }.bodyConverted()

    suspend fun getStudiosListInfo(
        cityId: Int,
        perPage: Int,
        page: Int,
        fields: String,
        sort: String
    ) = httpClient.get {
        url {
            appendPathSegments("services")
            appendPathSegments("marketplace")
            appendPathSegments("accounts")
            appendPathSegments("references")
            appendPathSegments("studio-with-class-count")
            parameter("city_id", cityId)
            parameter("count", perPage)
            parameter("page", page)
            parameter("fields", fields)
            parameter("sort", sort)
        }
    }.bodyConverted()

    suspend fun getUser(include: String) = httpClient.get {
        url {
            appendPathSegments("user_profiles")
            appendPathSegments("references")
            appendPathSegments("users")
            parameter("include", include)
        }
    }.bodyConverted()

    suspend fun makeGiftPayment(
        data: GiftSubscriptionData
    ) = httpClient.put {
        url {
            appendPathSegments("subscriptions_and_payments")
            appendPathSegments("subscriptions")
            appendPathSegments("buy-gift")
            // contentType and setBody sit inside url { }, but they act on the enclosing request
            // builder, which stays in scope. They do not act on the URL.
            contentType(ContentType.Application.Json)
            setBody(data)
        }
    }.bodyConverted()

    suspend fun getSupportInfo() =
        httpClient.get {
            url {
                appendPathSegments("clients")
                appendPathSegments("references")
                appendPathSegments("faq")
            }
        }.bodyConverted()

    suspend fun movePayment(
        data: MovePaymentParamReq
    ): Any = httpClient.put {
        url {
            appendPathSegments("services")
            appendPathSegments("studios_and_bookings")
            appendPathSegments("filials")
            appendPathSegments("change-filial")
            contentType(ContentType.Application.Json)
            setBody(data)
        }
    }.bodyConverted()

    suspend fun myAddressChange(
        id: Int,
        data: MyAddressesRequest
    ): Any = httpClient.put {
        url {
            appendPathSegments("user_profiles")
            appendPathSegments("users")
            appendPathSegments("edit-me-addresses")
            // The id becomes the last path segment. For example, 42 gives
            // .../edit-me-addresses/42.
            appendPathSegments("$id")
            contentType(ContentType.Application.Json)
            setBody(data)
        }
    }.bodyConverted()

    suspend fun logoutId() =
        httpClientIdService.get {
            url {
                appendPathSegments("logout")
            }
        }.bodyConverted()
}
