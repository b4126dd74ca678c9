package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.path
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorParam
import ru.privafen.mobile.network.models.payment.SchedulePayment
import ru.privafen.mobile.network.models.subscribes.ChangeCardData
import ru.privafen.mobile.network.models.subscribes.SubscriptionData

/**
 * Wraps payment, account and deeplink endpoints. Each call builds one request on the shared client
 * and returns the converted response body.
 */
class RefereceBoookApi(
    private val httpClient: HttpClient
) {

        suspend fun changePlusCard(data: ChangeCardData): Any =
            httpClient.request {
                url {
                    path("v1/payments/plus-subscribe/change-card")
                    // setBody is not a URLBuilder member, so it resolves to the enclosing request
                    // builder and the data goes in the request body, not the URL.
                    setBody(data)
                }
                // Setting the method after the url block is fine, since both only fill the builder
                // before the request is sent.
                method = HttpMethod.Post
            }.bodyConverted()

        suspend fun chargeRecurrent(): Any =
            httpClient.request {
                url {
                    path("v1/payments/plus-subscribe/recurrent-charge")
                }
                method = HttpMethod.Post
            }.bodyConverted()

        suspend fun checkPaymentTransaction(transactionId: Long, issuerId: String): String =
            httpClient.request {
                url {
                    path("v1/payments/sberbank/check-payment")
                    // The transaction id goes out under the name order_id. Both values go in the
                    // query string of this GET.
                    parameter("order_id", transactionId)
                    parameter("issuer_id", issuerId)
                }
                method = HttpMethod.Get
            }.bodyConverted()

        suspend fun createPayment(data: SubscriptionData): String =
            httpClient.request {
                url {
                    path("v1/payments/sberbank/create-payment")
                    setBody(data)
                }
                method = HttpMethod.Post
            }.bodyConverted()


        suspend fun createSchedulePayment(data: SchedulePayment): String =
            httpClient.request {
                url {
                    path("v1/payments/sberbank/create-schedule-payment")
                    setBody(data)
                }
                method = HttpMethod.Post
            }.bodyConverted()

        suspend fun deactivateAccount(): Any =
            httpClient.request {
                url {
                    // Deactivation is a POST with no body to the current user's path.
                    path("v1/system/users/me")
                }
                method = HttpMethod.Post
            }.bodyConverted()

        suspend fun deeplinkGenerator(param: DeeplinkGeneratorParam): String =
            httpClient.request {
                url {
                    path("v1/deeplink/generate")
                    setBody(param)
                }
                method = HttpMethod.Post
            }.bodyConverted()

        suspend fun deleteLinkedCard(id: Int): String =
            httpClient.request {
                url {
                    // The card id is a path segment here, not a query parameter.
                    path("v1/payments/sberbank/linked-cards/$id")
                }
                method = HttpMethod.Post
            }.bodyConverted()

        suspend fun disablePlus(): Any =
            httpClient.request {
                url {
                    path("v1/payments/plus-subscribe/renew-termination")
                }
                method = HttpMethod.Post
            }.bodyConverted()
}
