package ru.privafen.mobile.network

import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.content.NullBody
import io.ktor.http.path
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import ru.privafen.mobile.network.models.ScheduleSort
import ru.privafen.mobile.network.models.concierge.PayConciergeData
import ru.privafen.mobile.network.models.course.LessonPositionBody
import ru.privafen.mobile.network.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.models.my_addresses.MyAddressesRequest
import ru.privafen.mobile.network.models.payment.CoursePayment
import ru.privafen.mobile.network.models.sign_in.ResendCodeData
import ru.privafen.mobile.network.models.subscribes.PrivafenPlusData
import ru.privafen.mobile.network.models.subscribes.MovePaymentParamReq
import ru.privafen.mobile.network.models.subscribes.SubscriptionData
import ru.privafen.mobile.network.models.subscribes.SwitchSubBody
import ru.privafen.mobile.network.models.user.User

// Request-building helpers and the lambda bridges that set URL paths, query parameters and bodies
// for account, payment, booking and course endpoints.
@OptIn(ExperimentalStdlibApi::class, InternalAPI::class)
object RefereceBoookApi {

    /**
     * The path is fixed. The include value is added to the query string.
     */
    private fun getUserLambda(builder: HttpRequestBuilder, value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("account/me")
        builder.parameter("include", value)
        return Unit
    }

    /**
     * The call wrappers are the public entry points. Each one forwards its arguments unchanged, in
     * the same order, to a private builder.
     */
    fun callGetStudiosListInfoLambda(builder: HttpRequestBuilder, page: Int, pageSize: Int, offset: Int, query: String, sort: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getStudiosListInfoLambda(builder, page, pageSize, offset, query, sort, urlBuilder, it)
    }

    fun callGetCitiesLambda(urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getCitiesLambda(urlBuilder, it)
    }

    fun callSignInMtsLambda(builder: HttpRequestBuilder, login: String, password: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return signInMtsLambda(builder, login, password, urlBuilder, it)
    }

    /**
     * Several parameters share a type, so swapping two of them in this forward would still compile
     * but would put values into the wrong fields.
     */
    fun callGetStudioClassesLambda(builder: HttpRequestBuilder, from: String, to: String, firstNumber: Int, secondNumber: Int, thirdNumber: Int, fourthNumber: Int, firstText: String, secondText: String, fifthNumber: Int, thirdText: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getStudioClassesLambda(builder, from, to, firstNumber, secondNumber, thirdNumber, fourthNumber, firstText, secondText, fifthNumber, thirdText, urlBuilder, it)
    }

    /**
     * req may be null. The builder then still sends a JSON request with NullBody as the body.
     */
    fun callMovePaymentLambda(builder: HttpRequestBuilder, req: MovePaymentParamReq?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return movePaymentLambda(builder, req, urlBuilder, it)
    }

    fun callGetChallengesLambda(builder: HttpRequestBuilder, value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getChallengesLambda(builder, value, urlBuilder, it)
    }

    fun callScheduleAddtoWaitingLambda(id: Long, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return scheduleAddtoWaitingLambda(id, urlBuilder, it)
    }

    fun callGetOnBoardingGenderLambda(urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getOnBoardingGenderLambda(urlBuilder, it)
    }

    fun callGetPersonalFiltersLambda(builder: HttpRequestBuilder, first: String, second: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getPersonalFiltersLambda(builder, first, second, urlBuilder, it)
    }

    fun callGetGeoPointsLambda(count: Int, builder: HttpRequestBuilder, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getGeoPointsLambda(count, builder, urlBuilder, it)
    }

    fun callGetServicesInfoLambda(urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getServicesInfoLambda(urlBuilder, it)
    }

    fun callBookingDeleteInviteLambda(id: Long, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return bookingDeleteInviteLambda(id, urlBuilder, it)
    }

    /**
     * request may be null. The builder then still sends a JSON request with NullBody as the body.
     */
    fun callMyAddressChangeLambda(id: Int, builder: HttpRequestBuilder, request: MyAddressesRequest?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return myAddressChangeLambda(id, builder, request, urlBuilder, it)
    }

    /**
     * ids is star-projected and passed through as is. Its element type is left to
     * getCoursesLambda.
     */
    fun callGetCoursesLambda(builder: HttpRequestBuilder, value: String, page: Int, query: String, cityId: Int?, ids: List<*>, firstText: String, secondText: String, thirdText: String, firstNumber: Int, secondNumber: Int, thirdNumber: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getCoursesLambda(builder, value, page, query, cityId, ids, firstText, secondText, thirdText, firstNumber, secondNumber, thirdNumber, urlBuilder, it)
    }

    fun callGetStudioReviewsLambda(builder: HttpRequestBuilder, studioId: Int, page: Int, pageSize: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getStudioReviewsLambda(builder, studioId, page, pageSize, urlBuilder, it)
    }

    /**
     * This only sets the path. No body or parameters are added.
     */
    private fun logoutIdLambda(urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("logout")
        return Unit
    }

    fun callEnablePlusLambda(builder: HttpRequestBuilder, data: PrivafenPlusData, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return enablePlusLambda(builder, data, urlBuilder, it)
    }

    fun callGetClassItemLambda(id: Long, builder: HttpRequestBuilder, value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getClassItemLambda(id, builder, value, urlBuilder, it)
    }

    fun callGetMyAddressesLambda(urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getMyAddressesLambda(urlBuilder, it)
    }

    /**
     * This builds the gift payment request. A null data still produces a request, with NullBody as
     * the body.
     */
    private fun makeGiftPaymentLambda(builder: HttpRequestBuilder, data: GiftSubscriptionData?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("payments/pay-for-certificate")
        if (data == null) {
            // The body type is set in the null branch too, so serialization still sees
            // GiftSubscriptionData rather than a body with no type.
            builder.body = NullBody
            val type = typeOf<GiftSubscriptionData>()
            // The Java type, the KClass and the KType must all describe the same class. Changing
            // one without the others gives mismatched type info.
            builder.bodyType = typeInfoImpl(type.javaType, GiftSubscriptionData::class, type)
        } else {
            builder.body = data
            val type = typeOf<GiftSubscriptionData>()
            builder.bodyType = typeInfoImpl(type.javaType, GiftSubscriptionData::class, type)
        }
        // This runs after both branches, so every request to this path is marked as JSON whether
        // or not data was given.
        builder.contentType(ContentType.Application.Json)
        return Unit
    }

    /**
     * This uses the same body pattern as makeGiftPaymentLambda. A null req becomes NullBody with
     * MovePaymentParamReq type info, and JSON is set either way.
     */
    private fun movePaymentLambda(builder: HttpRequestBuilder, req: MovePaymentParamReq?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("payments/move-payment")
        if (req == null) {
            builder.body = NullBody
            val type = typeOf<MovePaymentParamReq>()
            builder.bodyType = typeInfoImpl(type.javaType, MovePaymentParamReq::class, type)
        } else {
            builder.body = req
            val type = typeOf<MovePaymentParamReq>()
            builder.bodyType = typeInfoImpl(type.javaType, MovePaymentParamReq::class, type)
        }
        builder.contentType(ContentType.Application.Json)
        return Unit
    }

    /**
     * This uses the same body pattern for MyAddressesRequest, on a path that carries the address
     * id.
     */
    private fun myAddressChangeLambda(id: Int, builder: HttpRequestBuilder, request: MyAddressesRequest?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        // The id is appended as decimal text; for example, 42 gives account/addresses/42.
        urlBuilder.path("account/addresses/" + id)
        if (request == null) {
            builder.body = NullBody
            val type = typeOf<MyAddressesRequest>()
            builder.bodyType = typeInfoImpl(type.javaType, MyAddressesRequest::class, type)
        } else {
            builder.body = request
            val type = typeOf<MyAddressesRequest>()
            builder.bodyType = typeInfoImpl(type.javaType, MyAddressesRequest::class, type)
        }
        builder.contentType(ContentType.Application.Json)
        return Unit
    }

    /**
     * This is the same as myAddressChangeLambda, except the path ends in the fixed segment "new"
     * instead of an id.
     */
    private fun myAddressNewLambda(builder: HttpRequestBuilder, request: MyAddressesRequest?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("account/addresses/new")
        if (request == null) {
            builder.body = NullBody
            val type = typeOf<MyAddressesRequest>()
            builder.bodyType = typeInfoImpl(type.javaType, MyAddressesRequest::class, type)
        } else {
            builder.body = request
            val type = typeOf<MyAddressesRequest>()
            builder.bodyType = typeInfoImpl(type.javaType, MyAddressesRequest::class, type)
        }
        builder.contentType(ContentType.Application.Json)
        return Unit
    }

    /**
     * request may be null. The builder then still sends a JSON request with NullBody as the body.
     */
    fun callMyAddressNewLambda(builder: HttpRequestBuilder, request: MyAddressesRequest?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return myAddressNewLambda(builder, request, urlBuilder, it)
    }

    fun callSwitchSubscriptionLambda(id: Int, builder: HttpRequestBuilder, body: SwitchSubBody, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return switchSubscriptionLambda(id, builder, body, urlBuilder, it)
    }

    fun callLogoutIdLambda(urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return logoutIdLambda(urlBuilder, it)
    }

    fun callBookingHandleInviteLambda(value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return bookingHandleInviteLambda(value, urlBuilder, it)
    }

    fun callUpdateUserLambda(builder: HttpRequestBuilder, value: String, user: User, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return updateUserLambda(builder, value, user, urlBuilder, it)
    }

    fun callGetEventClassesLambda(builder: HttpRequestBuilder, firstNumber: Int, secondNumber: Int, thirdNumber: Int, fourthNumber: Int, value: String, fifthNumber: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getEventClassesLambda(builder, firstNumber, secondNumber, thirdNumber, fourthNumber, value, fifthNumber, urlBuilder, it)
    }

    fun callGetServicesLambda(builder: HttpRequestBuilder, id: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getServicesLambda(builder, id, urlBuilder, it)
    }

    fun callSendEmailCodeLambda(builder: HttpRequestBuilder, value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return sendEmailCodeLambda(builder, value, urlBuilder, it)
    }

    fun callGetCreditsHistoryLambda(builder: HttpRequestBuilder, id: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getCreditsHistoryLambda(builder, id, urlBuilder, it)
    }

    /**
     * This uses the same body pattern for PayConciergeData. A null data still sends NullBody as
     * JSON.
     */
    private fun payConciergeLambda(builder: HttpRequestBuilder, data: PayConciergeData?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("concierge")
        if (data == null) {
            builder.body = NullBody
            val type = typeOf<PayConciergeData>()
            builder.bodyType = typeInfoImpl(type.javaType, PayConciergeData::class, type)
        } else {
            builder.body = data
            val type = typeOf<PayConciergeData>()
            builder.bodyType = typeInfoImpl(type.javaType, PayConciergeData::class, type)
        }
        builder.contentType(ContentType.Application.Json)
        return Unit
    }

    /**
     * This uses the same body pattern for CoursePayment on the course-credits payment path.
     */
    private fun payForCourseLambda(builder: HttpRequestBuilder, payment: CoursePayment?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("payments/pay-for-course-credits")
        if (payment == null) {
            builder.body = NullBody
            val type = typeOf<CoursePayment>()
            builder.bodyType = typeInfoImpl(type.javaType, CoursePayment::class, type)
        } else {
            builder.body = payment
            val type = typeOf<CoursePayment>()
            builder.bodyType = typeInfoImpl(type.javaType, CoursePayment::class, type)
        }
        builder.contentType(ContentType.Application.Json)
        return Unit
    }

    /**
     * Unlike the other builders, this one sets the whole request address from url instead of a
     * path under the API base, so url must already be a full address.
     */
    private fun proceed3dsPaymentLambda(builder: HttpRequestBuilder, url: String, paReq: String, termUrl: String, md: Long, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        builder.url(url)
        // The three fields are form-encoded as key=value pairs. The field names are sent exactly
        // as written, including their case.
        builder.setBody(FormDataContent(Parameters.build {
            append("PaReq", paReq)
            append("TermUrl", termUrl)
            // MD goes out as plain decimal text; for example, 1234567 becomes "1234567".
            append("MD", md.toString())
        }))
        // This sets the form-urlencoded content type explicitly, matching the FormDataContent body
        // above.
        builder.contentType(ContentType.Application.FormUrlEncoded)
        // Error statuses do not throw for this request. The caller receives the response and has
        // to check its status itself.
        builder.expectSuccess = false
        return Unit
    }

    /**
     * flag is nullable and is passed through unchanged to getPastBookingsLambda.
     */
    fun callGetPastBookingsLambda(builder: HttpRequestBuilder, page: Int, pageSize: Int, value: String, flag: Boolean?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getPastBookingsLambda(builder, page, pageSize, value, flag, urlBuilder, it)
    }

    fun callGetHomeClassTypesLambda(builder: HttpRequestBuilder, id: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getHomeClassTypesLambda(builder, id, urlBuilder, it)
    }

    fun callSetAknowledgeBookingStatusLambda(id: Long, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return setAknowledgeBookingStatusLambda(id, urlBuilder, it)
    }

    /**
     * data may be null. The builder then still sends a JSON request with NullBody as the body.
     */
    fun callResendRegisterCodeLambda(builder: HttpRequestBuilder, data: ResendCodeData?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return resendRegisterCodeLambda(builder, data, urlBuilder, it)
    }

    fun callBookingIncomingInviteConfirmLambda(value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return bookingIncomingInviteConfirmLambda(value, urlBuilder, it)
    }

    /**
     * This has the longest positional argument list in the file. Many neighbouring Int? and String
     * parameters can be swapped without a compile error, so the order must match
     * getScheduleGroupedByTimeLambda exactly.
     */
    fun callGetScheduleGroupedByTimeLambda(builder: HttpRequestBuilder, firstText: String, secondText: String, thirdText: String, firstNumber: Int, secondNumber: Int, thirdNumber: Int, fourthText: String, fifthText: String, sixthText: String, firstOptionalNumber: Int?, secondOptionalNumber: Int?, thirdOptionalNumber: Int?, fourthOptionalNumber: Int?, fifthOptionalNumber: Int?, sixthOptionalNumber: Int?, seventhOptionalNumber: Int?, eighthOptionalNumber: Int?, ninthOptionalNumber: Int?, tenthOptionalNumber: Int?, eleventhOptionalNumber: Int?, seventhText: String, fourthNumber: Int, fifthNumber: Int, sixthNumber: Int, seventhNumber: Int, eighthNumber: Int, ninthNumber: Int, tenthNumber: Int, twelfthOptionalNumber: Int?, firstDecimal: Double?, secondDecimal: Double?, eighthText: String, ninthText: String, sort: ScheduleSort, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getScheduleGroupedByTimeLambda(builder, firstText, secondText, thirdText, firstNumber, secondNumber, thirdNumber, fourthText, fifthText, sixthText, firstOptionalNumber, secondOptionalNumber, thirdOptionalNumber, fourthOptionalNumber, fifthOptionalNumber, sixthOptionalNumber, seventhOptionalNumber, eighthOptionalNumber, ninthOptionalNumber, tenthOptionalNumber, eleventhOptionalNumber, seventhText, fourthNumber, fifthNumber, sixthNumber, seventhNumber, eighthNumber, ninthNumber, tenthNumber, twelfthOptionalNumber, firstDecimal, secondDecimal, eighthText, ninthText, sort, urlBuilder, it)
    }

    /**
     * This uses the same body pattern for SubscriptionData on the credits payment path.
     */
    private fun refillCreditsLambda(builder: HttpRequestBuilder, data: SubscriptionData?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("payments/pay-for-credits")
        if (data == null) {
            builder.body = NullBody
            val type = typeOf<SubscriptionData>()
            builder.bodyType = typeInfoImpl(type.javaType, SubscriptionData::class, type)
        } else {
            builder.body = data
            val type = typeOf<SubscriptionData>()
            builder.bodyType = typeInfoImpl(type.javaType, SubscriptionData::class, type)
        }
        builder.contentType(ContentType.Application.Json)
        return Unit
    }

    private fun removeBookingLambda(id: Long, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        // The Long id is rendered as plain decimal; for example, 1234 gives bookings/1234.
        urlBuilder.path("bookings/${id}")
        return Unit
    }

    private fun removeFromFavoritesLambda(id: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        // The id becomes the last path segment; for example, 7 gives studios/favorites/7.
        urlBuilder.path("studios/favorites/${id}")
        return Unit
    }

    private fun removeMyAddressesLambda(id: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        // The id becomes the last path segment; for example, 7 gives account/delete-address/7.
        urlBuilder.path("account/delete-address/${id}")
        return Unit
    }

    /**
     * Unlike the remove builders above, the id here travels as a query parameter, not as a path
     * segment.
     */
    private fun removePersonalFiltersLambda(builder: HttpRequestBuilder, value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("account/personal-filters")
        // The value is sent unchanged as id=value in the query string.
        builder.parameter("id", value)
        return Unit
    }

    /**
     * This uses the same body pattern for ResendCodeData. A null data still produces a JSON
     * request with NullBody.
     */
    private fun resendRegisterCodeLambda(builder: HttpRequestBuilder, data: ResendCodeData?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("auth/resend")
        if (data == null) {
            builder.body = NullBody
            val type = typeOf<ResendCodeData>()
            builder.bodyType = typeInfoImpl(type.javaType, ResendCodeData::class, type)
        } else {
            builder.body = data
            val type = typeOf<ResendCodeData>()
            builder.bodyType = typeInfoImpl(type.javaType, ResendCodeData::class, type)
        }
        builder.contentType(ContentType.Application.Json)
        return Unit
    }

    /**
     * Like the schedule wrapper, this forwards a long run of same-typed arguments. Their order
     * must match getStudiosLambda one for one.
     */
    fun callGetStudiosLambda(builder: HttpRequestBuilder, firstText: String, firstNumber: Int, firstOptionalNumber: Int?, secondOptionalNumber: Int?, secondText: String, thirdText: String, fourthText: String, fifthText: String, sixthText: String, thirdOptionalNumber: Int?, fourthOptionalNumber: Int?, fifthOptionalNumber: Int?, sixthOptionalNumber: Int?, seventhOptionalNumber: Int?, eighthOptionalNumber: Int?, ninthOptionalNumber: Int?, tenthOptionalNumber: Int?, eleventhOptionalNumber: Int?, seventhText: String, eighthText: String, twelfthOptionalNumber: Int?, thirteenthOptionalNumber: Int?, fourteenthOptionalNumber: Int?, fifteenthOptionalNumber: Int?, sixteenthOptionalNumber: Int?, seventeenthOptionalNumber: Int?, ninthText: String, eighteenthOptionalNumber: Int?, firstDecimal: Double?, secondDecimal: Double?, tenthText: String, secondNumber: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getStudiosLambda(builder, firstText, firstNumber, firstOptionalNumber, secondOptionalNumber, secondText, thirdText, fourthText, fifthText, sixthText, thirdOptionalNumber, fourthOptionalNumber, fifthOptionalNumber, sixthOptionalNumber, seventhOptionalNumber, eighthOptionalNumber, ninthOptionalNumber, tenthOptionalNumber, eleventhOptionalNumber, seventhText, eighthText, twelfthOptionalNumber, thirteenthOptionalNumber, fourteenthOptionalNumber, fifteenthOptionalNumber, sixteenthOptionalNumber, seventeenthOptionalNumber, ninthText, eighteenthOptionalNumber, firstDecimal, secondDecimal, tenthText, secondNumber, urlBuilder, it)
    }

    fun callGetFeaturesLambda(urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getFeaturesLambda(urlBuilder, it)
    }

    fun callGetClientBillingLambda(builder: HttpRequestBuilder, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getClientBillingLambda(builder, urlBuilder, it)
    }

    /**
     * This uses the same body pattern for LessonPositionBody. A null body still produces a request
     * carrying the LessonPositionBody type info.
     */
    private fun saveLessonPositionLambda(builder: HttpRequestBuilder, body: LessonPositionBody?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("courses/save-lesson-position")
        if (body == null) {
            builder.body = NullBody
            val type = typeOf<LessonPositionBody>()
            builder.bodyType = typeInfoImpl(type.javaType, LessonPositionBody::class, type)
        } else {
            builder.body = body
            val type = typeOf<LessonPositionBody>()
            builder.bodyType = typeInfoImpl(type.javaType, LessonPositionBody::class, type)
        }
        builder.contentType(ContentType.Application.Json)
        return Unit
    }

}
