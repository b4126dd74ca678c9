package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import ru.privafen.mobile.network.models.course.LessonPositionBody
import ru.privafen.mobile.network.models.onboarding.OnBoardingData
import ru.privafen.mobile.network.models.personal_filter.ParamReqSavePersonalFilter
import ru.privafen.mobile.network.models.sign_in.ResendCodeData

// This file shows part 21 of 24 of the class RefereceBoookApi. This part holds the suspend
// calls that send requests through the HTTP client and read the response bodies.
// Members used here, declared in other parts:
//   fun configureSaveLessonPosition(builder: HttpRequestBuilder, body: LessonPositionBody, urlBuilder: URLBuilder, url: URLBuilder): Unit
//   private suspend fun HttpResponse.bodyConverted(): String
//   fun configureSearchSuggestions(builder: HttpRequestBuilder, cityId: Int, term: String, include: String, urlBuilder: URLBuilder, url: URLBuilder): Unit
//   fun configureScheduleCanInvite(id: Long, urlBuilder: URLBuilder, url: URLBuilder): Unit
//   fun configureScheduleAddtoWaiting(id: Long, urlBuilder: URLBuilder, url: URLBuilder): Unit
//   fun configureResendRegisterCode(builder: HttpRequestBuilder, data: ResendCodeData, urlBuilder: URLBuilder, url: URLBuilder): Unit
//   fun configureSaveOnBoardingData(builder: HttpRequestBuilder, data: OnBoardingData, urlBuilder: URLBuilder, url: URLBuilder): Unit
//   fun configureScheduleRemoveFromWaiting(id: Long, urlBuilder: URLBuilder, url: URLBuilder): Unit
//   fun configureSavePersonalFilters(builder: HttpRequestBuilder, filter: ParamReqSavePersonalFilter, urlBuilder: URLBuilder, url: URLBuilder): Unit
public class RefereceBoookApi(private val httpClient: HttpClient) {

    /**
     * Sends the request built below and returns the response body as the text read by
     * bodyConverted. The method and URL are set on the builder before httpClient.request runs.
     */
    public suspend fun resendRegisterCode(
        data: ResendCodeData,
    ): String {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Companion.e()

                url {
                    // In Ktor's url block the receiver and the lambda argument are the same
                    // URLBuilder, so both URL parameters get one object. this@apply is passed so
                    // the configure call can also set the request body or headers.
                    configureResendRegisterCode(this@apply, data, this, it)
                }
            }
        )

        // Reading the body suspends until the response content has been received.
        val body: String = httpResponse.bodyConverted()
        return body
    }

    public suspend fun saveLessonPosition(lessonPosition: LessonPositionBody): Any {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Companion.e()

                url {
                    configureSaveLessonPosition(this@apply, lessonPosition, this, it)
                }
            }
        )

        // The variable is typed Any, but the value stored is the String returned by bodyConverted.
        val body: Any = httpResponse.bodyConverted()
        return body
    }

    public suspend fun saveOnBoardingData(data: OnBoardingData): Any {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Companion.e()

                url {
                    configureSaveOnBoardingData(this@apply, data, this, it)
                }
            }
        )

        val body: Any = httpResponse.bodyConverted()
        return body
    }

    public suspend fun savePersonalFilters(data: ParamReqSavePersonalFilter): Any {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Companion.e()

                url {
                    configureSavePersonalFilters(this@apply, data, this, it)
                }
            }
        )

        val body: Any = httpResponse.bodyConverted()
        return body
    }

    public suspend fun scheduleAddtoWaiting(id: Long): Any {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Companion.e()

                url {
                    // Only the id and the URL builder are passed, so this call can shape the URL
                    // but has no access to the request body or headers.
                    configureScheduleAddtoWaiting(id, this, it)
                }
            }
        )

        val body: Any = httpResponse.bodyConverted()
        return body
    }

    public suspend fun scheduleCanInvite(id: Long): String {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Companion.b()

                url {
                    configureScheduleCanInvite(id, this, it)
                }
            }
        )

        val body: String = httpResponse.bodyConverted()
        return body
    }

    public suspend fun scheduleRemoveFromWaiting(id: Long): Any {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Companion.a()

                url {
                    configureScheduleRemoveFromWaiting(id, this, it)
                }
            }
        )

        val body: Any = httpResponse.bodyConverted()
        return body
    }

    public suspend fun searchSuggestions(
        cityId: Int,
        term: String,
        include: String,
    ): String {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Companion.b()

                url {
                    // cityId, term and include are handed on as given. Nothing here checks for an
                    // empty term or include.
                    configureSearchSuggestions(this@apply, cityId, term, include, this, it)
                }
            }
        )

        val body: String = httpResponse.bodyConverted()
        return body
    }
}
