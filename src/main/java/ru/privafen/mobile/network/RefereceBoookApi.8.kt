package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.path

import ru.privafen.mobile.network.models.ScheduleSort
import ru.privafen.mobile.network.models.onboarding.OnBoardingData
import ru.privafen.mobile.network.models.payment.AddNewCardData
import ru.privafen.mobile.network.models.personal_filter.ParamReqSavePersonalFilter
import ru.privafen.mobile.network.models.reviews.ReviewPostData
import ru.privafen.mobile.network.models.sign_up.SignUpData
import ru.privafen.mobile.network.models.subscribes.SubscriptionData
import ru.privafen.mobile.network.models.subscribes.UpdateSubscribesRequest
import ru.privafen.mobile.network.models.user.Privacy
import ru.privafen.mobile.network.models.user.User
import ru.privafen.mobile.network.models.verify_email.VerifyEmailParam

/**
 * Every call sets only a relative path and query here, with no host or scheme, so the base address
 * comes from the injected client's configuration.
 */
class RefereceBoookApi constructor(
    private val httpClient: HttpClient
) {
    suspend fun addToFavorites(studioId: Int): String = httpClient.get {
        url {
            path("bookbot/fav/$studioId")
        }
    }.bodyConverted()

    suspend fun acceptChallenge(challengeId: String): String = httpClient.get {
        url {
            path("bookbot/challenge/$challengeId/apply")
        }
    }.bodyConverted()

    /**
     * This overload differs from the one below in that headers is a Map and fc_id is a Double.
     * Both hit the same endpoint with the same keys.
     */
    suspend fun getScheduleGroupedByStudio(
        token: String,
        clubToken: String,
        key: String,
        fm_version: String,
        timezone_offset: String,
        platform: String,
        app_version: Int,
        largedevice: Int,
        normal_text: String,
        headers: Map<String, String>,
        query: String,
        limit: String,
        offset: String,
        bookbot_token: String,
        schedule_flag_include_paid: Int?,
        schedule_flag_only_vip: Int?,
        schedule_flag_only_8: Int?,
        schedule_flag_only_16: Int?,
        schedule_flag_only_studio: Int?,
        schedule_flag_only_fitclub: Int?,
        schedule_flag_only_online: Int?,
        schedule_flag_only_singular: Int?,
        schedule_flag_only_liked: Int?,
        schedule_flag_only_booked: Int?,
        schedule_flag_only_platinum: Int?,
        class_types: String,
        schedule_time_ranges: Int,
        radius: Int,
        latitude: Int,
        longtitude: Int,
        schedule_flag_actual: Int,
        schedule_flag_only_official: Int,
        schedule_flag_filter_by_radius: Int,
        club_id: Int?,
        fc_id: Double?,
        studio_id: Double?,
        sort: ScheduleSort,
    ):List<StudioSchedule> = httpClient.get {
        // Ktor's parameter() leaves out any argument that is null. A null flag therefore drops its
        // key from the query instead of sending an empty value.
        url {
            path("club-api/schedule/grouped-by-studio")
            parameter("token", token)
            parameter("club_token", clubToken)
            parameter("key", key)
            parameter("fm_version", fm_version)
            parameter("timezone_offset", timezone_offset)
            parameter("platform", platform)
            parameter("app_version", app_version)
            parameter("largedevice", largedevice)
            parameter("normal_text", normal_text)
            // The value goes into the query through toString(), so the map is sent in Kotlin's
            // "{k=v}" text form.
            parameter("headers", headers)
            parameter("query", query)
            parameter("limit", limit)
            parameter("offset", offset)
            parameter("bookbot_token", bookbot_token)
            // The dotted keys such as "schedule.flag.only_vip" are literal query names. They are
            // not nested objects.
            parameter("schedule.flag.include_paid", schedule_flag_include_paid)
            parameter("schedule.flag.only_vip", schedule_flag_only_vip)
            parameter("schedule.flag.only_8", schedule_flag_only_8)
            parameter("schedule.flag.only_16", schedule_flag_only_16)
            parameter("schedule.flag.only_studio", schedule_flag_only_studio)
            parameter("schedule.flag.only_fitclub", schedule_flag_only_fitclub)
            parameter("schedule.flag.only_online", schedule_flag_only_online)
            parameter("schedule.flag.only_singular", schedule_flag_only_singular)
            parameter("schedule.flag.only_liked", schedule_flag_only_liked)
            parameter("schedule.flag.only_booked", schedule_flag_only_booked)
            parameter("schedule.flag.only_platinum", schedule_flag_only_platinum)
            parameter("class_types", class_types)
            parameter("schedule.time-ranges", schedule_time_ranges)
            parameter("radius", radius)
            parameter("latitude", latitude)
            // The argument is spelled longtitude, but the query key must stay "longitude".
            parameter("longitude", longtitude)
            parameter("schedule.flag.actual", schedule_flag_actual)
            parameter("schedule.flag.only_official", schedule_flag_only_official)
            // This key has no ".flag" segment, unlike the argument name. Keep it as written.
            parameter("schedule.filter_by_radius", schedule_flag_filter_by_radius)
            parameter("club_id", club_id)
            // A Double is sent through toString(), so 12.0 goes out as "12.0", while the Int
            // overload sends "12".
            parameter("fc_id", fc_id)
            parameter("studio_id", studio_id)
            // The sort value is sent as its toString() text.
            parameter("sort", sort)
        }
    }

    /**
     * The promocode is put into the URL path, so any '/' in it becomes an extra path segment.
     */
    suspend fun activatePromocode(promocode: String, step: Int?): String = httpClient.get {
        url {
            path("bookbot/promocode/$promocode/check-apply")
            // When step is null, the "step" key is omitted.
            parameter("step", step)
        }
    }.bodyConverted()

    suspend fun activateWelcomeOffer(): String = httpClient.get {
        url {
            path("bookbot/activate")
        }
    }.bodyConverted()


    suspend fun addCardToServer(data: AddNewCardData): Any = httpClient.get {
        url {
            path("bookbot/bindpayment/apply")
        }
        setBody(data)
        contentType(ContentType.Application.Json)
    }.bodyConverted()

    suspend fun getScheduleCategoriesAndClassTypePreview(
        token: String,
        clubToken: String,
        key: String
    ):CategorySchedule = httpClient.get {
        url {
            path("club-api/schedule/categories-and-class-type-preview")
            parameter("token", token)
            parameter("club_token", clubToken)
            parameter("key", key)
        }
    }

    suspend fun getGifts(token: Int): String = httpClient.get {
        url {
            path("bookbot/gifts/")
            parameter("obj_id", token)
        }
    }.bodyConverted()

    suspend fun saveOnBoardingData(data: OnBoardingData): String = httpClient.post {
        url {
            path("bookbot/onboarding/save")
        }
        setBody(data)
        contentType(ContentType.Application.Json)
    }.bodyConverted()

    /**
     * The query key here is camelCase "fmVersion", unlike "fm_version" in the schedule calls.
     */
    suspend fun changeCourseFavorite(
        classTypeId: Int,
        fmVersion: String
    ) : String = httpClient.get{
        url {
            path("bookbot/class-types/fav/$classTypeId")
            parameter("fmVersion", fmVersion)
        }
    }.bodyConverted()

    suspend fun refillCredits(data: SubscriptionData):String = httpClient.get{
        url {
            path("bookbot/payments/apply")
        }
        setBody(data)
        contentType(ContentType.Application.Json)
    }.bodyConverted()

    /**
     * The time range bounds are passed as the caller formats them, and no parsing is done here.
     */
    suspend fun getClassTypes(
        classType: Int,
        timeRangeStart: String,
        timeRangeEnd: String,
        classFmt: Int?,
        classImp: Int?
    ): List<GymClass> = httpClient.get {
        url {
            path("bookbot/class-types/$classType/schedule")
            parameter("time_range.start", timeRangeStart)
            parameter("time_range.end", timeRangeEnd)
            // A null classFmt or classImp removes that filter from the query.
            parameter("class.fmt", classFmt)
            parameter("class.imp", classImp)
        }
    }.bodyConverted()

    suspend fun scheduleRemoveFromWaiting(classId: Long): String = httpClient.get {
        url { path("bookbot/class/$classId/waiting_list/remove") }
    }.bodyConverted()

    suspend fun signUp(data: SignUpData): String = httpClient.get {
        url {
            path("bookbot/registration/apply")
        }
        setBody(data)
        contentType(ContentType.Application.Json)
    }.bodyConverted()

     suspend fun sendReview(data: ReviewPostData): String = httpClient.get {
        url {
            path("bookbot/reviews/apply")
        }
        setBody(data)
        contentType(ContentType.Application.Json)
    }.bodyConverted()

    suspend fun savePersonalFilters(filter: ParamReqSavePersonalFilter): String = httpClient.post {
        url {
            path("bookbot/personal_filters/save")
        }
        setBody(filter)
        contentType(ContentType.Application.Json)
    }.bodyConverted()

    /**
     * The parameter list matches the overload above except that headers is a String and fcId is an
     * Int. An Int sends "12" where the other overload sends "12.0".
     */
    suspend fun getScheduleGroupedByStudio(
        token: String,
        clubToken: String,
        key: String,
        fmVersion: String,
        timezoneOffset: String,
        platform: String,
        appVersion: Int,
        largedevice: Int,
        normalText: String,
        headers: String,
        query: String,
        limit: String,
        offset: String,
        bookbotToken: String,
        scheduleFlagIncludePaid: Int?,
        scheduleFlagOnly_vip: Int?,
        scheduleFlagOnly_8: Int?,
        scheduleFlagOnly_16: Int?,
        scheduleFlagOnlyStudio: Int?,
        scheduleFlagOnlyFitclub: Int?,
        scheduleFlagOnlyOnline: Int?,
        scheduleFlagOnlySingular: Int?,
        scheduleFlagOnly_liked: Int?,
        scheduleFlagOnly_booked: Int?,
        scheduleFlagOnlyPlatinum: Int?,
        classTypes: String,
        scheduleTimeRanges: Int,
        radius: Int,
        latitude: Int,
        longitude: Int,
        scheduleFlagActual: Int,
        scheduleFlagOnlyOfficial: Int,
        scheduleFlagFilter_by_radius: Int,
        clubId: Int?,
        fcId: Int?,
        studioId: Double?,
        sort: ScheduleSort,
    ): List<StudioSchedule> = httpClient.get{
        url {
            path("club-api/schedule/grouped-by-studio")
            parameter("token", token)
            parameter("club_token", clubToken)
            parameter("key", key)
            parameter("fm_version", fmVersion)
            parameter("timezone_offset", timezoneOffset)
            parameter("platform", platform)
            parameter("app_version", appVersion)
            parameter("largedevice", largedevice)
            parameter("normal_text", normalText)
            parameter("headers", headers)
            parameter("query", query)
            parameter("limit", limit)
            parameter("offset", offset)
            parameter("bookbot_token", bookbotToken)
            parameter("schedule.flag.include_paid", scheduleFlagIncludePaid)
            parameter("schedule.flag.only_vip", scheduleFlagOnly_vip)
            parameter("schedule.flag.only_8", scheduleFlagOnly_8)
            parameter("schedule.flag.only_16", scheduleFlagOnly_16)
            parameter("schedule.flag.only_studio", scheduleFlagOnlyStudio)
            parameter("schedule.flag.only_fitclub", scheduleFlagOnlyFitclub)
            parameter("schedule.flag.only_online", scheduleFlagOnlyOnline)
            parameter("schedule.flag.only_singular", scheduleFlagOnlySingular)
            parameter("schedule.flag.only_liked", scheduleFlagOnly_liked)
            parameter("schedule.flag.only_booked", scheduleFlagOnly_booked)
            parameter("schedule.flag.only_platinum", scheduleFlagOnlyPlatinum)
            parameter("class_types", classTypes)
            // The key uses a hyphen ("time-ranges"), unlike the underscores in the other keys.
            parameter("schedule.time-ranges", scheduleTimeRanges)
            parameter("radius", radius)
            parameter("latitude", latitude)
            parameter("longitude", longitude)
            parameter("schedule.flag.actual", scheduleFlagActual)
            parameter("schedule.flag.only_official", scheduleFlagOnlyOfficial)
            // As in the other overload, the key is "schedule.filter_by_radius" with no ".flag".
            parameter("schedule.filter_by_radius", scheduleFlagFilter_by_radius)
            parameter("club_id", clubId)
            parameter("fc_id", fcId)
            parameter("studio_id", studioId)
            parameter("sort", sort)
        }
    }

    /**
     * The ids string is sent unchanged under the key "invit_ids", so any separator between ids is
     * up to the caller.
     */
    suspend fun getIncomingInvite(ids: String): List<Invite> = httpClient.get {
        url {
            path("bookbot/bookingreferrals/invitations")
            parameter("invit_ids", ids)
        }
    }

    suspend fun getGeoByCoords(latitude: Double, longitude: Double): String = httpClient.get {
        url {
            path("https://geocode-maps.yandex.ru/1.x")
            parameter("format", "json")
            parameter("apikey", "YOUR_GEOCODER_API_KEY")
            // The geocode value puts longitude first. For example, latitude 55.75 and longitude
            // 37.62 give "37.62,55.75".
            parameter("geocode", "$longitude,$latitude")
        }
    }.bodyConverted()

    suspend fun updateSubscribes(request: UpdateSubscribesRequest?): String = httpClient.post {
        url {
            path("account/update-subscribes")
        }
        setBody(request)
        contentType(ContentType.Application.Json)
    }.bodyConverted()

    /**
     * url(String) takes the whole string as a URL, unlike the path() calls elsewhere in this
     * class.
     */
    suspend fun deactivateAccount(): String = httpClient.get { url("bookbot/deactivation_account/") }.bodyConverted()

    suspend fun switchFmVersionAccount(): String = httpClient.get { url("bookbot/fmversion/change") }.bodyConverted()



    /**
     * Calling parameter() on the request builder outside the url block still adds "include" to the
     * query string.
     */
    suspend fun user(include: String): User = httpClient.get {
        url { path("account/me") }
        parameter("include", include)
    }.bodyConverted()

    /**
     * The same "account/me" path serves both reads (GET) and updates (POST). The include query
     * goes with the JSON body here too.
     */
    suspend fun updateUser(include: String, user: User?): Any = httpClient.post {
        url { path("account/me") }
        parameter("include", include)
        setBody(user)
        contentType(ContentType.Application.Json)
    }



    suspend fun updateUserPrivacy(privacy: Privacy): Any = httpClient.post {
        url { path("account/privacy") }
        setBody(privacy)
        contentType(ContentType.Application.Json)
    }

    suspend fun verifyEmailCode(param: VerifyEmailParam?): Any = httpClient.post {
        url { path("account/verify-email-code") }
        setBody(param)
        contentType(ContentType.Application.Json)
    }

    /**
     * The code is sent as a form body rather than JSON. For example, "1234" is encoded as
     * code=1234.
     */
    suspend fun verifyPhoneCode(code: String): Any = httpClient.post {
        url { path("account/verify-phone-code") }
        setBody(FormDataContent(Parameters.build {
            append("code", code)
        }))
        // The header matches the FormDataContent body, which is URL-encoded form data.
        contentType(ContentType.Application.FormUrlEncoded)
    }
}
