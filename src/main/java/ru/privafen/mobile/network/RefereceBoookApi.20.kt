package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.delete
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import ru.privafen.mobile.network.models.concierge.PayConciergeData
import ru.privafen.mobile.network.models.my_addresses.MyAddressesRequest
import ru.privafen.mobile.network.models.payment.CoursePayment
import ru.privafen.mobile.network.models.subscribes.SubscriptionData

class RefereceBoookApi {

    /**
     * One client per instance, so every request here shares its JSON settings. Bodies passed to
     * setBody are serialized to JSON through this plugin.
     */
    private val httpClient = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // Fields the server adds that the models lack are skipped, so decoding does not
                // fail on them.
                ignoreUnknownKeys = true
                isLenient = true
                // Properties left at their default value are still written into request bodies.
                encodeDefaults = true
                // Null properties are left out of outgoing JSON, and nullable fields missing from
                // a response decode as null.
                explicitNulls = false // Игнорировать null значения
            })
        }
    }

    suspend fun removePersonalFilters(ids: String): Any {
        val response: HttpResponse = httpClient.delete {
            url {
                takeFrom("https://api.service.example/backend/api/mobile/filters")
                // All ids go in one query value, so the caller must join them beforehand.
                parameter(key = "ids",
                    value = ids)
                // The token is read on every call, so the current session token is the one sent.
                header("x-token", SessionCache.getToken())
            }
        }
        return response.bodyConverted()
    }

    suspend fun payConcierge(data: PayConciergeData): Any {
        val response: HttpResponse = httpClient.post {
            url {
                takeFrom("https://api.service.example/backend/api/mobile/concierge-payment")
                contentType(ContentType.Application.Json)
                setBody(data)
                header("x-token", SessionCache.getToken())
            }
        }
        return response.bodyConverted()
    }

    suspend fun removeMyAddresses(id: Int): Any {
        val response: HttpResponse = httpClient.delete {
            url {
                takeFrom("https://api.service.example/backend/api/mobile/delivery-addresses")
                parameters.append("id", "$id")
            }
        }
        return response.bodyConverted()
    }

    suspend fun payForCourse(paymentData: CoursePayment): Any {
        val response: HttpResponse = httpClient.post {
            url {
                takeFrom("https://api.service.example/backend/api/mobile/payment")
                contentType(ContentType.Application.Json)
                setBody(paymentData)
                header("x-token", SessionCache.getToken())
            }
        }
        return response.bodyConverted()
    }

    /**
     * Отправляет форму 3-D Secure (PaReq, MD, TermUrl) на адрес ACS.
     */
    suspend fun proceed3dsPayment(url: String, paReq: String, acsUrl: String, transactionId: Long): String {
        val response: HttpResponse = httpClient.post {
            url {
                // The form goes to acsUrl. The url argument becomes TermUrl and is not the request
                // target.
                takeFrom(acsUrl)
                setBody(FormDataContent(Parameters.build {
                    append("PaReq", paReq)
                    // The decimal id is left-padded with zeros to ten characters, e.g. 4821
                    // becomes "0000004821". padStart never truncates, so longer ids go out whole.
                    append("md", transactionId.toString().padStart(10, '0'))
                    append("TermUrl", url)
                }))
            }
        }
        return response.bodyConverted()
    }

    suspend fun bookCourse(id: Int): CourseSlotBookingResponse {
        // The same path with GET returns booking data. Here the id travels as a query parameter,
        // and no body is set.
        val response: HttpResponse = httpClient.post(path = "https://api.service.example/backend/api/mobile/booking") {
            contentType(ContentType.Application.Json)
            parameter(key = "id",
                value = "$id")
            header("x-token", SessionCache.getToken())
        }
        println(response.bodyAsText())
        // This throws if the response does not decode to CourseSlotBookingResponse.
        return response.body<CourseSlotBookingResponse>()
    }

    suspend fun removeBooking(bookingId: Long): Any {
        val response: HttpResponse = httpClient.delete {
            url {
                // Unlike the other removals, the id goes in the path rather than the query.
                takeFrom("https://api.service.example/backend/api/mobile/booking/$bookingId")
            }
        }
        return response.bodyConverted()
    }

    suspend fun removeFromFavorites(studioId: Int): String {
        val response: HttpResponse = httpClient.delete {
            url {
                takeFrom("https://api.service.example/backend/api/mobile/favorites")
                parameters.append("id", "$studioId")
            }
        }
        return response.bodyConverted()
    }

    suspend fun getBookingData(courseId: Int): CourseSlotBookingData {
        val response: HttpResponse = httpClient.get(path = "https://api.service.example/backend/api/mobile/booking") {
            parameter(key = "id",
                value = courseId)
            header("x-token", SessionCache.getToken())
        }
        return response.body<CourseSlotBookingData>()
    }



    /**
     * отсылается айди группового кастом курса о конкретном времени начала и конца
     */
    suspend fun getDataForSubscriptionPayment(subscriptionData: SubscriptionData): PaySubscriptionResponse {

        val response: HttpResponse = httpClient.post(path = "https://api.service.example/backend/api/mobile/subscription-payment") {
            contentType(ContentType.Application.Json)
            setBody(subscriptionData)
            header("x-token", SessionCache.getToken())
        }
        println(response.bodyAsText())
        return response.body<PaySubscriptionResponse>()
    }

    suspend fun refillCredits(data: SubscriptionData): String {
        val response: HttpResponse = httpClient.post {
            url {
                takeFrom("https://api.service.example/backend/api/mobile/refill")
                contentType(ContentType.Application.Json)
                setBody(data)
                header("x-token", SessionCache.getToken())
            }
        }
        return response.bodyConverted()
    }

    suspend fun getActionWithToken(token: String): PaymentActionResponse {
        val response: HttpResponse = httpClient.get(path = "https://api.service.example/backend/api/mobile/payForm") {
            // This request sends no x-token, so the payment token alone identifies the form.
            parameter(key = "token",
                value = token)
        }
        println(response.bodyAsText())
        return response.body<PaymentActionResponse>()
    }

    suspend fun getAddressSuggestions(query: String): String {
        val response: HttpResponse = httpClient.get(path = "https://api.service.example/backend/api/public/suggest/address?query=$query") {}
        // The raw response text is returned without decoding, so parsing is left to the caller.
        return response.bodyAsText()
    }

    suspend fun myAddressNew(data: MyAddressesRequest): Any {

        val response: HttpResponse = httpClient.post {
            url {
                takeFrom("https://api.service.example/backend/api/mobile/delivery-addresses")
                contentType(ContentType.Application.Json)
                setBody(data)
                header("x-token", SessionCache.getToken())
            }
        }
        return response.bodyConverted()
    }
}
