package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentInfoRequest
import ru.privafen.mobile.network.models.subscribes.PrivafenPlusData
import ru.privafen.mobile.network.models.subscribes.RecurentCardData

/**
 * Each method builds one request on the shared client and returns the response body through
 * bodyConverted.
 */
class RefereceBoookApi(
    private val httpClient: HttpClient,
) {

    // region booking api

    suspend fun getBooking(id: Long): String {
        // A fresh builder per call keeps the headers and parameters of one request out of the
        // next.
        val builder = HttpRequestBuilder()
        // Ktor passes the same URLBuilder as both this and it. The request builder goes along so
        // the helper can set more than the URL.
        builder.url { bookingUrl(id, builder, this, it) }
        builder.method = HttpMethod.Companion.b()

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    suspend fun getBookingAvailabilityWithClientBilling(token: String, scheduleId: Long): String {
        val builder = HttpRequestBuilder()
        // Only this booking call carries a bearer token. The other methods set no Authorization
        // header here.
        builder.header("Authorization", "Bearer $token")
        builder.url { bookingAvailabilityUrl(builder, scheduleId, this, it) }
        builder.method = HttpMethod.Companion.b()

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    suspend fun getBookingCreditOptions(scheduleId: Long, accountId: String): String {
        val builder = HttpRequestBuilder()
        builder.url { bookingCreditOptionsUrl(builder, scheduleId, accountId, this, it) }
        builder.method = HttpMethod.Companion.b()

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    // endregion

    // region achievements api

    suspend fun getAchievements(include: String? = null): String {
        val builder = HttpRequestBuilder()
        builder.url { achievementsUrl(builder, include, this, it) }
        builder.method = HttpMethod.Companion.b()

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    // endregion

    // region subscribe api

    suspend fun disableRecurrent(): Any {
        // The declared result type is Any, so callers get the converted body untyped and must cast
        // it themselves.
        val builder = HttpRequestBuilder()
        builder.url { disableRecurrentUrl(this, it) }
        builder.method = HttpMethod.Companion.e()

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    suspend fun enableRecurrent(serviceId: String, data: RecurentCardData): String {
        val builder = HttpRequestBuilder()
        builder.url { enableRecurrentUrl(serviceId, builder, data, this, it) }
        builder.method = HttpMethod.Companion.e()

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    // endregion

    // region additional payment api

    suspend fun getAdditionalPaymentInfo(request: AdditionalPaymentInfoRequest): String {
        val builder = HttpRequestBuilder()
        builder.url { additionalPaymentInfoUrl(builder, request, this, it) }
        builder.method = HttpMethod.Companion.e()

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    // endregion

    // region privafen plus api

    suspend fun enablePlus(data: PrivafenPlusData): String {
        val builder = HttpRequestBuilder()
        builder.url { enablePlusUrl(builder, data, this, it) }
        builder.method = HttpMethod.Companion.e()

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    // endregion
}
