package ru.privafen.mobile.network

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.path
import kotlinx.serialization.json.JsonObject
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentInfoRequest
import ru.privafen.mobile.network.models.book.BookData
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorParam
import ru.privafen.mobile.network.models.payment.AddNewCardData
import ru.privafen.mobile.network.models.payment.SchedulePayment
import ru.privafen.mobile.network.models.sign_up.SocialRegisterDataNew
import ru.privafen.mobile.network.models.subscribes.ChangeCardData
import ru.privafen.mobile.network.models.subscribes.PrivafenPlusData
import ru.privafen.mobile.network.models.subscribes.RecurentCardData
import ru.privafen.mobile.network.models.subscribes.SubscriptionData
import ru.privafen.mobile.network.models.user.Privacy

/**
 * Holds the request-building helpers used to fill in the URL, body and query of each API call.
 */
class RefereceBoookApi {

    // Reads the body as JSON and converts it; falls back to the raw text if that fails.
    private suspend fun HttpResponse.bodyConverted(): String {
        // Any exception, whether from parsing or from NetworkApiJsonConverter, is caught, so a
        // converter failure also yields the unconverted body instead of an error.
        return try {
            // Only a JSON object parses here; an array, a bare value or non-JSON text throws and
            // drops to the raw-text branch, so callers get a String either way and cannot tell
            // which path produced it.
            val body = body<JsonObject>()
            NetworkApiJsonConverter.convert(body)
        } catch (e: Exception) {
            return body<String>()
        }
    }

    /**
     * Each helper fills the path of urlBuilder and, where needed, the body, content type or query
     * of builder; the base URL is left to the caller.
     */
    companion object {

        private fun disablePlusLambda(
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("payments/disable-plus")
        }

        private fun disableRecurrentLambda(
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("payments/disable-recurrent")
        }

        private fun enablePlusLambda(
            builder: HttpRequestBuilder,
            data: PrivafenPlusData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("payments/enable-plus")

            // The body is a model object, so the JSON content type is set with it to tell the
            // client how to serialize it.
            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun enableRecurrentLambda(
            id: String?,
            builder: HttpRequestBuilder,
            data: RecurentCardData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // A null id is interpolated as the text "null", giving
            // "payments/enable-recurrent/null" instead of failing.
            urlBuilder.path("payments/enable-recurrent/${id}")

            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun changeCardLambda(
            builder: HttpRequestBuilder,
            data: ChangeCardData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("payments/change-card")

            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun changePlusCardLambda(
            builder: HttpRequestBuilder,
            data: ChangeCardData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("payments/change-plus-card")

            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun chargeRecurrentLambda(
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("payments/charge-recurrent")
        }

        private fun checkPaymentTransactionLambda(
            id: Long,
            issuerId: String?,
            builder: HttpRequestBuilder,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // The numeric id goes straight into the path, e.g. 9001 gives
            // "payments/check-transaction/9001".
            urlBuilder.path("payments/check-transaction/${id}")

            // The issuer-id query parameter is added only when a value is given; with null the URL
            // carries just the transaction id.
            issuerId?.let {
                builder.parameter(key = "issuer-id", value = issuerId)
            }
        }

        private fun createPaymentLambda(
            builder: HttpRequestBuilder,
            data: SubscriptionData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("payments/pay-for-service")

            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun createSchedulePaymentLambda(
            builder: HttpRequestBuilder,
            payment: SchedulePayment?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("payments/pay-for-schedule")

            builder.setBody(payment)
            builder.contentType(ContentType.Application.Json)
        }

        private fun deactivateAccountLambda(
            builder: HttpRequestBuilder,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("account/deactivate")

            builder.contentType(ContentType.Application.Json)
        }

        private fun deeplinkGeneratorLambda(
            builder: HttpRequestBuilder,
            param: DeeplinkGeneratorParam?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("app/deeplink-generator")

            builder.setBody(param)
            builder.contentType(ContentType.Application.Json)
        }

        private fun deleteLinkedCardLambda(
            builder: HttpRequestBuilder,
            id: Int,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("payments/remove-card")
            // The card id travels as a query parameter ("?id=7"), not as a path segment as in the
            // other id-based calls.
            builder.parameter(key = "id", value = id)
        }

        private fun addCardToServerLambda(
            builder: HttpRequestBuilder,
            data: AddNewCardData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("payments/add-card")

            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun addToFavoritesLambda(
            studioId: Int,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // The studio id becomes the last path segment, e.g. 42 gives "studios/favorites/42".
            urlBuilder.path("studios/favorites/${studioId}")
        }

        private fun bookClassLambda(
            builder: HttpRequestBuilder,
            data: BookData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("bookings")

            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun bookClassValidateLambda(
            builder: HttpRequestBuilder,
            data: BookData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("bookings/validate")

            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun bookingCreateInviteLambda(
            id: Long,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // Same path as bookingDeleteInviteLambda; nothing here sets the method, so only the
            // caller's request tells create and delete apart.
            urlBuilder.path("bookings/invite/${id}")
        }

        private fun bookingDeleteInviteLambda(
            id: Long,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("bookings/invite/${id}")
        }

        private fun bookingHandleInviteLambda(
            inviteId: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // A null inviteId becomes the literal segment "null" in the path.
            urlBuilder.path("bookings/handle-invite/${inviteId}")
        }

        private fun bookingIncomingInviteConfirmLambda(
            inviteId: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // Same path as bookingIncomingInviteRejectLambda; confirm and reject are told apart
            // only by how the caller sends the request.
            urlBuilder.path("bookings/incoming-invite/${inviteId}")
        }

        private fun bookingIncomingInviteRejectLambda(
            inviteId: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("bookings/incoming-invite/${inviteId}")
        }

        private fun changeCourseFavoriteLambda(
            builder: HttpRequestBuilder,
            id: Int,
            search: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            urlBuilder.path("courses/toggle-favorite")
            builder.parameter(key = "id", value = id)
            // Ktor's parameter() skips a null value, so with no search term only "id" is sent.
            builder.parameter(key = "search", value = search)
        }

        // Static entry points to the URL blocks of the requests.
        @JvmStatic
        fun madeSignUpId(
            builder: HttpRequestBuilder,
            srdn: SocialRegisterDataNew?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = signUpIdLambda(builder, srdn, urlBuilder, it)

        @JvmStatic
        fun madeCertificateDeliveryCost(
            builder: HttpRequestBuilder,
            value: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getCertificateDeliveryCostLambda(builder, value, urlBuilder, it)

        @JvmStatic
        fun madeSendPhoneCode(
            builder: HttpRequestBuilder,
            value: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = sendPhoneCodeLambda(builder, value, urlBuilder, it)

        @JvmStatic
        fun madeAdditionalPaymentInfo(
            builder: HttpRequestBuilder,
            request: AdditionalPaymentInfoRequest?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getAdditionalPaymentInfoLambda(builder, request, urlBuilder, it)

        @JvmStatic
        fun madeRemoveBooking(
            id: Long,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = removeBookingLambda(id, urlBuilder, it)

        @JvmStatic
        fun madeBooking(
            id: Long,
            builder: HttpRequestBuilder,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getBookingLambda(id, builder, urlBuilder, it)

        @JvmStatic
        fun madeUser(
            builder: HttpRequestBuilder,
            value: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getUserLambda(builder, value, urlBuilder, it)

        @JvmStatic
        fun madeCreatePayment(
            builder: HttpRequestBuilder,
            data: SubscriptionData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = createPaymentLambda(builder, data, urlBuilder, it)

        @JvmStatic
        fun madeHomeStories(
            builder: HttpRequestBuilder,
            number: Int,
            value: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getHomeStoriesLambda(builder, number, value, urlBuilder, it)

        /**
         * firstValue and secondValue share a type, so keep their order identical to the lambda's
         * signature.
         */
        @JvmStatic
        fun madeSearchSuggestions(
            builder: HttpRequestBuilder,
            number: Int,
            firstValue: String?,
            secondValue: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = searchSuggestionsLambda(builder, number, firstValue, secondValue, urlBuilder, it)

        @JvmStatic
        fun madeDeleteLinkedCard(
            builder: HttpRequestBuilder,
            id: Int,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = deleteLinkedCardLambda(builder, id, urlBuilder, it)

        @JvmStatic
        fun madeScheduleCanInvite(
            id: Long,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = scheduleCanInviteLambda(id, urlBuilder, it)

        /**
         * Arguments are forwarded strictly by position, and several share a type (three Ints,
         * seven Strings), so a swap in either list still compiles but sends values under the wrong
         * parameters.
         */
        @JvmStatic
        fun madeSchedulesByClass(
            id: Long,
            builder: HttpRequestBuilder,
            firstNumber: Int,
            secondNumber: Int,
            firstValue: String?,
            secondValue: String?,
            thirdValue: String?,
            fourthValue: String?,
            fifthValue: String?,
            thirdNumber: Int,
            sixthValue: String?,
            seventhValue: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getSchedulesByClassLambda(
            id,
            builder,
            firstNumber,
            secondNumber,
            firstValue,
            secondValue,
            thirdValue,
            fourthValue,
            fifthValue,
            thirdNumber,
            sixthValue,
            seventhValue,
            urlBuilder,
            it
        )

        @JvmStatic
        fun madeNextBookings(
            builder: HttpRequestBuilder,
            value: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getNextBookingsLambda(builder, value, urlBuilder, it)

        @JvmStatic
        fun madeUpdateUserPrivacy(
            builder: HttpRequestBuilder,
            privacy: Privacy?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = updateUserPrivacyLambda(builder, privacy, urlBuilder, it)

        @JvmStatic
        fun madeBookingAvailabilityWithClientBilling(
            builder: HttpRequestBuilder,
            id: Long,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getBookingAvailabilityWithClientBillingLambda(builder, id, urlBuilder, it)

        /**
         * The three Ints are forwarded in the same order they arrive; reordering them here would
         * compile and silently mix the values up.
         */
        @JvmStatic
        fun madeBookmarksList(
            builder: HttpRequestBuilder,
            value: String?,
            firstNumber: Int,
            secondNumber: Int,
            thirdNumber: Int,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getBookmarksListLambda(builder, value, firstNumber, secondNumber, thirdNumber, urlBuilder, it)

        @JvmStatic
        fun madeClassTypesCollections(
            builder: HttpRequestBuilder,
            firstValue: String?,
            secondValue: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getClassTypesCollectionsLambda(builder, firstValue, secondValue, urlBuilder, it)
    }
}
