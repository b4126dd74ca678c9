package ru.privafen.mobile.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.k0_2
import ru.privafen.mobile.network.models.notification.ReqNotificationItem
import ru.privafen.mobile.network.models.onboarding.OnBoardingData
import ru.privafen.mobile.network.models.personal_filter.ParamReqSavePersonalFilter
import ru.privafen.mobile.network.models.reviews.ReviewPostData
import ru.privafen.mobile.network.models.sign_in.LoginData
import ru.privafen.mobile.network.models.sign_in.SocialRegisterData
import ru.privafen.mobile.network.models.sign_up.SignUpData
import ru.privafen.mobile.network.models.sign_up.SocialLoginData
import ru.privafen.mobile.network.models.sign_up.SocialRegisterDataNew
import ru.privafen.mobile.network.models.subscribes.SwitchSubBody

/**
 * This class holds only static helpers in its companion object. It has no instance state, so
 * creating instances adds nothing.
 */
class RefereceBoookApi {

    companion object {

        // Bodies of the `url { }` blocks of the requests: each sets the path and, where needed,
        // the query parameters, the request body and the content type.

        @JvmStatic
        private fun saveOnBoardingDataUrl(
            builder: HttpRequestBuilder,
            data: OnBoardingData?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "onboarding")
            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun savePersonalFiltersUrl(
            builder: HttpRequestBuilder,
            filter: ParamReqSavePersonalFilter?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "account/personal-filters")
            builder.setBody(filter)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun scheduleAddtoWaitingUrl(scheduleId: Long, url: URLBuilder, it: URLBuilder) {
            k0_2.j(url, "schedule/waiting-list/$scheduleId")
        }

        @JvmStatic
        private fun scheduleCanInviteUrl(scheduleId: Long, url: URLBuilder, it: URLBuilder) {
            k0_2.j(url, "schedule/can-invite/$scheduleId")
        }

        @JvmStatic
        private fun scheduleRemoveFromWaitingUrl(scheduleId: Long, url: URLBuilder, it: URLBuilder) {
            // This builds the same path as scheduleAddtoWaitingUrl and sets nothing else, so the
            // two requests can differ only in what the caller sets outside this block.
            k0_2.j(url, "schedule/waiting-list/$scheduleId")
        }

        @JvmStatic
        private fun searchSuggestionsUrl(
            builder: HttpRequestBuilder,
            cityId: Int,
            term: String,
            include: String,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "search/suggestions")
            // Values are turned into text with toString and encoded by the URL builder. For
            // example, city 2 and term "yoga mat" become city-id=2&term=yoga%20mat.
            builder.parameter("city-id", cityId)
            builder.parameter("term", term)
            builder.parameter("include", include)
        }

        @JvmStatic
        private fun sendContentViewedUrl(
            builder: HttpRequestBuilder,
            storyGroupId: Int,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "story-group/set-viewed")
            // storyGroupId is wrapped in SendContentViewedBodyParam so the body is a JSON object
            // rather than a bare number.
            builder.setBody(SendContentViewedBodyParam(storyGroupId))
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun sendCorporateCodeUrl(code: String, url: URLBuilder, it: URLBuilder) {
            k0_2.j(url, "account/link-corporate/$code")
        }

        @JvmStatic
        private fun sendDeleteNotificationUrl(
            builder: HttpRequestBuilder,
            item: ReqNotificationItem?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "notifications")
            builder.setBody(item)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun sendEmailCodeUrl(
            builder: HttpRequestBuilder,
            email: String,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "account/send-email-code")
            builder.setBody(FormDataContent(Parameters.build {
                append("email", email)
            }))
            builder.contentType(ContentType.Application.FormUrlEncoded)
        }

        @JvmStatic
        private fun sendPhoneCodeUrl(
            builder: HttpRequestBuilder,
            phone: String,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "account/send-phone-code")
            // The phone is sent exactly as given. No normalisation happens here, so the format
            // expected by the server must be produced by the caller.
            builder.setBody(FormDataContent(Parameters.build {
                append("phone", phone)
            }))
            builder.contentType(ContentType.Application.FormUrlEncoded)
        }

        @JvmStatic
        private fun sendReadNotificationUrl(
            builder: HttpRequestBuilder,
            item: ReqNotificationItem?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            // This sets the same path, body and content type as sendDeleteNotificationUrl.
            // Anything that tells read from delete is set outside this block.
            k0_2.j(url, "notifications")
            builder.setBody(item)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun sendReviewUrl(
            builder: HttpRequestBuilder,
            data: ReviewPostData?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "review")
            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun setAknowledgeBookingStatusUrl(bookingId: Long, url: URLBuilder, it: URLBuilder) {
            k0_2.j(url, "bookings/acknowledge-status/$bookingId")
        }

        @JvmStatic
        private fun setUserImageUrl(
            builder: HttpRequestBuilder,
            image: Pair<*, *>,
            imageBytes: ByteArray,
            lat: Pair<*, *>,
            lon: Pair<*, *>,
            height: Pair<*, *>,
            wieght: Pair<*, *>,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "account/photo")
            // The multipart form is filled by setUserImageFormDataBridge with the same arguments,
            // in the order listed for setUserImageFormData.
            builder.setBody(MultiPartFormDataContent(formData {
                setUserImageFormDataBridge(image, imageBytes, lat, lon, height, wieght, this)
            }))
            builder.contentType(ContentType.Application.FormUrlEncoded)
        }

        /**
         * Writes the photo and the four numeric fields as parts of one multipart form.
         */
        @JvmStatic
        private fun setUserImageFormData(
            image: Pair<*, *>,
            imageBytes: ByteArray,
            lat: Pair<*, *>,
            lon: Pair<*, *>,
            height: Pair<*, *>,
            wieght: Pair<*, *>,
            form: FormBuilder
        ) {
            // Each pair's first must be a String and, except for image, its second a Number;
            // anything else throws ClassCastException. Parts already appended stay in the builder
            // when a later cast fails.
            val key = image.first as String
            // The part is always labelled image/jpeg whatever imageBytes hold. image.second is
            // concatenated as is, so a null second gives "filename=null".
            form.append(key, imageBytes, Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                append(HttpHeaders.ContentDisposition, "filename=" + image.second)
            })
            // Parts are added in a fixed order: image, lat, lon, height, wieght. Numbers are
            // written via the Number overload, so 55.75 becomes the text "55.75".
            form.append(lat.first as String, lat.second as Number)
            form.append(lon.first as String, lon.second as Number)
            form.append(height.first as String, height.second as Number)
            form.append(wieght.first as String, wieght.second as Number)
        }

        @JvmStatic
        private fun signInUrl(
            builder: HttpRequestBuilder,
            data: LoginData?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "auth/login")
            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun signInMtsUrl(
            builder: HttpRequestBuilder,
            code: String,
            state: String,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "mts")
            builder.parameter("code", code)
            builder.parameter("state", state)
            // code and state travel only in the query string. The JSON content type is set
            // although no body is attached here.
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun signInSberUrl(
            builder: HttpRequestBuilder,
            code: String,
            state: String,
            verifier: String,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "sber")
            builder.parameter("code", code)
            builder.parameter("state", state)
            builder.parameter("verifier", verifier)
            // verifier goes in the query string next to code and state, in that order, for example
            // ?code=a&state=b&verifier=c.
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun signInYandexUrl(
            builder: HttpRequestBuilder,
            token: String,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "yandex")
            builder.parameter("token", token)
            // fromWeb is always sent, as the text "0". Changing it alters every Yandex sign-in
            // request from this client.
            builder.parameter("fromWeb", 0)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun signUpUrl(
            builder: HttpRequestBuilder,
            data: SignUpData?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "auth/register-new")
            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun signUpIDUrl(
            builder: HttpRequestBuilder,
            srdn: SocialRegisterDataNew?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "account/sign-up")
            builder.setBody(srdn)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun socialLoginUrl(
            builder: HttpRequestBuilder,
            data: SocialLoginData?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "auth/social-login")
            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun socialRegisterUrl(
            builder: HttpRequestBuilder,
            data: SocialRegisterData?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "auth/social-register")
            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun studioCheckInUrl(
            studioId: Int,
            builder: HttpRequestBuilder,
            bookingId: Long?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            k0_2.j(url, "studios/$studioId/checkin")
            // The include value is fixed here. Callers cannot widen or narrow what the check-in
            // response embeds.
            builder.parameter("include", "schedule-item.studio")
            // Ktor's parameter() skips null values, so a null bookingId leaves booking_id out of
            // the query entirely instead of sending an empty value.
            builder.parameter("booking_id", bookingId)
        }

        @JvmStatic
        private fun switchFmVersionAccountUrl(builder: HttpRequestBuilder, url: URLBuilder, it: URLBuilder) {
            // No body is attached, only a JSON content type. Everything the server needs must come
            // from the path and whatever the caller adds.
            k0_2.j(url, "account/switch-fm-version")
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun switchSubscriptionUrl(
            subscriptionId: Int,
            builder: HttpRequestBuilder,
            body: SwitchSubBody?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            // subscriptionId is part of the path, while the switch details go in the JSON body, so
            // both must describe the same subscription change.
            k0_2.j(url, "payments/switch-subscription/$subscriptionId")
            builder.setBody(body)
            builder.contentType(ContentType.Application.Json)
        }

        // Public entry points that forward to the private request builders.

        @JvmStatic
        fun getHomeCardsUrlBridge(
            builder: HttpRequestBuilder,
            version: Int,
            url: URLBuilder,
            it: URLBuilder
        ): Unit = getHomeCardsUrl(builder, version, url, it)

        /**
         * Bridges keep the private builders reachable from outside while passing every argument
         * through unchanged and in the same order.
         */
        @JvmStatic
        fun addToFavoritesUrlBridge(
            studioId: Int,
            url: URLBuilder,
            it: URLBuilder
        ): Unit = addToFavoritesUrl(studioId, url, it)

        @JvmStatic
        fun getStudioClassesByCategoryUrlBridge(
            builder: HttpRequestBuilder,
            studioId: Int,
            page: Int,
            dateFrom: String,
            dateTo: String,
            mainFilter: Int,
            age: Int,
            category: String,
            sex: String,
            endTime: String,
            price: Int,
            time: String,
            severity: Int,
            url: URLBuilder,
            it: URLBuilder
        ): Unit = getStudioClassesByCategoryUrl(
            builder,
            studioId,
            page,
            dateFrom,
            dateTo,
            mainFilter,
            age,
            category,
            sex,
            endTime,
            price,
            time,
            severity,
            url, it
        )

        @JvmStatic
        private fun toogleScheduleBookmarkUrl(scheduleId: Long, url: URLBuilder, it: URLBuilder) {
            k0_2.j(url, "schedule/toggle-bookmark/$scheduleId")
        }

        @JvmStatic
        fun checkPaymentTransactionUrlBridge(
            paymentId: Long,
            orderId: String,
            builder: HttpRequestBuilder,
            url: URLBuilder,
            it: URLBuilder
        ): Unit = checkPaymentTransactionUrl(paymentId, orderId, builder, url, it)

        @JvmStatic
        fun getNotificationsUrlBridge(
            url: URLBuilder,
            it: URLBuilder
        ): Unit = getNotificationsUrl(url, it)

        @JvmStatic
        fun signInYandexUrlBridge(
            builder: HttpRequestBuilder,
            token: String,
            url: URLBuilder,
            it: URLBuilder
        ): Unit = signInYandexUrl(builder, token, url, it)
    }
}
