/*
 * Wraps the mobile backend's REST endpoints in suspend functions over two Ktor clients: httpClient
 * for the main API, and httpClientIdService for logoutId and the three code- or token-based
 * sign-ins. Most public calls build a request by handing the request builder and the URL builder
 * to a small helper, which sets the relative path, the query parameters, the body and the content
 * type. The call then sends the request and passes the response to bodyConverted, which returns
 * the converted JSON or, if that fails, the raw text. A few calls return bodyAsText or the status
 * instead. The class holds only the two clients, and the helpers and public forwarding entry
 * points keep no state, so the calls share nothing and may run in any order.
 */
package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.put
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.content.NullBody
import io.ktor.http.contentType
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import io.ktor.utils.io.InternalAPI
import io.ktor.util.reflect.typeInfoImpl
import kotlin.Pair
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import ru.privafen.mobile.network.models.ScheduleSort
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentInfoRequest
import ru.privafen.mobile.network.models.book.BookData
import ru.privafen.mobile.network.models.book.ParamScheduleFinalPrice
import ru.privafen.mobile.network.models.concierge.PayConciergeData
import ru.privafen.mobile.network.models.course.LessonPositionBody
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorParam
import ru.privafen.mobile.network.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.models.my_addresses.MyAddressesRequest
import ru.privafen.mobile.network.models.notification.ReqNotificationItem
import ru.privafen.mobile.network.models.onboarding.OnBoardingData
import ru.privafen.mobile.network.models.payment.AddNewCardData
import ru.privafen.mobile.network.models.payment.CoursePayment
import ru.privafen.mobile.network.models.payment.SchedulePayment
import ru.privafen.mobile.network.models.personal_filter.ParamReqSavePersonalFilter
import ru.privafen.mobile.network.models.reviews.ReviewPostData
import ru.privafen.mobile.network.models.sign_in.LoginData
import ru.privafen.mobile.network.models.sign_in.ResendCodeData
import ru.privafen.mobile.network.models.sign_in.SocialRegisterData
import ru.privafen.mobile.network.models.sign_up.SignUpData
import ru.privafen.mobile.network.models.sign_up.SocialLoginData
import ru.privafen.mobile.network.models.sign_up.SocialRegisterDataNew
import ru.privafen.mobile.network.models.subscribes.ChangeCardData
import ru.privafen.mobile.network.models.subscribes.MovePaymentParamReq
import ru.privafen.mobile.network.models.subscribes.PrivafenPlusData
import ru.privafen.mobile.network.models.subscribes.RecurentCardData
import ru.privafen.mobile.network.models.subscribes.SubscriptionData
import ru.privafen.mobile.network.models.subscribes.SwitchSubBody
import ru.privafen.mobile.network.api.models.subscribes.UpdateSubscribesRequest
import ru.privafen.mobile.network.models.user.Privacy
import ru.privafen.mobile.network.models.user.User
import ru.privafen.mobile.network.models.verify_email.VerifyEmailParam

/**
 * Opts into ExperimentalStdlibApi for typeOf(...).javaType and into Ktor's InternalAPI for the
 * helpers further down that write builder.body and builder.bodyType and call typeInfoImpl
 * directly.
 */
@OptIn(ExperimentalStdlibApi::class, InternalAPI::class)
class RefereceBoookApi(private val httpClient: HttpClient,  private val  httpClientIdService: HttpClient ) {



    /**
     * Sends a POST with no body to offers/welcome-offer. The inferred return type is String,
     * because bodyConverted returns String.
     */
    suspend fun activateWelcomeOffer() = httpClient.post(block = {
        url {
            path("offers/welcome-offer")
        }
    }).bodyConverted()

    /**
     * Called from inside the url block of acceptChallenge. There, url and it are the same
     * URLBuilder, because Ktor's url { } passes one builder both as receiver and as argument.
     * builder is the enclosing request, so the path, the form body and the content type all land
     * on the one request.
     */
    private fun acceptChallengeBlock(builder: HttpRequestBuilder,id: String, url: URLBuilder, it: URLBuilder) {
        url.path("challenges/participate")
        // The id travels as a single url-encoded form field: an id of "42" gives the body id=42.
        builder.setBody(
            FormDataContent(Parameters.build {
                append("id", id)
            })
        )
        // Sets the form content type on the request as well, matching the FormDataContent body set
        // just above.
        builder.contentType(ContentType.Application.FormUrlEncoded)
    }

    /**
     * Builds the form for activatePromocode. The promocode is always sent; confirmation-step is
     * sent only for a non-null step. ("ABC", 2) gives promocode=ABC&confirmation-step=2, while
     * ("ABC", null) gives promocode=ABC alone.
     */
    private fun activatePromocodeBlock(builder: HttpRequestBuilder, promocode: String, confirmationStep: Int?, url: URLBuilder, it: URLBuilder) {
        url.path("account/activate-promocode")
        builder.setBody(
            FormDataContent(Parameters.build {
                append("promocode", promocode)
                if (confirmationStep != null) {
                    // The step is an Int, so it is turned into text before it goes into the form:
                    // 2 becomes "2".
                    append("confirmation-step", confirmationStep.toString())
                }
            })
        )
        builder.contentType(ContentType.Application.FormUrlEncoded)
    }


    /**
     * Freezes the subscription between the two dates (Y-m-d).
     */
    suspend fun addSubscriptionFreeze(fromDate: String, toDate: String): Any = httpClient.post {
        // The path is relative and is resolved against whatever base URL httpClient is configured
        // with.
        url {
            path("account/subscription-freeze")
        }
        // setBody with a data object relies on content negotiation on httpClient to turn
        // FreezeData into JSON. The JSON content type on the next line selects that serializer.
        setBody(ru.privafen.mobile.network.models.gift.FreezeData(fromDate, toDate))
        contentType(ContentType.Application.Json)
    }.bodyConverted()

    /**
     * The freeze id becomes a path segment: 7 gives DELETE account/subscription-freeze/7, with no
     * body. The declared Any still carries the String from bodyConverted.
     */
    suspend fun removeSubscriptionFreeze(id: Int): Any = httpClient.delete {
        url {
            path("account/subscription-freeze/$id")
        }
    }.bodyConverted()

    suspend fun resetPassword(email: String): Any = httpClient.post {
        url {
            path("auth/reset-password")
        }
        setBody(FormDataContent(Parameters.build {
            append("email", email)
        }))
        contentType(ContentType.Application.FormUrlEncoded)
    }.bodyConverted()

    /**
     * The last past booking that still has no review; needReview is sent as is.
     */
    suspend fun getLastNonReviewed(include: String, needReview: Int): String = httpClient.get {
        // Both values are required, so both keys are always present: ("studio", 1) gives
        // include=studio&need-review=1.
        url {
            path("bookings/last-non-reviewed")
            // parameter is not a URLBuilder member, so inside this url block it resolves to the
            // enclosing request builder and still adds to the same query. The same holds for
            // header, setBody and contentType in other url blocks of this class.
            parameter("include", include)
            parameter("need-review", needReview)
        }
    }.bodyConverted()

    /**
     * A null cityId (an authorized user) sends no city-id, so the server uses the user's city.
     */
    suspend fun getSubscriptionsTrial(cityId: Int?): String = httpClient.get {
        url {
            path("services/trial")
            // The omission comes from Ktor's parameter(), which adds nothing for a null value.
            // Every nullable filter in this class relies on that same rule.
            parameter("city-id", cityId)
        }
    }.bodyConverted()

    // Reads the body as JSON and converts it; falls back to the raw text if that fails.
    private suspend fun HttpResponse.bodyConverted(): String {
        // Reading the body as a JsonObject throws for a JSON array, a bare value or a non-JSON
        // page such as HTML or SVG, and the catch below handles that. It also catches any
        // Exception thrown by NetworkApiJsonConverter.convert.
        return try {
            val body = body<JsonObject>()
            NetworkApiJsonConverter.convert(body)
        } catch (e: Exception) {
            // The fallback reads the response as String, and the return inside the catch leaves
            // the function directly. Callers declared as Any therefore still receive a String.
            return body<String>()
        }
    }

    /**
     * Only cityId is required; each of the other four values drops out when null.
     */
    suspend fun getClassTypes(
        cityId: Int,
        categoryId: String?,
        coursesOnly: Int?,
        studioId: Int?,
        include: String?
    ) = httpClient.get {
        url {
            path("class-types")
            // With cityId 1, studioId 5 and the rest null, the query becomes
            // city-id=1&studio-id=5. Keys appear in the order these lines add them.
            parameter("city-id", cityId)
            parameter("include", include)
            parameter("category-id", categoryId)
            parameter("courses-only", coursesOnly)
            parameter("studio-id", studioId)
        }
    }.bodyConverted()

    /**
     * A GET with no parameters; its result is the converted JSON text.
     */
    suspend fun getCountries() = httpClient.get {
        url {
            path("countries")
        }
    }.bodyConverted()

    suspend fun getCities() = httpClient.get {
        url {
            path("cities")
        }
    }.bodyConverted()

    /**
     * mode is non-null, so it is always sent; include is left out when null. (null, "all") gives
     * mode=all alone.
     */
    suspend fun getClassTypesCollections(
        include: String?,
        mode: String
    ) = httpClient.get {
        url {
            path("class-types-collections")
            parameter("include", include)
            parameter("mode", mode)
        }
    }.bodyConverted()

    /**
     * cityId is an Int, so city-id is always present: 3 gives home/cards?city-id=3.
     */
    suspend fun getHomeCards(cityId: Int) = httpClient.get {
        url {
            path("home/cards")
            parameter("city-id", cityId)
        }
    }.bodyConverted()

    /**
     * city-id is always sent; include only when non-null.
     */
    suspend fun getHomeStories(cityId: Int, include: String?) = httpClient.get {
        url {
            path("home/stories")
            parameter("city-id", cityId)
            parameter("include", include)
        }
    }.bodyConverted()

    suspend fun getHomeClassTypes(cityId: Int) = httpClient.get {
        url {
            path("home/class-types")
            parameter("city-id", cityId)
        }
    }.bodyConverted()

    /**
     * Unlike most calls here, the body is returned through bodyAsText with no conversion, so the
     * caller receives the server's text unchanged.
     */
    suspend fun getHomeBlocks(
        cityId: Int,
        include: String?,
        fieldsStudio: String?
    ) = httpClient.get {
        url {
            path("home/blocks")
            parameter("city-id", cityId)
            parameter("include", include)
            // The key includes its brackets, fields[studio]. Ktor encodes the key when it builds
            // the URL; fieldsStudio null drops the key.
            parameter("fields[studio]", fieldsStudio)
        }
    }.bodyAsText()

    /**
     * city-id is always sent. The response goes through bodyConverted like the other catalogue
     * reads.
     */
    suspend fun getGifts(cityId: Int) = httpClient.get {
        url {
            path("gift-certificates")
            parameter("city-id", cityId)
        }
    }.bodyConverted()

    /**
     * Returns the converted body as text.
     */
    suspend fun getCertificateDeliveryCost(deliveryAddress: String): String {
        // The address is a query value, so Ktor encodes spaces and punctuation in it; the caller
        // passes plain text.
        return httpClient.get {
            url {
                path("gift-certificate/calculate-shipping-cost")
                parameter("delivery-address", deliveryAddress)
            }
        }.bodyConverted()
    }

    /**
     * Returns the raw body through bodyAsText. A null include sends a bare GET challenges.
     */
    suspend fun getChallenges(include: String?) = httpClient.get {
        url {
            path("challenges")
            parameter("include", include)
        }
    }.bodyAsText()

    /**
     * header and contentType resolve to the outer GET builder even though they sit in the url
     * block. A null installSource sends no install-source header, because Ktor's header() skips
     * null values. The JSON content type is sent on a request with no body.
     */
    suspend fun getIdAuthTypes(installSource: String?) = httpClient.get {
        url {
            header("install-source", installSource)
            path("auth-types")
            contentType(ContentType.Application.Json)
        }
    }.bodyConverted()

    /**
     * Reads account/me limited by fields[account], which defaults to unread-notifications. It
     * returns the converted JSON text for the caller to pull the count from.
     */
    suspend fun getNotificationCount(notification: String = "unread-notifications"): String = httpClient.get {
        url {
            path("account/me")
            // With the default, the query is fields[account]=unread-notifications, so account/me
            // is asked for that one field. Passing another value asks for a different field set
            // from the same endpoint.
            parameter("fields[account]", notification)
        }
    }.bodyConverted()

    /**
     * A GET with no parameters on account/addresses; the same path, with an id appended, is used
     * for changes through myAddressChange.
     */
    suspend fun getMyAddresses() = httpClient.get {
        url {
            path("account/addresses")
        }
    }.bodyConverted()

    /**
     * A plain GET on notifications. The DELETE and PATCH calls further down send their bodies to
     * this same path.
     */
    suspend fun getNotifications() = httpClient.get {
        url {
            path("notifications")
        }
    }.bodyConverted()

    /**
     * A POST with no body to billing/client. The bearer token is added to this request alone:
     * token abc gives the header Authorization: Bearer abc.
     */
    suspend fun getClientBilling(token: String) = httpClient.post {
        header("Authorization", "Bearer " + token)
        url {
            path("billing/client")
            // contentType here also resolves to the request builder, marking a bodiless POST as
            // JSON.
            contentType(ContentType.Application.Json)
        }
    }.bodyConverted()

    /**
     * A null include sends a bare GET bookings/incoming-invite.
     */
    suspend fun getIncomingInvite(
        include: String?
    ) = httpClient.get {
        url {
            path("bookings/incoming-invite")
            parameter("include", include)
        }
    }.bodyConverted()

    /**
     * Reads bookings/next; include drops out when null.
     */
    suspend fun getNextBookings(
        include: String?
    ) = httpClient.get {
        url {
            path("bookings/next")
            parameter("include", include)
        }
    }.bodyConverted()

    /**
     * The schedule id is a path segment: 123 with include "studio" gives
     * schedule/123?include=studio.
     */
    suspend fun getClassItem(
        scheduleId: Long,
        include: String?
    ) = httpClient.get {
        url {
            path("schedule/$scheduleId")
            parameter("include", include)
        }
    }.bodyConverted()

    /**
     * The defaults ask for every studio on one page: per-page is 2000 and fields[studio] is a
     * fixed list of ten fields. The raw body comes back through bodyAsText without conversion.
     */
    suspend fun getMapStudiosGroups(
        cityId: Int,
        fields: String? = "title,address,coordinates,rating,is-new,price-from,price-to,is-favorite,is-ultra,is-ultra-only",
        search: String?,
        classTypeIds: String? = null,
        categoryIds: String?,
        geoPointIds: String? = null,
        amenityShower: Int? = null,
        amenityTowel: Int? = null,
        amenityWater: Int? = null,
        amenityParking: Int? = null,
        amenityNoShoesRequired: Int? = null,
        amenityFourteensAllowed: Int? = null,
        amenitySixteensAllowed: Int? = null,
        amenityDogFriendly: Int? = null,
        amenityCafe: Int? = null,
        availability: String? = null,
        perPage: Int = 2000,
        isOnline: Int?,
        isNew: Int?,
        isFavorite: Int?,
        isPremium: Int?,
        isUltra: Int?,
        hasDiscount: Int?,
        sort: String?,
        distance: Int?,
        lat: Double?,
        lng: Double?,
        include: String?
    ): String {
        return httpClient.get {
            url {
                path("studios/map")
                // This endpoint's city key is city_id, with an underscore, while the home, gift
                // and service calls use city-id.
                parameter("city_id", cityId)
                parameter("fields[studio]", fields)
                parameter("search", search)
                parameter("class-type-ids", classTypeIds)
                parameter("category-ids", categoryIds)
                parameter("geo-point-ids", geoPointIds)
                // A non-null amenity flag is sent as its number: amenityShower = 1 adds
                // amenity-shower=1. Each null one is left out.
                parameter("amenity-shower", amenityShower)
                parameter("amenity-towel", amenityTowel)
                parameter("amenity-water", amenityWater)
                parameter("amenity-parking", amenityParking)
                parameter("amenity-no-shoes-required", amenityNoShoesRequired)
                parameter("amenity-fourteens-allowed", amenityFourteensAllowed)
                parameter("amenity-sixteens-allowed", amenitySixteensAllowed)
                parameter("amenity-dog-friendly", amenityDogFriendly)
                parameter("amenity-cafe", amenityCafe)
                parameter("availability", availability)
                // perPage is a non-null Int, so per-page is always in the query, 2000 unless the
                // caller passes another value.
                parameter("per-page", perPage)
                parameter("is-online", isOnline)
                parameter("is-new", isNew)
                parameter("is-favorite", isFavorite)
                parameter("is-premium", isPremium)
                parameter("is-ultra", isUltra)
                parameter("has-discount", hasDiscount)
                parameter("sort", sort)
                parameter("distance", distance)
                // lat and lng are Doubles and go through toString, so 55.75 gives lat=55.75.
                // distance, lat and lng each drop out on their own when null.
                parameter("lat", lat)
                parameter("lng", lng)
                parameter("include", include)
            }
        }.bodyAsText()
    }

    suspend fun getMtsAlertMessage(): String {
        return httpClient.get {
            url {
                path("app/mts-alert-message")
            }
        }.bodyConverted()
    }

    /**
     * Sends is-in-bookmarks, 1 by default, with per-page 100 by default. The raw text is returned
     * through bodyAsText.
     */
    suspend fun getBookmarksList(
        cityId: Int,
        include: String?,
        perPage: Int = 100,
        isInBookmarks: Int = 1,
    ): String {
        return httpClient.get {
            url {
                path("schedule")
                parameter("include", include)
                // Uses city_id with an underscore, while getBookmarksListLambda in the companion
                // sends city-id for the same schedule path.
                parameter("city_id", cityId)
                parameter("per-page", perPage)
                parameter("is-in-bookmarks", isInBookmarks)
            }
        }.bodyAsText()
    }

    /**
     * Sends DELETE through httpClient to the path set by logoutIdLambda and returns only the
     * response status. The same URLBuilder is passed twice because the helper takes both the
     * block's receiver and its argument, which are one object.
     */
    suspend fun logout() = httpClient.delete {
        url {
            logoutIdLambda(this, this)
        }
    }.status

    /**
     * All filters except page are optional and drop out when null. classTypeIds goes under
     * class_type_id, and creditsRange is one string sent under the key creditsRange.
     */
    suspend fun getMyCourses(
        include: String?,
        page: Int,
        classTypeIds: String? = null,
        favorite: Int? = null,
        creditsRange: String? = null,
        intensity: String? = null,
        difficulty: String? = null,
        title: String? = null
    ): String = httpClient.get {
        url {
            path("courses/my")
            parameter("include", include)
            parameter("page", page)
            parameter("class_type_id", classTypeIds)
            parameter("favorite", favorite)
            parameter("creditsRange", creditsRange)
            parameter("intensity", intensity)
            parameter("difficulty", difficulty)
            parameter("title", title)
        }
    }.bodyAsText()


    /**
     * The address goes as a query value, encoded by Ktor.
     */
    suspend fun getGeoSuggest(address: String) = httpClient.get {
        url {
            path("geo/suggest")
            parameter("address", address)
        }
    }.bodyConverted()

    /**
     * Both coordinates are required Doubles: (55.7, 37.6) gives lat=55.7&lng=37.6.
     */
    suspend fun getGeoByCoords(lat: Double, lng: Double) = httpClient.get {
        url {
            path("geo/by-coords")
            parameter("lat", lat)
            parameter("lng", lng)
        }
    }.bodyConverted()

    /**
     * withTopFilters and withPersonalFilters take their defaults from page. Page 1 sends
     * with_top_filters=1 and with_personal_filters=1; any other page sends 0 for both. A caller
     * may still pass either one explicitly.
     */
    suspend fun getCourses(
        include: String?,
        page: Int,
        classTypeIds: String? = null,
        favorite: Int? = null,
        creditsRange: List<Int>? = null,
        intensity: String? = null,
        difficulty: String? = null,
        title: String? = null,
        perPage: Int = 25,
        withTopFilters: Int = if (page == 1) 1 else 0,
        withPersonalFilters: Int = if (page == 1) 1 else 0
    ): String = httpClient.get {
        url {
            path("courses")
            parameter("include", include)
            parameter("page", page)
            parameter("class_type_id", classTypeIds)
            parameter("favorite", favorite)
            // The range bounds are sent as separate indexed parameters, each only when present
            creditsRange?.getOrNull(0)?.let { parameter("creditsRange[0]", it) }
            // With listOf(3, 10), the query holds creditsRange[0]=3&creditsRange[1]=10. With
            // listOf(3), only the first is sent, and any entry past the second is ignored.
            creditsRange?.getOrNull(1)?.let { parameter("creditsRange[1]", it) }
            parameter("intensity", intensity)
            parameter("difficulty", difficulty)
            parameter("title", title)
            // per-page defaults to 25 and is always sent, along with the two filter flags that
            // follow.
            parameter("per-page", perPage)
            parameter("with_top_filters", withTopFilters)
            parameter("with_personal_filters", withPersonalFilters)
        }
    }.bodyAsText()

    /**
     * The course id is a path segment: 8 gives courses/8.
     */
    suspend fun getCourse(
        courseId: Int,
        include: String?
    ) = httpClient.get {
        url {
            path("courses/$courseId")
            parameter("include", include)
        }
    }.bodyConverted()

    /**
     * city-id is always sent, since cityId is a non-null Int.
     */
    suspend fun getCredits(
        cityId: Int
    ) = httpClient.get {
        url {
            path("services/credits")
            parameter("city-id", cityId)
        }
    }.bodyConverted()

    suspend fun getFeatures() = httpClient.get {
        url {
            path("account/features")
        }
    }.bodyConverted()

    /**
     * Returns the raw body through bodyAsText; per-page defaults to 100.
     */
    suspend fun getCreditsHistory(perPage: Int = 100): String = httpClient.get {
        url {
            path("account/credits-history")
            parameter("per-page", perPage)
        }
    }.bodyAsText()

    /**
     * The include value comes from the parameter named booking. studioId is a single Int sent
     * under studio_ids, and show-unavailable defaults to 0 but is always sent.
     */
    suspend fun getEventClasses(
        cityId: Int,
        studioId: Int,
        perPage: Int,
        page: Int,
        booking: String?,
        showUnavailable: Int = 0
    ): String = httpClient.get {
        url {
            path("schedule")
            parameter("city_id", cityId)
            parameter("studio_ids", studioId)
            parameter("per-page", perPage)
            parameter("page", page)
            parameter("include", booking)
            parameter("show-unavailable", showUnavailable)
        }
    }.bodyAsText()

    /**
     * Asks cities/{id} for the city together with its geo points and metro lines: cityId 2 gives
     * cities/2 with include=geo-points,metro-lines.
     */
    suspend fun getGeoPoints(cityId: Int) = httpClient.get {
        url {
            path("cities/$cityId")
            parameter("include", "geo-points,metro-lines")
        }
    }.bodyConverted()

    /**
     * Uses GET on studios/favorites/{id}. removeFromFavorites sends DELETE to the same path, so
     * the method alone separates the two calls.
     */
    suspend fun addToFavorites(studioId: Int): String = httpClient.get {
        url {
            addToFavoritesLambda(studioId, this, it)
        }
    }.bodyConverted()

    /**
     * The challenge id travels as a url-encoded form field, so the request is a POST.
     */
    suspend fun acceptChallenge(challengeId: String): String = httpClient.post {
        url {
            // this@post is the request builder, and this and it are the same URLBuilder. The
            // helper writes the form body and content type onto the request from inside the url
            // block.
            acceptChallengeBlock(this@post, challengeId, this, it)
        }
    }.bodyConverted()

    /**
     * When step is null, the confirmation-step field is omitted.
     */
    suspend fun activatePromocode(promocode: String, step: Int?): String = httpClient.post {
        url {
            // The helper receives the nullable step and decides whether confirmation-step goes
            // into the form.
            activatePromocodeBlock(this@post, promocode, step, this, it)
        }
    }.bodyConverted()


    /**
     * Declared as Any, but the value is always the String from bodyConverted. The card data goes
     * as a JSON body to payments/add-card.
     */
    suspend fun addCardToServer(data: AddNewCardData): Any = httpClient.post {
        url {
            addCardToServerLambda(this@post, data, this, it)
        }
    }.bodyConverted()



    /**
     * include is set outside the url block here, which adds it to the same query. Since include is
     * non-null, it is always sent.
     */
    suspend fun user(include: String): String = httpClient.get {
        url { path("account/me") }
        parameter("include", include)
    }.bodyConverted()

    /**
     * prepareRequest only builds a statement; nothing is sent until execute() below. The method is
     * set after the url block, but both write to the same builder before sending, so the order
     * does not matter.
     */
    suspend fun bookClass(bookData: BookData): String {
        val statement = httpClient.prepareRequest {
            url {
                bookClassLambda(this@prepareRequest, bookData, this, it)
            }
            method = HttpMethod.Post
        }
        // execute() without a block receives the whole response into memory before returning, so
        // bodyConverted reads a complete body.
        return statement.execute().bodyConverted()
    }

    /**
     * Sends the same BookData shape as bookClass, but to bookings/validate, using the same
     * prepare-then-execute sequence.
     */
    suspend fun bookClassValidate(bookData: BookData): String {
        val statement = httpClient.prepareRequest {
            url {
                bookClassValidateLambda(this@prepareRequest, bookData, this, it)
            }
            method = HttpMethod.Post
        }
        return statement.execute().bodyConverted()
    }

    /**
     * Creating and deleting an invite use the same path, bookings/invite/{id}. Only the HttpMethod
     * set below makes this a POST.
     */
    suspend fun bookingCreateInvite(id: Long): Any {
        val statement = httpClient.prepareRequest {
            url {
                bookingCreateInviteLambda(id, this, it)
            }
            method = HttpMethod.Post
        }
        return statement.execute().bodyConverted()
    }

    /**
     * Same path as bookingCreateInvite; HttpMethod.Delete is what makes this a delete.
     */
    suspend fun bookingDeleteInvite(id: Long): Any {
        val statement = httpClient.prepareRequest {
            url {
                bookingDeleteInviteLambda(id, this, it)
            }
            method = HttpMethod.Delete
        }
        return statement.execute().bodyConverted()
    }

    /**
     * The code is placed in the path as given: "X1" gives bookings/handle-invite/X1. Because
     * path() splits on slashes, a code containing a slash would add segments.
     */
    suspend fun bookingHandleInvite(code: String): Any {
        val statement = httpClient.prepareRequest {
            url {
                bookingHandleInviteLambda(code, this, it)
            }
            method = HttpMethod.Post
        }
        return statement.execute().bodyConverted()
    }

    /**
     * Confirm and reject share bookings/incoming-invite/{code}. This one is a POST.
     */
    suspend fun bookingIncomingInviteConfirm(code: String): Any {
        val statement = httpClient.prepareRequest {
            url {
                bookingIncomingInviteConfirmLambda(code, this, it)
            }
            method = HttpMethod.Post
        }
        return statement.execute().bodyConverted()
    }

    /**
     * Same path as bookingIncomingInviteConfirm; the DELETE method selects rejection.
     */
    suspend fun bookingIncomingInviteReject(code: String): Any {
        val statement = httpClient.prepareRequest {
            url {
                bookingIncomingInviteRejectLambda(code, this, it)
            }
            method = HttpMethod.Delete
        }
        return statement.execute().bodyConverted()
    }

    /**
     * Posts ChangeCardData as JSON to payments/change-card.
     */
    suspend fun changeCard(data: ChangeCardData): Any {
        val statement = httpClient.prepareRequest {
            url {
                changeCardLambda(this@prepareRequest, data, this, it)
            }
            method = HttpMethod.Post
        }
        return statement.execute().bodyConverted()
    }

    /**
     * id and search travel in the query of a POST with no body; a null search is left out. 5 gives
     * courses/toggle-favorite?id=5.
     */
    suspend fun changeCourseFavorite(id: Int, search: String? = null): Any {
        val statement = httpClient.prepareRequest {
            url {
                changeCourseFavoriteLambda(this@prepareRequest, id, search, this, it)
            }
            method = HttpMethod.Post
        }
        return statement.execute().bodyConverted()
    }

        /**
         * request { } sends immediately. The method is set inside the block after the url, and
         * both are in place before sending.
         */
        suspend fun changePlusCard(data: ChangeCardData): Any =
            httpClient.request {
                url {
                    changePlusCardLambda(this@request, data, this, it)
                }
                method = HttpMethod.Post
            }.bodyConverted()

        /**
         * A POST with no body to payments/charge-recurrent. The return is declared as Any but
         * holds the converted String.
         */
        suspend fun chargeRecurrent(): Any =
            httpClient.request {
                url {
                    chargeRecurrentLambda(this, it)
                }
                method = HttpMethod.Post
            }.bodyConverted()

        /**
         * The transaction id forms the path, and issuer-id is added only for a non-null issuerId.
         * (55, "A") gives payments/check-transaction/55?issuer-id=A; (55, null) gives the bare
         * path.
         */
        suspend fun checkPaymentTransaction(transactionId: Long, issuerId: String?): String =
            httpClient.request {
                url {
                    checkPaymentTransactionLambda(transactionId, issuerId, this@request, this, it)
                }
                method = HttpMethod.Get
            }.bodyConverted()

        /**
         * Posts SubscriptionData as JSON to payments/pay-for-service.
         */
        suspend fun createPayment(data: SubscriptionData): String =
            httpClient.request {
                url {
                    createPaymentLambda(this@request, data, this, it)
                }
                method = HttpMethod.Post
            }.bodyConverted()


        /**
         * Posts SchedulePayment as JSON to payments/pay-for-schedule.
         */
        suspend fun createSchedulePayment(data: SchedulePayment): String =
            httpClient.request {
                url {
                    createSchedulePaymentLambda(this@request, data, this, it)
                }
                method = HttpMethod.Post
            }.bodyConverted()

        /**
         * A POST to account/deactivate that carries a JSON content type but no body.
         */
        suspend fun deactivateAccount(): Any =
            httpClient.request {
                url {
                    deactivateAccountLambda(this@request, this, it)
                }
                method = HttpMethod.Post
            }.bodyConverted()

        /**
         * Posts DeeplinkGeneratorParam as JSON to app/deeplink-generator and returns the converted
         * text.
         */
        suspend fun deeplinkGenerator(param: DeeplinkGeneratorParam): String =
            httpClient.request {
                url {
                    deeplinkGeneratorLambda(this@request, param, this, it)
                }
                method = HttpMethod.Post
            }.bodyConverted()

        /**
         * Removes a card with a POST, not a DELETE: id 3 gives payments/remove-card?id=3 with no
         * body.
         */
        suspend fun deleteLinkedCard(id: Int): String =
            httpClient.request {
                url {
                    deleteLinkedCardLambda(this@request, id, this, it)
                }
                method = HttpMethod.Post
            }.bodyConverted()

        /**
         * A bodiless POST to payments/disable-plus.
         */
        suspend fun disablePlus(): Any =
            httpClient.request {
                url {
                    disablePlusLambda(this, it)
                }
                method = HttpMethod.Post
            }.bodyConverted()

    // region booking api

    suspend fun getBooking(id: Long): String {
        // Builds the request by hand: a fresh HttpRequestBuilder, then an HttpStatement bound to
        // httpClient. In the url block, it is the implicit lambda argument, the same URLBuilder as
        // this.
        val builder = HttpRequestBuilder()
        builder.url { getBookingLambda(id, builder, this, it) }
        builder.method = HttpMethod.Get

        // The statement runs through httpClient, so that client's configuration applies to the
        // hand-built request, as it does to the other calls.
        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    /**
     * The token header is added before the URL. Order does not matter, because nothing is sent
     * until execute().
     */
    suspend fun getBookingAvailabilityWithClientBilling(token: String, scheduleId: Long): String {
        val builder = HttpRequestBuilder()
        // Token abc gives Authorization: Bearer abc; the schedule id then goes under schedule-id
        // on billing/client.
        builder.header("Authorization", "Bearer $token")
        builder.url { getBookingAvailabilityWithClientBillingLambda(builder, scheduleId, this, it) }
        builder.method = HttpMethod.Get

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    /**
     * Example: scheduleId 10 and accountId "a" give
     * bookings/credit-options?schedule-id=10&account-id=a.
     */
    suspend fun getBookingCreditOptions(scheduleId: Long, accountId: String): String {
        val builder = HttpRequestBuilder()
        builder.url { bookingCreditOptionsUrl(builder, scheduleId, accountId, this, it) }
        builder.method = HttpMethod.Get

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    // endregion

    // region achievements api

    suspend fun getAchievements(include: String? = null): String {
        // include defaults to null, which sends a bare GET achievements.
        val builder = HttpRequestBuilder()
        builder.url { achievementsUrl(builder, include, this, it) }
        builder.method = HttpMethod.Get

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    // endregion

    // region subscribe api

    suspend fun disableRecurrent(): Any {
        // A bodyless POST to payments/disable-recurrent, built with the same manual
        // builder-and-statement steps as getBooking.
        val builder = HttpRequestBuilder()
        builder.url { disableRecurrentLambda(this, it) }
        builder.method = HttpMethod.Post

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    /**
     * serviceId goes into the path and data becomes the JSON body: "7" gives
     * payments/enable-recurrent/7.
     */
    suspend fun enableRecurrent(serviceId: String, data: RecurentCardData): String {
        val builder = HttpRequestBuilder()
        builder.url { enableRecurrentLambda(serviceId, builder, data, this, it) }
        builder.method = HttpMethod.Post

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    // endregion

    // region additional payment api

    suspend fun getAdditionalPaymentInfo(request: AdditionalPaymentInfoRequest): String {
        // A POST with the request object as its JSON body, sent to
        // payments/get-additional-payment-info.
        val builder = HttpRequestBuilder()
        builder.url { getAdditionalPaymentInfoLambda(builder, request, this, it) }
        builder.method = HttpMethod.Post

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    // endregion

    // region privafen plus api

    suspend fun enablePlus(data: PrivafenPlusData): String {
        // Posts the data as JSON to payments/enable-plus.
        val builder = HttpRequestBuilder()
        builder.url { enablePlusLambda(builder, data, this, it) }
        builder.method = HttpMethod.Post

        val response = HttpStatement(builder, httpClient).execute()
        return response.bodyConverted()
    }

    // endregion



















    suspend fun getMetroMapSvg(url: String): String {
        // Takes a full URL rather than a relative path. expectSuccess = false stops a non-2xx
        // status from throwing, so an error page comes back as text.
        return httpClient.get(url) {
            // An SVG document is not a JSON object, so bodyConverted falls back to returning it as
            // text.
            expectSuccess = false
        }.bodyConverted()
    }

    suspend fun getOnBoardingGender(): String {
        return httpClient.get {
            url {
                // onBoardingGenderUrl is an extension on URLBuilder, called on the url block's
                // receiver; it only sets the path.
                onBoardingGenderUrl()
            }
        }.bodyConverted()
    }

    suspend fun getOnBoardingCategories(): String {
        return httpClient.get {
            url {
                // Same pattern as the gender call, with the path onboarding/categories.
                onBoardingCategoriesUrl()
            }
        }.bodyConverted()
    }

    suspend fun getOnBoardingGoals(): String {
        return httpClient.get {
            url {
                path("onboarding/goals")
            }
        }.bodyConverted()
    }

    suspend fun getOnBoardingLevel(): String {
        return httpClient.get {
            url {
                path("onboarding/levels")
            }
        }.bodyConverted()
    }

    /**
     * Several parameter names differ from the query keys: booking is sent as include,
     * metroStations as geo-point-ids, genderAvailability as availability, online as is-online and
     * isInFavorite as is-in-favorite-studios. scheduleUrl does that mapping.
     */
    suspend fun getSchedule(
        dateFrom: String?,
        dateTo: String?,
        cityId: Int,
        perPage: Int,
        page: Int,
        booking: String?,
        categoryIds: String?,
        classTypes: String?,
        metroStations: String?,
        studioIds: String?,
        search: String?,
        creditsFrom: Int?,
        creditsTo: Int?,
        shower: Int?,
        towel :Int?,
        water: Int?,
        parking: Int?,
        shoes: Int?,
        fourteens: Int?,
        sixteens: Int?,
        dogFriendly: Int?,
        cafe: Int?,
        genderAvailability: String?,
        online: Int,
        showUnavailable: Int,
        isDiscounted: Int,
        isNew: Int,
        isInFavorite: Int,
        isPremium: Int,
        isUltra: Int,
        distance: Int?,
        lat: Double?,
        lng: Double?,
        withTopFilters: Int,
        classIds: String?,
        sort: ScheduleSort?,
    ): String {
        // prepareGet builds a GET statement, and execute() sends it. scheduleUrl runs on the url
        // block's receiver and also takes the outer builder for the query.
        return httpClient.prepareGet {
            url {
                // Arguments are matched to scheduleUrl by position. Many neighbours share a type,
                // so a reordering there would still compile but would change which key each value
                // lands in.
                scheduleUrl(
                    this@prepareGet, dateFrom, dateTo, cityId, perPage, page, booking,
                    categoryIds, classTypes, metroStations, studioIds, search, creditsFrom, creditsTo, shower, towel,
                    water, parking, shoes, fourteens, sixteens, dogFriendly, cafe, genderAvailability, online,
                    showUnavailable, isDiscounted, isNew, isInFavorite, isPremium, isUltra, distance, lat, lng,
                    withTopFilters, classIds, sort
                )
            }
        }.execute().bodyConverted()
    }

    suspend fun getScheduleCategoriesAndClassTypePreview(
        cityId: Int,
        include: String?,
    ): String {
        return httpClient.prepareGet {
            url {
                // city-id is always sent and include only when non-null, on the path
                // category-and-classtypeview.
                scheduleCategoriesAndClassTypePreviewUrl(this@prepareGet, cityId, include)
            }
        }.execute().bodyConverted()
    }

    suspend fun getScheduleFinalPrice(
        param: ParamScheduleFinalPrice,
    ): String {
        return httpClient.prepareGet {
            url {
                // Every query value comes out of the single ParamScheduleFinalPrice object.
                scheduleFinalPriceUrl(this@prepareGet, param)
            }
        }.execute().bodyConverted()
    }

    /**
     * method is a query value named method, not the HTTP method, which stays GET.
     */
    suspend fun getPersonalFilters(
        method: String?,
        include: String? = null,
    ): String {
        return httpClient.prepareGet {
            url {
                // Both method and include drop out when null, leaving a bare GET
                // account/personal-filters.
                personalFiltersUrl(this@prepareGet, method, include)
            }
        }.execute().bodyConverted()
    }

    suspend fun getPaymentHistory(
        perPage: Int,
    ): String {
        return httpClient.prepareGet {
            url {
                // per-page is the only query key on account/subscription-payments.
                paymentHistoryUrl(this@prepareGet, perPage)
            }
        }.execute().bodyConverted()
    }

    suspend fun getPopup(
    ): String {
        return httpClient.prepareGet {
            url {
                // popupUrl only sets the path popup.
                popupUrl()
            }
        }.execute().bodyConverted()
    }

    suspend fun getPopupById(
        popupId: Int,
    ): String {
        return httpClient.prepareGet {
            url {
                // The popup id becomes a path segment: 4 gives popup/4.
                popupByIdUrl(popupId)
            }
        }.execute().bodyConverted()
    }

    /**
     * needReview is a nullable Boolean. pastBookingsUrl decides whether it is sent and how.
     */
    suspend fun getPastBookings(
        page: Int,
        perPage: Int,
        include: String?,
        needReview: Boolean?,
    ): String {
        return httpClient.prepareGet {
            url {
                pastBookingsUrl(this@prepareGet, page, perPage, include, needReview)
            }
        }.execute().bodyConverted()
    }

  /**
   * Найти расписание сгруппированное по Тренировке (GROUP BY CLASS)
   * @param dateFrom Y-m-d
   * @param dateTo Y-m-d
   * @param include Проверьте, что PARAM & include class в списке;
   * Возможные значения [studioTimes, class];
   * Дополнительные данные для сущности <b>class</b> можно получить в параметре fields;
   * @param fields Пример: fields[class]= alias,*,name
   * @param page Текущая страница
   * @param perPage Количество записей на странице
   * @param categoryIds Фильтр по идентификаторам категорий тренировок
   * @param creditsFrom  Фильтр по минимальному порогу стоимости в дневных пропусках
   * @param creditsTo  Фильтр по максимальному порогу стоимости в дневных пропусках
   * @param search Фильтр, по которому должно начинаться название тренировки или направление
   * @param classTypes Фильтр по идентификаторам типов тренировок
   * @param metroStations Фильтр по станциям метро
   * @param shower Фильтр по признаку наличии душа
   * @param towel Фильтр по признаку наличии полотенца
   * @param water Фильтр по признаку наличии питьевой воды
   * @param parking Фильтр по признаку наличии парковки
   * @param shoes Фильтр по признаку наличии раздевалки для обуви
   * @param fourteens Фильтр по признаку наличии пятнашки
   * @param sixteens Фильтр по признаку наличии шестнашки
   * @param dogFriendly Фильтр по признаку Pet Friendly
   * @param cafe Фильтр по признаку наличии кафе
   * @param genderAvailability Фильтр по признаку ограничении по полу
   * @param online Фильтр тренировок, которые доступны в онлайн формате
   * @param showUnavailable Флаг отображения тренировок на паузе
   * @param isDiscounted Флаг отображения акционных тренировок
   * @param isNew Флаг отображения новых тренировок
   * @param isInFavorite Флаг поиска только в избранных тренировках
   * @param isPremium Флаг отображения тренировок с премиум условиями
   * @param isUltra Флаг отображения тренировок с ультра условиями
   * @param distance Фильтр по максимальному расстоянию (в метрах) до центра
   * @param lat Широта центра для подбора студий в радиусе от указанного
   * @param lng Долгота центра для подбора студий в радиусе от указанного
   * @param instructorsIds Фильтр по идентификаторам инструкторов, ведущих тренировку
   * @param classIds Фильтр по идентификаторам тренировок
   * @param sort Поле для сортировки выдачи
   */
  public suspend fun getScheduleGroupedByClass(
    include: String?,
    fields: String?,
    dateFrom: String?,
    dateTo: String?,
    cityId: Int,
    perPage: Int,
    page: Int,
    categoryIds: String?,
    classTypes: String?,
    metroStations: String?,
    studioIds: String?,
    search: String?,
    creditsFrom: Int?,
    creditsTo: Int?,
    shower: Int?,
    towel: Int?,
    water: Int?,
    parking: Int?,
    shoes: Int?,
    fourteens: Int?,
    sixteens: Int?,
    dogFriendly: Int?,
    cafe: Int?,
    genderAvailability: String?,
    online: Int,
    showUnavailable: Int,
    isDiscounted: Int,
    isNew: Int,
    isInFavorite: Int,
    isPremium: Int,
    isUltra: Int,
    distance: Int?,
    lat: Double?,
    lng: Double?,
    instructorsIds: String?,
    classIds: String?,
    sort: ScheduleSort?,
  ): String {
    // The builder is filled by hand and sent through an HttpStatement. fields is passed into the
    // helper's fieldsClassItem slot, so it reaches the server as fields[class-item]. metroStations
    // becomes geo-point-ids, and instructorsIds becomes instructor-ids.
    val builder = HttpRequestBuilder()
        // The block names its argument urlBuilder, but scheduleGroupedByClassUrl runs on the
        // implicit receiver, which is the same URLBuilder.
        builder.url { urlBuilder -> 
        scheduleGroupedByClassUrl(builder, include, fields, dateFrom, dateTo, cityId, perPage, page, categoryIds, classTypes, metroStations, studioIds, search, 
            creditsFrom, creditsTo, shower, towel, water, parking, shoes, fourteens, sixteens, dogFriendly, cafe, genderAvailability, online, showUnavailable,
            isDiscounted, isNew, isInFavorite, isPremium, isUltra, distance, lat, lng, classIds, instructorsIds, sort)
    }
        // The method is set after the URL. Either order works, since nothing is sent until
        // execute().
        builder.method = HttpMethod.Get
        val statement = HttpStatement(builder, httpClient)
    val response = statement.execute()
    // The response was received in full by execute(), so bodyConverted reads a complete body.
    return response.bodyConverted()
  }

  /**
   * Найти расписание сгруппированное по Студии (GROUP BY STUDIO)
   * @param dateFrom Y-m-d
   * @param dateTo Y-m-d
   * @param include Параметр для расширения получаемой выдачи;
   * Проверьте, что PARAM & include class в списке;
   * Возможные значения [studioTimes, class];
   * Дополнительные данные для сущности <b>class</b> можно получить в параметре <b>fields.</b>
   * @param fields Пример: fields[class]= alias,*,name
   * @param fieldsClassItem Пример: fields[classItem]= buttonText,status
   * @param page Текущая страница
   * @param perPage Количество записей на странице
   * @param categoryIds Фильтр по идентификаторам категорий тренировок
   * @param creditsFrom  Фильтр по минимальному порогу стоимости в дневных пропусках
   * @param creditsTo  Фильтр по максимальному порогу стоимости в дневных пропусках
   * @param search Фильтр, по которому должно начинаться название тренировки или название направления
   * @param classTypes Фильтр по идентификаторам типов тренировок
   * @param metroStations Фильтр по станциям метро
   * @param shower Фильтр по признаку наличии душа
   * @param towel Фильтр по признаку наличии полотенца
   * @param water Фильтр по признаку наличии питьевой воды
   * @param parking Фильтр по признаку наличии парковки
   * @param shoes Фильтр по признаку наличии раздевалки для обуви
   * @param fourteens Фильтр по признаку наличии пятнашки
   * @param sixteens Фильтр по признаку наличии шестнашки
   * @param dogFriendly Фильтр по признаку Pet Friendly
   * @param cafe Фильтр по признаку наличии кафе
   * @param genderAvailability Фильтр по признаку ограничении по полу
   * @param online Фильтр тренировок, которые доступны в онлайн формате
   * @param showUnavailable Флаг отображения тренировок на паузе
   * @param isDiscounted Флаг отображения акционных тренировок
   * @param isNew Флаг отображения новых тренировок
   * @param isInFavorite Флаг поиска только в избранных тренировках
   * @param isPremium Флаг отображения тренировок с премиум условиями
   * @param isUltra Флаг отображения тренировок с ультра условиями
   * @param distance Фильтр по максимальному расстоянию (в метрах) до центра
   * @param lat Широта центра для подбора студий в радиусе от указанного
   * @param lng Долгота центра для подбора студий в радиусе от указанного
   * @param sort Поле для сортировки выдачи
   */
  public suspend fun getScheduleGroupedByStudio(
    include: String?,
    fields: String?,
    fieldsClassItem: String?,
    dateFrom: String?,
    dateTo: String?,
    cityId: Int,
    perPage: Int,
    page: Int,
    categoryIds: String?,
    classTypes: String?,
    metroStations: String?,
    studioIds: String?,
    search: String?,
    creditsFrom: Int?,
    creditsTo: Int?,
    shower: Int?,
    towel: Int?,
    water: Int?,
    parking: Int?,
    shoes: Int?,
    fourteens: Int?,
    sixteens: Int?,
    dogFriendly: Int?,
    cafe: Int?,
    genderAvailability: String?,
    online: Int,
    showUnavailable: Int,
    isDiscounted: Int,
    isNew: Int,
    isInFavorite: Int,
    isPremium: Int,
    isUltra: Int,
    distance: Int?,
    lat: Double?,
    lng: Double?,
    sort: ScheduleSort?,
  ): String {
    // fields is sent as fields[studio] and fieldsClassItem as fields[class-item]. The other
    // filters follow the same key mapping as getSchedule, without with-top-filters and class-ids.
    val builder = HttpRequestBuilder()
        builder.url { urlBuilder -> 
        scheduleGroupedByStudioUrl(builder, include, fields, fieldsClassItem, dateFrom, dateTo, cityId, perPage, page, categoryIds, classTypes, metroStations,
            studioIds, search, creditsFrom, creditsTo, shower, towel, water, parking, shoes, fourteens, sixteens, dogFriendly, cafe, genderAvailability, online,
            showUnavailable, isDiscounted, isNew, isInFavorite, isPremium, isUltra, distance, lat, lng, sort)
    }
        // As in the class-grouped call, the GET method is set before the statement is made, and
        // the request is sent only by execute().
        builder.method = HttpMethod.Get
        val statement = HttpStatement(builder, httpClient)
    val response = statement.execute()
    return response.bodyConverted()
  }

  /**
   * Найти расписание сгруппированное по времени (GROUP BY TIME)
   * @param dateFrom Y-m-d
   * @param dateTo Y-m-d
   * @param include Проверьте, что PARAM & include class в списке;
   * Возможные значения [studioTimes, class];
   * Дополнительные данные для сущности <b>class</b> можно получить в параметре <b>fields;</b>
   * @param page Текущая страница
   * @param perPage Количество записей на странице
   * @param creditsFrom  Фильтр по минимальному порогу стоимости в дневных пропусках
   * @param creditsTo  Фильтр по максимальному порогу стоимости в дневных пропусках
   * @param search Фильтр, по которому должно начинаться название тренировки или название направления
   * @param classTypes Фильтр по идентификаторам типов тренировок
   * @param metroStations Фильтр по станциям метро
   * @param shower Фильтр по признаку наличии душа
   * @param towel Фильтр по признаку наличии полотенца
   * @param water Фильтр по признаку наличии питьевой воды
   * @param parking Фильтр по признаку наличии парковки
   * @param shoes Фильтр по признаку наличии раздевалки для обуви
   * @param fourteens Фильтр по признаку наличии пятнашки
   * @param sixteens Фильтр по признаку наличии шестнашки
   * @param dogFriendly Фильтр по признаку Pet Friendly
   * @param cafe Фильтр по признаку наличии кафе
   * @param genderAvailability Фильтр по признаку ограничении по полу
   * @param online Фильтр тренировок, которые доступны в онлайн формате
   * @param showUnavailable Флаг отображения тренировок на паузе
   * @param isDiscounted Флаг отображения акционных тренировок
   * @param isNew Флаг отображения новых тренировок
   * @param isInFavorite Флаг поиска только в избранных тренировках
   * @param isPremium Флаг отображения тренировок с премиум условиями
   * @param isUltra Флаг отображения тренировок с ультра условиями
   * @param distance Фильтр по максимальному расстоянию (в метрах) до центра
   * @param lat Широта центра для подбора студий в радиусе от указанного
   * @param lng Долгота центра для подбора студий в радиусе от указанного
   * @param instructorsIds Фильтр по идентификаторам инструкторов, ведущих тренировку
   * @param classIds Фильтр по идентификаторам тренировок
   * @param sort Поле для сортировки выдачи
   */
  public suspend fun getScheduleGroupedByTime(
    include: String?,
    dateFrom: String?,
    dateTo: String?,
    cityId: Int,
    perPage: Int,
    page: Int,
    classTypes: String?,
    metroStations: String?,
    search: String?,
    creditsFrom: Int?,
    creditsTo: Int?,
    shower: Int?,
    towel: Int?,
    water: Int?,
    parking: Int?,
    shoes: Int?,
    fourteens: Int?,
    sixteens: Int?,
    dogFriendly: Int?,
    cafe: Int?,
    genderAvailability: String?,
    online: Int,
    showUnavailable: Int,
    isDiscounted: Int,
    isNew: Int,
    isInFavorite: Int,
    isPremium: Int,
    isUltra: Int,
    distance: Int?,
    lat: Double?,
    lng: Double?,
    instructorsIds: String?,
    classIds: String?,
    sort: ScheduleSort?,
  ): String {
    // This grouping has no category or studio-id filters. The helper sets the path itself by
    // calling builder.url again, which edits the same URLBuilder.
    val builder = HttpRequestBuilder()
        builder.url { urlBuilder -> 
        scheduleGroupedByTimeParams(builder, include, dateFrom, dateTo, cityId, perPage, page, classTypes, metroStations, search, creditsFrom, creditsTo, shower,
            towel, water, parking, shoes, fourteens, sixteens, dogFriendly, cafe, genderAvailability, online, showUnavailable, isDiscounted, isNew, isInFavorite,
            isPremium, isUltra, distance, lat, lng, instructorsIds, classIds, sort)
    }
        // GET is set after the helper has filled the path and the query; the statement sends only
        // on execute().
        builder.method = HttpMethod.Get
        val statement = HttpStatement(builder, httpClient)
    val response = statement.execute()
    return response.bodyConverted()
  }

  /**
   * @param dateFrom Y-m-d
   * @param dateTo Y-m-d
   * @param include Параметр для расширения получаемой выдачи. Проверьте, что PARAM & include class в списке;
   * Возможные значения [studioTimes, class];
   * Дополнительные данные для сущности <b>class</b> можно получить в параметре <b>fields.</b>
   * @param fields Пример: fields[class]= alias,*,name
   * @param showUnavailable Флаг
   * @param classTypes Фильтр по идентификаторам типов тренировки
   * @param classId Идентификатор тренировки, к которой идет поиск расписания
   * @param instructorsIds Фильтр по идентификаторам инструкторов
   * @param genderAvailability Фильтр по признаку ограничении по полу для направления
   * @param studioId Идентификатор студии
   */
  public suspend fun getSchedulesByClass(
    cityId: Int,
    studioId: Int,
    dateFrom: String?,
    dateTo: String?,
    include: String,
    fields: String,
    instructorsIds: String?,
    showUnavailable: Int,
    classTypes: String?,
    classId: Long,
    genderAvailability: String?,
  ): String {
    // classId becomes the path segment of schedule/get-by-class/{id}. studioId is a single Int
    // sent as studio_ids, fields as fields[schedule-item], and genderAvailability as availability.
    val builder = HttpRequestBuilder()
        builder.url { urlBuilder -> 
        scheduleByClassParams(classId, builder, cityId, studioId, dateFrom, dateTo, include, fields, instructorsIds, showUnavailable, classTypes,
            genderAvailability)
    }
        builder.method = HttpMethod.Get
        val statement = HttpStatement(builder, httpClient)
    val response = statement.execute()
    return response.bodyConverted()
  }

  /**
   * Получить активные услуги в выбранном городе.
   */
  public suspend fun getServices(cityId: Int): String {
    // Sends services?city-id={cityId}. The unsubscribe variant below uses the same path.
    val builder = HttpRequestBuilder()
        builder.url { urlBuilder -> 
        servicesParams(builder, cityId)
    }
        builder.method = HttpMethod.Get
        val statement = HttpStatement(builder, httpClient)
    val response = statement.execute()
    return response.bodyConverted()
  }

  /**
   * Информация об услугах
   */
  public suspend fun getServicesInfo(): String {
    // A plain GET on services/info, built by servicesInfoParams.
    val builder = HttpRequestBuilder()
        builder.url { urlBuilder -> 
        servicesInfoParams(builder)
    }
        builder.method = HttpMethod.Get
        val statement = HttpStatement(builder, httpClient)
    val response = statement.execute()
    return response.bodyConverted()
  }

  /**
   * Получить активные услуги отсортированные по абонементам, в которых 1 активная тренировка.
   */
  public suspend fun getServicesUnsubscribe(cityId: Int, unsubscribe: Int): String {
    // Same path as getServices, with one more key: (1, 1) gives services?city-id=1&unsubscribe=1.
    val builder = HttpRequestBuilder()
        builder.url { urlBuilder -> 
        servicesUnsubscribeParams(builder, cityId, unsubscribe)
    }
        builder.method = HttpMethod.Get
        val statement = HttpStatement(builder, httpClient)
    val response = statement.execute()
    return response.bodyConverted()
  }

    /**
     * run only scopes the response value. The result is the converted body of the last line.
     */
    suspend fun getStoryData(storyGroupId: Int): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                // Assigning pathSegments replaces the URL's path with this list, so the id is one
                // segment of its own: 12 gives api/mobile/story-groups/12.
                pathSegments = listOf("api", "mobile", "story-groups", storyGroupId.toString())
            }
        }
        response.bodyConverted()
    }

    suspend fun getStudio(studioId: Int, include: String?): String = run {
        // studioParams fills the request builder directly, with no url block here; a null include
        // is left out.
        val response: HttpResponse = httpClient.get { studioParams(studioId, include, this) }
        response.bodyConverted()
    }

    /**
     * The query keys here are camelCase and written with parameters.append. Each nullable value
     * therefore needs its own let, and each Int is turned into text first.
     */
    suspend fun getStudioClasses(
        dateFrom: String?,
        dateTo: String?,
        cityId: Int,
        studioId: Int,
        perPage: Int,
        page: Int,
        booking: String?,
        instructorsIds: String?,
        showUnavailable: Int,
        classTypes: String?
    ): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                // The path is set as a list of segments, replacing any path already on the URL.
                pathSegments = listOf("api", "mobile", "studios", "classes")

                dateFrom?.let {
                    parameters.append("dateFrom", it)
                }
                dateTo?.let {
                    parameters.append("dateTo", it)
                }
                // Example: cityId 1, studioId 2, perPage 20, page 1, showUnavailable 0 and every
                // nullable value null give
                // cityId=1&studioId=2&perPage=20&page=1&showUnavailable=0.
                parameters.append("cityId", cityId.toString())
                parameters.append("studioId", studioId.toString())
                parameters.append("perPage", perPage.toString())
                parameters.append("page", page.toString())
                booking?.let {
                    parameters.append("booking", it)
                }
                instructorsIds?.let {
                    parameters.append("instructorsIds", it)
                }
                parameters.append("showUnavailable", showUnavailable.toString())
                classTypes?.let {
                    parameters.append("classTypes", it)
                }
            }
        }
        response.bodyConverted()
    }

    /**
     * Follows the same camelCase and append pattern as getStudioClasses, plus itemsCount, which is
     * always sent.
     */
    suspend fun getStudioClassesByCategory(
        cityId: Int,
        studioId: Int,
        dateFrom: String?,
        dateTo: String?,
        perPage: Int,
        page: Int,
        include: String?,
        fields: String?,
        instructorsIds: String?,
        showUnavailable: Int,
        classTypes: String?,
        itemsCount: Int
    ): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                pathSegments = listOf("api", "mobile", "studios", "classes-by-category")

                parameters.append("cityId", cityId.toString())
                parameters.append("studioId", studioId.toString())
                dateFrom?.let {
                    parameters.append("dateFrom", it)
                }
                dateTo?.let {
                    parameters.append("dateTo", it)
                }
                parameters.append("perPage", perPage.toString())
                parameters.append("page", page.toString())
                include?.let {
                    parameters.append("include", it)
                }
                fields?.let {
                    parameters.append("fields", it)
                }
                instructorsIds?.let {
                    parameters.append("instructorsIds", it)
                }
                parameters.append("showUnavailable", showUnavailable.toString())
                classTypes?.let {
                    parameters.append("classTypes", it)
                }
                // itemsCount is a non-null Int, so it closes every query: 3 adds itemsCount=3.
                parameters.append("itemsCount", itemsCount.toString())
            }
        }
        response.bodyConverted()
    }

    /**
     * All three values are required: (5, 1, 10) gives studioId=5&page=1&perPage=10 on
     * api/mobile/studios/reviews.
     */
    suspend fun getStudioReviews(studioId: Int, page: Int, perPage: Int): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                pathSegments = listOf("api", "mobile", "studios", "reviews")

                parameters.append("studioId", studioId.toString())
                parameters.append("page", page.toString())
                parameters.append("perPage", perPage.toString())
            }
        }
        response.bodyConverted()
    }

    /**
     * Several names change on the way to the query: metroStations becomes geo-point-ids,
     * genderAvailability becomes availability, isDiscount becomes has-discount, sortBy becomes
     * sort, and each amenity gets an amenity- prefix.
     */
    suspend fun getStudios(
        cityId: Int,
        perPage: Int?,
        page: Int?,
        search: String?,
        searchFields: String?,
        classTypes: String?,
        categoryIds: String?,
        metroStations: String?,
        shower: Int?,
        towel: Int?,
        water: Int?,
        parking: Int?,
        shoes: Int?,
        fourteens: Int?,
        sixteens: Int?,
        dogFriendly: Int?,
        cafe: Int?,
        genderAvailability: String?,
        studioIds: String?,
        isOnline: Int?,
        isNew: Int?,
        isFavorite: Int?,
        isPremium: Int?,
        isUltra: Int?,
        isDiscount: Int?,
        sortBy: String?,
        distance: Int?,
        lat: Double?,
        lng: Double?,
        include: String?,
        withTopFilters: Int,
        fields: String?
    ): String = run {
        val response: HttpResponse = httpClient.get {
            // studiosParams sets the path and every key on this builder. Arguments are matched by
            // position, so the order here must follow studiosParams' own order.
            studiosParams(this, fields, cityId, perPage, page, search, searchFields, classTypes, categoryIds, metroStations, shower, towel, water, parking,
                shoes, fourteens, sixteens, dogFriendly, cafe, genderAvailability, studioIds, isOnline, isNew, isFavorite, isPremium, isUltra, isDiscount,
                sortBy, distance, lat, lng, include, withTopFilters)
        }
        response.bodyConverted()
    }

    /**
     * The seven Int flags from online to isUltra are non-null and always sent. Each nullable
     * filter is added only when present, via its own let.
     */
    suspend fun getStudiosByScheduleFilters(
        dateFrom: String?,
        dateTo: String?,
        cityId: Int,
        perPage: Int,
        page: Int,
        fields: String?,
        categoryIds: String?,
        classTypes: String?,
        metroStations: String?,
        studioIds: String?,
        search: String?,
        creditsFrom: Int?,
        creditsTo: Int?,
        shower: Int?,
        towel: Int?,
        water: Int?,
        parking: Int?,
        shoes: Int?,
        fourteens: Int?,
        sixteens: Int?,
        dogFriendly: Int?,
        cafe: Int?,
        genderAvailability: String?,
        online: Int,
        showUnavailable: Int,
        isDiscounted: Int,
        isNew: Int,
        isInFavorite: Int,
        isPremium: Int,
        isUltra: Int,
        distance: Int?,
        lat: Double?,
        lng: Double?,
        withTopFilters: Int,
        include: String?
    ): String = run {
        val response: HttpResponse = httpClient.get {
            url {
                // The path is set by segment list, replacing any path on the URL.
                pathSegments = listOf("api", "mobile", "studios-by-schedule-filters")

                dateFrom?.let {
                    parameters.append("dateFrom", it)
                }
                dateTo?.let {
                    parameters.append("dateTo", it)
                }
                // cityId, perPage and page are always present. Example: (null dates, 1, 20, 1)
                // begins the query with cityId=1&perPage=20&page=1.
                parameters.append("cityId", cityId.toString())
                parameters.append("perPage", perPage.toString())
                parameters.append("page", page.toString())
                fields?.let {
                    parameters.append("fields", it)
                }
                categoryIds?.let {
                    parameters.append("categoryIds", it)
                }
                classTypes?.let {
                    parameters.append("classTypes", it)
                }
                metroStations?.let {
                    parameters.append("metroStations", it)
                }
                studioIds?.let {
                    parameters.append("studioIds", it)
                }
                search?.let {
                    parameters.append("search", it)
                }
                creditsFrom?.let {
                    parameters.append("creditsFrom", it.toString())
                }
                creditsTo?.let {
                    parameters.append("creditsTo", it.toString())
                }
                shower?.let {
                    parameters.append("shower", it.toString())
                }
                towel?.let {
                    parameters.append("towel", it.toString())
                }
                water?.let {
                    parameters.append("water", it.toString())
                }
                parking?.let {
                    parameters.append("parking", it.toString())
                }
                shoes?.let {
                    parameters.append("shoes", it.toString())
                }
                fourteens?.let {
                    parameters.append("fourteens", it.toString())
                }
                sixteens?.let {
                    parameters.append("sixteens", it.toString())
                }
                dogFriendly?.let {
                    parameters.append("dogFriendly", it.toString())
                }
                cafe?.let {
                    parameters.append("cafe", it.toString())
                }
                genderAvailability?.let {
                    parameters.append("genderAvailability", it)
                }
                // These seven flags have no null case, so each sends its number, 0 included.
                parameters.append("online", online.toString())
                parameters.append("showUnavailable", showUnavailable.toString())
                parameters.append("isDiscounted", isDiscounted.toString())
                parameters.append("isNew", isNew.toString())
                parameters.append("isInFavorite", isInFavorite.toString())
                parameters.append("isPremium", isPremium.toString())
                parameters.append("isUltra", isUltra.toString())
                distance?.let {
                    parameters.append("distance", it.toString())
                }
                lat?.let {
                    parameters.append("lat", it.toString())
                }
                lng?.let {
                    parameters.append("lng", it.toString())
                }
                // withTopFilters is always sent; include closes the query only when non-null.
                parameters.append("withTopFilters", withTopFilters.toString())
                include?.let {
                    parameters.append("include", it)
                }
            }
        }
        response.bodyConverted()
    }

    suspend fun getTrainerReviews(
        instructorIds: String,
        studioId: Int,
        page: Int,
        perPage: Int
    ) = httpClient.get {
        // The helper targets review with instructor-ids, studio-id, page and per-page.
        trainerReviewsParams(this, instructorIds, studioId, page, perPage)
    }.bodyConverted()

    suspend fun getStudiosCountByFilter(
        cityId: Int,
        classTypes: String?,
        categoryIds: String?,
        genderAvailability: String?,
        perPage: Int
    ) = httpClient.get {
        // The helper always asks for fields[studio]=title on page 1, so perPage alone decides how
        // many rows come back. genderAvailability is sent as availability.
        studiosCountByFilterParams(this, cityId, classTypes, categoryIds, genderAvailability, perPage)
    }.bodyConverted()

    suspend fun getStudiosListInfo(
        cityId: Int,
        perPage: Int,
        page: Int,
        fields: String?,
        sort: String?
    ) = httpClient.get {
        // fields and sort drop out when null; cityId, perPage and page are always sent.
        studiosListInfoParams(this, cityId, perPage, page, fields, sort)
    }.bodyConverted()

    suspend fun getUser(include: String? = null) = httpClient.get {
        url {
            // getUserLambda puts include on the request; a null include sends a bare GET
            // account/me.
            getUserLambda(this@get, include, this, it)
        }
    }.bodyConverted()

    suspend fun makeGiftPayment(
        data: GiftSubscriptionData
    ) = httpClient.put {
        url {
            // A PUT whose body is the gift data, typed for the serializer by
            // makeGiftPaymentLambda.
            makeGiftPaymentLambda(this@put, data, this, it)
        }
    }.bodyConverted()

    suspend fun getSupportInfo() =
        httpClient.get {
            // supportInfoParams only sets the path app/support-channels.
            supportInfoParams(this)
        }.bodyConverted()

    suspend fun movePayment(
        data: MovePaymentParamReq
    ): Any = httpClient.put {
        url {
            // A PUT to payments/move-payment with the request as its JSON body.
            movePaymentLambda(this@put, data, this, it)
        }
    }.bodyConverted()

    suspend fun myAddressChange(
        id: Int,
        data: MyAddressesRequest
    ): Any = httpClient.put {
        url {
            // The id is concatenated into the path: 3 gives PUT account/addresses/3 with the
            // address as JSON.
            myAddressChangeLambda(id, this@put, data, this, it)
        }
    }.bodyConverted()

    /**
     * Unlike logout, this goes through httpClientIdService as a GET and returns the converted body
     * instead of the status; both use the path logout.
     */
    suspend fun logoutId() =
        httpClientIdService.get {
            url {
                logoutIdLambda(this, it)
            }
        }.bodyConverted()

    /**
     * All ids travel as one id query value on DELETE account/personal-filters: "1,2" gives id=1,2,
     * encoded by Ktor.
     */
    suspend fun removePersonalFilters(ids: String): Any {
        val response: HttpResponse = httpClient.delete {
            url {
                removePersonalFiltersLambda(this@delete, ids, this, it)
            }
        }
        return response.bodyConverted()
    }

    suspend fun payConcierge(data: PayConciergeData): Any {
        val response: HttpResponse = httpClient.post {
            url {
                // Posts the concierge data as a typed JSON body to concierge.
                payConciergeLambda(this@post, data, this, it)
            }
        }
        return response.bodyConverted()
    }

    suspend fun removeMyAddresses(id: Int): Any {
        val response: HttpResponse = httpClient.delete {
            url {
                // DELETE to account/delete-address/{id}: 9 gives account/delete-address/9.
                removeMyAddressesLambda(id, this, it)
            }
        }
        return response.bodyConverted()
    }

    suspend fun payForCourse(paymentData: CoursePayment): Any {
        val response: HttpResponse = httpClient.post {
            url {
                // Posts the course payment as a typed JSON body to
                // payments/pay-for-course-credits.
                payForCourseLambda(this@post, paymentData, this, it)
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
                // takeFrom replaces the whole URL with acsUrl, so the form goes to that address
                // rather than to the API base. setBody inside the url block still targets the
                // outer POST.
                takeFrom(acsUrl)
                setBody(FormDataContent(Parameters.build {
                    append("PaReq", paReq)
                    // md is the transaction id padded on the left with zeros to at least ten
                    // characters. 12345 becomes 0000012345, and an id with ten or more digits is
                    // sent unchanged.
                    append("md", transactionId.toString().padStart(10, '0'))
                    // TermUrl carries the url argument, not acsUrl. FormDataContent supplies the
                    // url-encoded content type for these three fields.
                    append("TermUrl", url)
                }))
            }
        }
        return response.bodyConverted()
    }

    suspend fun bookCourse(id: Int): String {
        // Posts to a full URL with the id in the query and a JSON content type but no body. The id
        // is turned into text first, so 9 gives id=9.
        val response: HttpResponse = httpClient.post(urlString = "https://api.service.example/backend/api/mobile/booking") {
            contentType(ContentType.Application.Json)
            parameter(key = "id",
                value = "$id")
        }
        println(response.bodyAsText())
        return response.bodyConverted()
    }

    suspend fun removeBooking(bookingId: Long): Any {
        // DELETE on bookings/{id}, the same path getBooking reads.
        val response: HttpResponse = httpClient.delete {
            url {
                removeBookingLambda(bookingId, this, it)
            }
        }
        return response.bodyConverted()
    }

    suspend fun removeFromFavorites(studioId: Int): String {
        // DELETE on studios/favorites/{id}, the path addToFavorites sends GET to.
        val response: HttpResponse = httpClient.delete {
            url {
                removeFromFavoritesLambda(studioId, this, it)
            }
        }
        return response.bodyConverted()
    }

    suspend fun getBookingData(courseId: Int): String {
        // A GET on a full URL with the course id as the id query value.
        val response: HttpResponse = httpClient.get(urlString = "https://api.service.example/backend/api/mobile/booking") {
            parameter(key = "id",
                value = courseId)
        }
        return response.bodyConverted()
    }



    /**
     * отсылается айди группового кастом курса о конкретном времени начала и конца
     */
    suspend fun getDataForSubscriptionPayment(subscriptionData: SubscriptionData): String {

        val response: HttpResponse = httpClient.post(urlString = "https://api.service.example/backend/api/mobile/subscription-payment") {
            contentType(ContentType.Application.Json)
            // The subscription data is serialised as the JSON body of a POST to a full URL.
            setBody(subscriptionData)
        }
        println(response.bodyAsText())
        return response.bodyConverted()
    }

    suspend fun refillCredits(data: SubscriptionData): String {
        val response: HttpResponse = httpClient.post {
            url {
                // Posts SubscriptionData as a typed JSON body to payments/pay-for-credits.
                refillCreditsLambda(this@post, data, this, it)
            }
        }
        return response.bodyConverted()
    }

    suspend fun getActionWithToken(token: String): String {
        // The token goes as the token query value of a GET on a full URL.
        val response: HttpResponse = httpClient.get(urlString = "https://api.service.example/backend/api/mobile/payForm") {
            parameter(key = "token",
                value = token)
        }
        println(response.bodyAsText())
        return response.bodyConverted()
    }

    suspend fun getAddressSuggestions(query: String): String {
        // The query text is placed into the URL string itself, not added through parameter(). The
        // raw body is returned through bodyAsText.
        val response: HttpResponse = httpClient.get(urlString = "https://api.service.example/backend/api/public/suggest/address?query=$query") {}
        return response.bodyAsText()
    }

    suspend fun myAddressNew(data: MyAddressesRequest): Any {

        val response: HttpResponse = httpClient.post {
            url {
                // Posts the new address as a typed JSON body to account/addresses/new.
                myAddressNewLambda(this@post, data, this, it)
            }
        }
        return response.bodyConverted()
    }

    public suspend fun resendRegisterCode(
        data: ResendCodeData,
    ): String {
        // The HttpRequestBuilder is filled with apply and handed to request(), which sends it.
        // POST is set before the url block.
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Post

                url {
                    // this@apply is the request being built, so the helper's body and content type
                    // land on it.
                    resendRegisterCodeLambda(this@apply, data, this, it)
                }
            }
        )

        return httpResponse.bodyConverted()
    }

    public suspend fun saveLessonPosition(lessonPosition: LessonPositionBody): Any {
        // POSTs the lesson position as JSON to courses/save-lesson-position.
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Post

                url {
                    saveLessonPositionLambda(this@apply, lessonPosition, this, it)
                }
            }
        )

        // The function is typed Any, but the value returned is the String from bodyConverted.
        return httpResponse.bodyConverted()
    }

    /**
     * POSTs the onboarding answers as JSON to onboarding, built by saveOnBoardingDataUrl.
     */
    public suspend fun saveOnBoardingData(data: OnBoardingData): Any {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Post

                url {
                    saveOnBoardingDataUrl(this@apply, data, this, it)
                }
            }
        )

        return httpResponse.bodyConverted()
    }

    /**
     * POSTs the filter as JSON to account/personal-filters, which is also the path of the GET and
     * DELETE filter calls.
     */
    public suspend fun savePersonalFilters(data: ParamReqSavePersonalFilter): Any {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Post

                url {
                    savePersonalFiltersUrl(this@apply, data, this, it)
                }
            }
        )

        return httpResponse.bodyConverted()
    }

    /**
     * POST on schedule/waiting-list/{id}; scheduleRemoveFromWaiting sends DELETE to the same path.
     */
    public suspend fun scheduleAddtoWaiting(id: Long): Any {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Post

                url {
                    scheduleAddtoWaitingUrl(id, this, it)
                }
            }
        )

        return httpResponse.bodyConverted()
    }

    /**
     * A GET on schedule/can-invite/{id}: 77 gives schedule/can-invite/77.
     */
    public suspend fun scheduleCanInvite(id: Long): String {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Get

                url {
                    scheduleCanInviteUrl(id, this, it)
                }
            }
        )

        return httpResponse.bodyConverted()
    }

    /**
     * DELETE on the waiting-list path that scheduleAddtoWaiting posts to.
     */
    public suspend fun scheduleRemoveFromWaiting(id: Long): Any {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Delete

                url {
                    scheduleRemoveFromWaitingUrl(id, this, it)
                }
            }
        )

        return httpResponse.bodyConverted()
    }

    /**
     * city-id is always sent, while term and include drop out when null. (1, "yo") gives
     * search/suggestions?city-id=1&term=yo.
     */
    public suspend fun searchSuggestions(
        cityId: Int,
        term: String?,
        include: String? = null,
    ): String {
        val httpResponse: HttpResponse = httpClient.request(
            HttpRequestBuilder().apply {
                method = HttpMethod.Get

                url {
                    searchSuggestionsUrl(this@apply, cityId, term, include, this, it)
                }
            }
        )

        return httpResponse.bodyConverted()
    }

    suspend fun sendContentViewed(storyGroupId: Int): Any {
        return httpClient.request {
            url {
                // Posts the id wrapped in BodyParam as JSON to story-group/set-viewed.
                sendContentViewedUrl(this@request, storyGroupId, this, it)
            }
            method = HttpMethod.Post
        }.bodyConverted()
    }

    suspend fun sendCorporateCode(corporateCode: String): String {
        return httpClient.request {
            url {
                // A GET with the code as a path segment: "ABC" gives account/link-corporate/ABC.
                sendCorporateCodeUrl(corporateCode, this, it)
            }
            method = HttpMethod.Get
        }.bodyConverted()
    }

    suspend fun sendDeleteNotification(data: ReqNotificationItem): Any {
        return httpClient.request {
            url {
                // DELETE on notifications with the item as a JSON body; sendReadNotification sends
                // the same shape with PATCH.
                sendDeleteNotificationUrl(this@request, data, this, it)
            }
            method = HttpMethod.Delete
        }.bodyConverted()
    }

    suspend fun sendEmailCode(email: String): Any {
        return httpClient.request {
            url {
                // Sends the email as a url-encoded form to account/send-email-code.
                sendEmailCodeUrl(this@request, email, this, it)
            }
            method = HttpMethod.Post
        }.bodyConverted()
    }

    suspend fun sendPhoneCode(phone: String): Any {
        return httpClient.request {
            url {
                // Sends the phone as a url-encoded form to account/send-phone-code.
                sendPhoneCodeUrl(this@request, phone, this, it)
            }
            method = HttpMethod.Post
        }.bodyConverted()
    }

    suspend fun sendReadNotification(data: ReqNotificationItem): Any {
        return httpClient.request {
            url {
                sendReadNotificationUrl(this@request, data, this, it)
            }
            // PATCH on notifications with the item as a JSON body.
            method = HttpMethod.Patch
        }.bodyConverted()
    }

    suspend fun sendReview(data: ReviewPostData): Any {
        return httpClient.request {
            url {
                // Posts the review as JSON to review, the path that the review reads query with
                // GET.
                sendReviewUrl(this@request, data, this, it)
            }
            method = HttpMethod.Post
        }.bodyConverted()
    }

    suspend fun setAknowledgeBookingStatus(bookingId: Long): Any {
        return httpClient.request {
            url {
                // A bodyless POST on bookings/acknowledge-status/{id}.
                setAknowledgeBookingStatusUrl(bookingId, this, it)
            }
            method = HttpMethod.Post
        }.bodyConverted()
    }

    /**
     * Each Pair holds a form field name and its value. The photo pair holds the field name and a
     * file name: Pair("photo", "a.jpg") with the bytes gives a part named photo whose disposition
     * reads filename=a.jpg.
     */
    suspend fun setUserImage(
        photo: Pair<String, String>, photoData: ByteArray,
        xCoord: Pair<String, Int>, yCoord: Pair<String, Int>,
        width: Pair<String, Int>, height: Pair<String, Int>): String {
        return httpClient.request {
            url {
                // The four number pairs are passed in the order xCoord, yCoord, width, height.
                // setUserImageFormData appends them in that same order, each under its own key.
                setUserImageUrl(this@request, photo, photoData, xCoord, yCoord, width, height, this, it)
            }
            method = HttpMethod.Post
        }.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signIn(data: LoginData): String {
        val response = httpClient.post {
            url {
                // POSTs LoginData as JSON to auth/login on the main client.
                signInUrl(this@post, data, this, it)
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signInSber(code: String, state: String, codeVerifier: String): String {
        // Goes through httpClientIdService as a GET. code, state and codeVerifier go in the query,
        // and the verifier is sent under the key verifier.
        val response: HttpResponse = httpClientIdService.get {
            url {
                signInSberUrl(this@get, code, state, codeVerifier, this, it)
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signInMts(code: String, state: String): String {
        // A GET on the identity client's path mts, with code and state in the query.
        val response: HttpResponse = httpClientIdService.get {
            url {
                signInMtsUrl(this@get, code, state, this, it)
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signInYandex(oauthToken: String): String {
        // A GET on the identity client's path yandex: the token goes under token, and the helper
        // always adds fromWeb=0.
        val response: HttpResponse = httpClientIdService.get {
            url {
                signInYandexUrl(this@get, oauthToken, this, it)
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signUp(data: SignUpData): String {
        val response = httpClient.post {
            url {
                // POSTs SignUpData as JSON to auth/register-new.
                signUpUrl(this@post, data, this, it)
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signUpID(data: SocialRegisterDataNew, token: String): String {
        val response = httpClient.post {
            // The bearer header carries the given token on this request alone, and the body goes
            // as JSON to account/sign-up on the main client.
            header(key = HttpHeaders.Authorization, value = "Bearer $token")
            url {
                signUpIDUrl(this@post, data, this, it)
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun socialLogin(data: SocialLoginData): String {
        val response = httpClient.post {
            url {
                // POSTs SocialLoginData as JSON to auth/social-login.
                socialLoginUrl(this@post, data, this, it)
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun socialRegister(data: SocialRegisterData): String {
        val response = httpClient.post {
            url {
                // POSTs SocialRegisterData as JSON to auth/social-register.
                socialRegisterUrl(this@post, data, this, it)
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun studioCheckIn(studioId: Int, bookingId: Long?): String {
        val response = httpClient.post {
            url {
                // (4, null) gives studios/4/checkin?include=schedule-item.studio; a non-null
                // bookingId adds booking_id.
                studioCheckInUrl(studioId, this@post, bookingId, this, it)
            }
        }
        return response.bodyConverted()
    }

    suspend fun switchFmVersionAccount(): Any {
        return httpClient.post {
            url {
                // A POST to account/switch-fm-version with a JSON content type and no body.
                switchFmVersionAccountUrl(this@post, this, it)
            }
        }.bodyConverted()
    }

    suspend fun switchSubscription(
        serviceId: Int,
        data: SwitchSubBody
    ): String {
        return httpClient.post {
            url {
                // serviceId becomes the path segment and data the JSON body: 2 gives
                // payments/switch-subscription/2.
                switchSubscriptionUrl(serviceId, this@post, data, this, it)
            }
        }.bodyConverted()
    }

    suspend fun toogleScheduleBookmark(id: Long): Any {
        return httpClient.post {
            url {
                // A bodyless POST on schedule/toggle-bookmark/{id}.
                toogleScheduleBookmarkUrl(id, this, it)
            }
        }.bodyConverted()
    }

    suspend fun updateSubscribes(data: UpdateSubscribesRequest): String {
        return httpClient.post {
            url {
                path("account/update-subscribes")
                // accept asks for a JSON response. setBody and contentType resolve to the outer
                // POST even though they sit in the url block.
                accept(ContentType.Application.Json)
                contentType(ContentType.Application.Json)
                setBody(data)
            }
        }.bodyConverted()
    }

    suspend fun updateUser(data: User, include: String? = null): String {
        return httpClient.put {
            url {
                // PUT on account/me with the User as a JSON body; include drops out when null.
                updateUserLambda(this@put, include, data, this, it)
            }
        }.bodyConverted()
    }

    suspend fun updateUserPrivacy(data: Privacy): String {
        return httpClient.put {
            url {
                // PUT on account/privacy with the Privacy object as JSON.
                updateUserPrivacyLambda(this@put, data, this, it)
            }
        }.bodyConverted()
    }

    suspend fun verifyEmailCode(body: VerifyEmailParam): Any {
        return httpClient.post {
            url {
                // POSTs the verification parameters as JSON and asks for a JSON response.
                path("account/verify-email-code")
                accept(ContentType.Application.Json)
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }.bodyConverted()
    }

    suspend fun verifyPhoneCode(code: String): Any {
        return httpClient.post {
            url {
                path("account/verify-phone-code")
                accept(ContentType.Application.Json)
                // The code is sent as the query key key on a POST with no body: "1234" gives
                // key=1234.
                parameter("key", code)
            }
        }.bodyConverted()
    }

    /**
     * Holds the request helpers and their public static entry points. Each helper takes the
     * request builder and the URL builder(s) it fills, so a url block can pass this@verb, this and
     * it. None keeps state between calls.
     */
    companion object {

        /**
         * Mirrors getCourses' query but takes creditsRange as List<*>. Its first two entries may
         * be of any type and are sent through toString.
         */
        private fun getCoursesLambda(builder: HttpRequestBuilder, include: String?, page: Int, classTypeIds: String?, favorite: Int?, creditsRange: List<*>?, intensity: String?, difficulty: String?, title: String?, perPage: Int, withTopFilters: Int, withPersonalFilters: Int, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("courses")
            builder.parameter("include", include)
            builder.parameter("page", page)
            builder.parameter("class_type_id", classTypeIds)
            builder.parameter("favorite", favorite)
            creditsRange?.getOrNull(0)?.let { builder.parameter("creditsRange[0]", it) }
            creditsRange?.getOrNull(1)?.let { builder.parameter("creditsRange[1]", it) }
            builder.parameter("intensity", intensity)
            builder.parameter("difficulty", difficulty)
            builder.parameter("title", title)
            builder.parameter("per-page", perPage)
            builder.parameter("with_top_filters", withTopFilters)
            builder.parameter("with_personal_filters", withPersonalFilters)
        }

        // URL blocks of the calls whose executors and bridges share them.

        private fun getBookingLambda(id: Long, builder: HttpRequestBuilder, urlBuilder: URLBuilder, it: URLBuilder) {
            // Only sets bookings/{id}: 15 gives bookings/15. The builder argument is passed along
            // for the uniform helper signature.
            urlBuilder.path("bookings/${id}")
        }

        private fun getBookingAvailabilityWithClientBillingLambda(builder: HttpRequestBuilder, id: Long, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("billing/client")
            // schedule-id goes in the query of billing/client. The bearer header is set by the
            // caller, not here.
            builder.parameter("schedule-id", id)
        }

        private fun bookingCreditOptionsUrl(builder: HttpRequestBuilder, scheduleId: Long, accountId: String, urlBuilder: URLBuilder, it: URLBuilder) {
            // scheduleId 10 and accountId "a" give
            // bookings/credit-options?schedule-id=10&account-id=a.
            urlBuilder.path("bookings/credit-options")
            builder.parameter("schedule-id", scheduleId)
            builder.parameter("account-id", accountId)
        }

        private fun achievementsUrl(builder: HttpRequestBuilder, include: String?, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("achievements")
            // A null include leaves the path achievements with no query.
            builder.parameter("include", include)
        }

        private fun getAdditionalPaymentInfoLambda(builder: HttpRequestBuilder, request: AdditionalPaymentInfoRequest?, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("payments/get-additional-payment-info")
            // A null request is accepted: Ktor's setBody turns null into NullBody, typed as the
            // request class.
            builder.setBody(request)
            builder.contentType(ContentType.Application.Json)
        }

        private fun getCertificateDeliveryCostLambda(builder: HttpRequestBuilder, value: String?, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("gift-certificate/calculate-shipping-cost")
            // Same path and key as getCertificateDeliveryCost; a null value sends no
            // delivery-address.
            builder.parameter("delivery-address", value)
        }

        private fun getBookmarksListLambda(builder: HttpRequestBuilder, value: String?, cityId: Int, perPage: Int, isInBookmarks: Int, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("schedule")
            builder.parameter("include", value)
            // This helper sends the city under city-id, with per-page and is-in-bookmarks always
            // present.
            builder.parameter("city-id", cityId)
            builder.parameter("per-page", perPage)
            builder.parameter("is-in-bookmarks", isInBookmarks)
        }

        private fun getClassTypesCollectionsLambda(builder: HttpRequestBuilder, include: String?, mode: String?, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("class-types-collections")
            // Both include and mode drop out when null here, unlike the public call where mode is
            // required.
            builder.parameter("include", include)
            builder.parameter("mode", mode)
        }

        private fun getHomeStoriesLambda(builder: HttpRequestBuilder, cityId: Int, include: String?, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("home/stories")
            // city-id is always sent; include is dropped when null.
            builder.parameter("city-id", cityId)
            builder.parameter("include", include)
        }

        private fun getHomeCardsUrl(builder: HttpRequestBuilder, cityId: Int, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("home/cards")
            // Sets home/cards with the city id.
            builder.parameter("city-id", cityId)
        }

        private fun getHomeClassTypesLambda(builder: HttpRequestBuilder, cityId: Int, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("home/class-types")
            builder.parameter("city-id", cityId)
        }

        private fun getNextBookingsLambda(builder: HttpRequestBuilder, value: String?, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("bookings/next")
            // Sets bookings/next; include drops out when null.
            builder.parameter("include", value)
        }

        private fun updateUserPrivacyLambda(builder: HttpRequestBuilder, privacy: Privacy?, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("account/privacy")
            // Sends the Privacy object as JSON to account/privacy; null becomes an empty typed
            // body.
            builder.setBody(privacy)
            builder.contentType(ContentType.Application.Json)
        }

        private fun updateUserLambda(builder: HttpRequestBuilder, include: String?, user: User?, urlBuilder: URLBuilder, it: URLBuilder) {
            // Path, include and JSON body together make the account update request.
            urlBuilder.path("account/me")
            builder.parameter("include", include)
            builder.setBody(user)
            builder.contentType(ContentType.Application.Json)
        }

        private fun getServicesInfoLambda(urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("services/info")
        }

        private fun getCitiesLambda(urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("cities")
        }

        private fun getChallengesLambda(builder: HttpRequestBuilder, include: String?, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("challenges")
            builder.parameter("include", include)
        }

        private fun getGeoPointsLambda(cityId: Int, builder: HttpRequestBuilder, urlBuilder: URLBuilder, it: URLBuilder) {
            // Sets geo/points with city-id.
            urlBuilder.path("geo/points")
            builder.parameter("city-id", cityId)
        }

        private fun getClassItemLambda(id: Long, builder: HttpRequestBuilder, include: String?, urlBuilder: URLBuilder, it: URLBuilder) {
            // The id becomes a path segment and include goes in the query: (5, "studio") gives
            // schedule/5?include=studio.
            urlBuilder.path("schedule/${id}")
            builder.parameter("include", include)
        }

        private fun getMyAddressesLambda(urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("account/addresses")
        }

        private fun getNotificationsUrl(urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("notifications")
        }

        private fun getFeaturesLambda(urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("account/features")
        }

        private fun getClientBillingLambda(builder: HttpRequestBuilder, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("billing/client")
        }

        private fun getCreditsHistoryLambda(builder: HttpRequestBuilder, perPage: Int, urlBuilder: URLBuilder, it: URLBuilder) {
            // per-page is always sent on account/credits-history.
            urlBuilder.path("account/credits-history")
            builder.parameter("per-page", perPage)
        }

        private fun getEventClassesLambda(builder: HttpRequestBuilder, cityId: Int, studioId: Int, perPage: Int, page: Int, include: String?, showUnavailable: Int, urlBuilder: URLBuilder, it: URLBuilder) {
            urlBuilder.path("schedule")
            // Uses the hyphenated keys city-id and studio-id on the schedule path, with per-page,
            // page and show-unavailable always sent.
            builder.parameter("city-id", cityId)
            builder.parameter("studio-id", studioId)
            builder.parameter("per-page", perPage)
            builder.parameter("page", page)
            builder.parameter("include", include)
            builder.parameter("show-unavailable", showUnavailable)
        }


        private fun disablePlusLambda(
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // Only the path is set; the caller supplies POST and sends no body.
            urlBuilder.path("payments/disable-plus")
        }

        private fun disableRecurrentLambda(
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // Only the path is set; disableRecurrent supplies the POST.
            urlBuilder.path("payments/disable-recurrent")
        }

        private fun enablePlusLambda(
            builder: HttpRequestBuilder,
            data: PrivafenPlusData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // The data is sent as the JSON body; null becomes an empty body typed as
            // PrivafenPlusData.
            urlBuilder.path("payments/enable-plus")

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
            // The id is interpolated as text, so a null id gives the segment null, as in
            // payments/enable-recurrent/null.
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
            // ChangeCardData goes as JSON to payments/change-card.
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
            // Same body shape as changeCardLambda, on the path payments/change-plus-card.
            urlBuilder.path("payments/change-plus-card")

            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun chargeRecurrentLambda(
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // Only the path payments/charge-recurrent is set.
            urlBuilder.path("payments/charge-recurrent")
        }

        private fun checkPaymentTransactionLambda(
            id: Long,
            issuerId: String?,
            builder: HttpRequestBuilder,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // The id fills the path. The let below adds issuer-id only when issuerId is non-null.
            urlBuilder.path("payments/check-transaction/${id}")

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
            // SubscriptionData goes as JSON to payments/pay-for-service.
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
            // SchedulePayment goes as JSON to payments/pay-for-schedule.
            urlBuilder.path("payments/pay-for-schedule")

            builder.setBody(payment)
            builder.contentType(ContentType.Application.Json)
        }

        private fun deactivateAccountLambda(
            builder: HttpRequestBuilder,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // Sets the path and a JSON content type; no body is set.
            urlBuilder.path("account/deactivate")

            builder.contentType(ContentType.Application.Json)
        }

        private fun deeplinkGeneratorLambda(
            builder: HttpRequestBuilder,
            param: DeeplinkGeneratorParam?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // DeeplinkGeneratorParam goes as JSON to app/deeplink-generator.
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
            // The card id goes in the query, not the path.
            urlBuilder.path("payments/remove-card")
            builder.parameter(key = "id", value = id)
        }

        private fun addCardToServerLambda(
            builder: HttpRequestBuilder,
            data: AddNewCardData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // AddNewCardData goes as JSON to payments/add-card.
            urlBuilder.path("payments/add-card")

            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun addToFavoritesLambda(
            studioId: Int,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // The studio id becomes a path segment: 3 gives studios/favorites/3.
            urlBuilder.path("studios/favorites/${studioId}")
        }

        private fun bookClassLambda(
            builder: HttpRequestBuilder,
            data: BookData?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // BookData goes as JSON to bookings.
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
            // Same body as bookClassLambda, on bookings/validate.
            urlBuilder.path("bookings/validate")

            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        private fun bookingCreateInviteLambda(
            id: Long,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // Shares its path with the delete helper below; the caller's method decides.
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
            // A null inviteId is interpolated as the segment null.
            urlBuilder.path("bookings/handle-invite/${inviteId}")
        }

        private fun bookingIncomingInviteConfirmLambda(
            inviteId: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) {
            // Confirm and reject use this same path; the caller picks POST or DELETE.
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
            // id is always sent; search is sent only when non-null.
            urlBuilder.path("courses/toggle-favorite")
            builder.parameter(key = "id", value = id)
            builder.parameter(key = "search", value = search)
        }

        // Static entry points to the URL blocks of the requests.
        @JvmStatic
        fun madeSignUpId(
            builder: HttpRequestBuilder,
            srdn: SocialRegisterDataNew?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = signUpIDUrl(builder, srdn, urlBuilder, it)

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
            value: String,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = sendPhoneCodeUrl(builder, value, urlBuilder, it)

        @JvmStatic
        fun madeAdditionalPaymentInfo(
            builder: HttpRequestBuilder,
            request: AdditionalPaymentInfoRequest?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getAdditionalPaymentInfoLambda(builder, request, urlBuilder, it)

        /**
         * Only the id and the URL builders are needed, since removeBookingLambda only sets
         * bookings/{id}.
         */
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

        /**
         * Forwards to getUserLambda: the path account/me, plus include when non-null.
         */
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
         * number is the city id and the two values are the term and include, in that order.
         */
        @JvmStatic
        fun madeSearchSuggestions(
            builder: HttpRequestBuilder,
            number: Int,
            firstValue: String?,
            secondValue: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = searchSuggestionsUrl(builder, number, firstValue, secondValue, urlBuilder, it)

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
        ) = scheduleCanInviteUrl(id, urlBuilder, it)

        /**
         * The numbered names map onto scheduleByClassParams by position: cityId, studio ids, the
         * two dates, include, fields, instructor ids, show-unavailable, class types, then
         * availability.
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
        ) = scheduleByClassParams(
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
            seventhValue)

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
         * firstNumber, secondNumber and thirdNumber reach the helper as cityId, perPage and
         * isInBookmarks.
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

        /**
         * firstValue becomes include and secondValue becomes mode.
         */
        @JvmStatic
        fun madeClassTypesCollections(
            builder: HttpRequestBuilder,
            firstValue: String?,
            secondValue: String?,
            urlBuilder: URLBuilder,
            it: URLBuilder
        ) = getClassTypesCollectionsLambda(builder, firstValue, secondValue, urlBuilder, it)


        // Bodies of the `url { }` blocks of the requests: each sets the path and, where needed,
        // the query parameters, the request body and the content type.

        @JvmStatic
        private fun saveOnBoardingDataUrl(
            builder: HttpRequestBuilder,
            data: OnBoardingData?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            // The onboarding answers go as JSON to onboarding; a null value becomes an empty typed
            // body through setBody.
            url.path("onboarding")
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
            // account/personal-filters is shared with the GET in personalFiltersUrl and the DELETE
            // in removePersonalFilters; the HTTP method decides which one runs.
            url.path("account/personal-filters")
            builder.setBody(filter)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun scheduleAddtoWaitingUrl(scheduleId: Long, url: URLBuilder, it: URLBuilder) {
            // The waiting-list path is the same for adding and removing; scheduleAddtoWaiting
            // sends POST here.
            url.path("schedule/waiting-list/$scheduleId")
        }

        @JvmStatic
        private fun scheduleCanInviteUrl(scheduleId: Long, url: URLBuilder, it: URLBuilder) {
            // 77 gives schedule/can-invite/77.
            url.path("schedule/can-invite/$scheduleId")
        }

        @JvmStatic
        private fun scheduleRemoveFromWaitingUrl(scheduleId: Long, url: URLBuilder, it: URLBuilder) {
            // Same path as adding to the waiting list; scheduleRemoveFromWaiting sends DELETE.
            url.path("schedule/waiting-list/$scheduleId")
        }

        @JvmStatic
        private fun searchSuggestionsUrl(
            builder: HttpRequestBuilder,
            cityId: Int,
            term: String?,
            include: String?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            url.path("search/suggestions")
            // city-id is always present, while term and include drop out when null.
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
            // The path takes no id; the id travels only in the body.
            url.path("story-group/set-viewed")
            // storyGroupId is wrapped in BodyParam so the body is a JSON object
            // rather than a bare number.
            builder.setBody(BodyParam(storyGroupId))
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun sendCorporateCodeUrl(code: String, url: URLBuilder, it: URLBuilder) {
            // The code is placed in the path as given, so a code containing a slash would add
            // segments.
            url.path("account/link-corporate/$code")
        }

        @JvmStatic
        private fun sendDeleteNotificationUrl(
            builder: HttpRequestBuilder,
            item: ReqNotificationItem?,
            url: URLBuilder,
            it: URLBuilder
        ) {
            // Same path as getNotifications; the caller's DELETE and the JSON item body select the
            // removal.
            url.path("notifications")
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
            url.path("account/send-email-code")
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
            // The phone number travels as a url-encoded form field named phone.
            url.path("account/send-phone-code")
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
            // Same path and body shape as the delete helper; the caller's PATCH marks the item as
            // read.
            url.path("notifications")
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
            // Posts to the review path, the same one that studioReviewsParams and
            // trainerReviewsParams read with GET.
            url.path("review")
            builder.setBody(data)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun setAknowledgeBookingStatusUrl(bookingId: Long, url: URLBuilder, it: URLBuilder) {
            // 12 gives bookings/acknowledge-status/12, with no body.
            url.path("bookings/acknowledge-status/$bookingId")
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
            // The form field names come from each pair's first value, not from the parameter names
            // here. setUserImage passes xCoord, yCoord, width and height into lat, lon, height and
            // wieght in that order.
            url.path("account/photo")
            builder.setBody(MultiPartFormDataContent(formData {
                // formData { } runs setUserImageFormData on its FormBuilder, and the finished
                // parts become the MultiPartFormDataContent body.
                setUserImageFormData(image, imageBytes, lat, lon, height, wieght, this)
            }))
            builder.contentType(ContentType.Application.FormUrlEncoded)
        }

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
            // Every pair's first value must be a String, and each number pair's second value must
            // be a Number. Otherwise a cast throws ClassCastException before anything is sent.
            val key = image.first as String
            // The image part has Content-Type image/jpeg and Content-Disposition filename=
            // followed by the pair's second value: Pair("photo", "a.jpg") gives a part named photo
            // with filename=a.jpg.
            form.append(key, imageBytes, Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                append(HttpHeaders.ContentDisposition, "filename=" + image.second)
            })
            // Each number pair adds one plain field: Pair("x", 10) adds x=10. The four fields
            // follow the image in the order they are passed.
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
            // LoginData goes as JSON to auth/login.
            url.path("auth/login")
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
            // code and state go in the query of a GET, with a JSON content type and no body.
            url.path("mts")
            builder.parameter("code", code)
            builder.parameter("state", state)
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
            // The verifier is sent under the key verifier, next to code and state.
            url.path("sber")
            builder.parameter("code", code)
            builder.parameter("state", state)
            builder.parameter("verifier", verifier)
            builder.contentType(ContentType.Application.Json)
        }

        @JvmStatic
        private fun signInYandexUrl(
            builder: HttpRequestBuilder,
            token: String,
            url: URLBuilder,
            it: URLBuilder
        ) {
            url.path("yandex")
            builder.parameter("token", token)
            // fromWeb is fixed at 0 for every call.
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
            // SignUpData goes as JSON to auth/register-new.
            url.path("auth/register-new")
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
            // The new-style registration goes as JSON to account/sign-up.
            url.path("account/sign-up")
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
            // SocialLoginData goes as JSON to auth/social-login.
            url.path("auth/social-login")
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
            // SocialRegisterData goes as JSON to auth/social-register.
            url.path("auth/social-register")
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
            // The studio id fills the path, include is fixed at schedule-item.studio, and
            // booking_id is added only for a non-null bookingId.
            url.path("studios/$studioId/checkin")
            builder.parameter("include", "schedule-item.studio")
            builder.parameter("booking_id", bookingId)
        }

        @JvmStatic
        private fun switchFmVersionAccountUrl(builder: HttpRequestBuilder, url: URLBuilder, it: URLBuilder) {
            // Only the path and a JSON content type are set; the POST has no body.
            url.path("account/switch-fm-version")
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
            // The id fills the path and the body goes as JSON; a null body becomes an empty typed
            // body.
            url.path("payments/switch-subscription/$subscriptionId")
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
         * Like getHomeCardsUrlBridge above, which hands version to getHomeCardsUrl as its city id,
         * a bridge passes its arguments on by position; their names need not match the helper's.
         */
        @JvmStatic
        fun addToFavoritesUrlBridge(
            studioId: Int,
            url: URLBuilder,
            it: URLBuilder
        ): Unit = addToFavoritesLambda(studioId, url, it)

        /**
         * Every argument is forwarded by position into studioClassesByCategoryParams. That
         * helper's parameter order therefore decides which query key each value lands in.
         */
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
        ): Unit = studioClassesByCategoryParams(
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
            severity)

        @JvmStatic
        private fun toogleScheduleBookmarkUrl(scheduleId: Long, url: URLBuilder, it: URLBuilder) {
            url.path("schedule/toggle-bookmark/$scheduleId")
        }

        /**
         * orderId is non-null here, so issuer-id is always added to
         * payments/check-transaction/{paymentId}.
         */
        @JvmStatic
        fun checkPaymentTransactionUrlBridge(
            paymentId: Long,
            orderId: String,
            builder: HttpRequestBuilder,
            url: URLBuilder,
            it: URLBuilder
        ): Unit = checkPaymentTransactionLambda(paymentId, orderId, builder, url, it)

        /**
         * Forwards to getNotificationsUrl, which only sets notifications.
         */
        @JvmStatic
        fun getNotificationsUrlBridge(
            url: URLBuilder,
            it: URLBuilder
        ): Unit = getNotificationsUrl(url, it)

        /**
         * Forwards to signInYandexUrl, which always adds fromWeb=0 next to the token.
         */
        @JvmStatic
        fun signInYandexUrlBridge(
            builder: HttpRequestBuilder,
            token: String,
            url: URLBuilder,
            it: URLBuilder
        ): Unit = signInYandexUrl(builder, token, url, it)



/**
 * Sets only the path; the url block's receiver is the URLBuilder being changed.
 */
private fun URLBuilder.onBoardingCategoriesUrl() {
    path("onboarding/categories")
}

private fun URLBuilder.onBoardingGenderUrl() {
    path("onboarding/gender")
}

/**
 * The path goes on the receiver URLBuilder, and the parameters go on builder through
 * with(builder). A single call therefore fills both parts of the request.
 */
private fun URLBuilder.pastBookingsUrl(
    builder: HttpRequestBuilder,
    page: Int,
    perPage: Int,
    include: String?,
    needReview: Boolean?,
) {
    path("bookings/previous")
    with(builder) {
        parameter("page", page)
        parameter("per-page", perPage)
        parameter("include", include)
        // need-review is added only for a non-null flag. Boolean.toString gives true or false, so
        // true sends need-review=true.
        if (needReview != null)
            parameter("need-review", needReview)
    }
}

/**
 * per-page is always present on account/subscription-payments.
 */
private fun URLBuilder.paymentHistoryUrl(builder: HttpRequestBuilder, perPage: Int) {
    path("account/subscription-payments")
    with(builder) {
        parameter("per-page", perPage)
    }
}

/**
 * method and include both drop out when null.
 */
private fun URLBuilder.personalFiltersUrl(
    builder: HttpRequestBuilder,
    method: String?,
    include: String?,
) {
    path("account/personal-filters")
    with(builder) {
        parameter("method", method)
        parameter("include", include)
    }
}

private fun URLBuilder.popupUrl() {
    path("popup")
}

/**
 * The id becomes a path segment: 4 gives popup/4.
 */
private fun URLBuilder.popupByIdUrl(id: Int) {
    path("popup/$id")
}

/**
 * Maps each argument onto a hyphenated or underscored query key on the schedule path; the
 * suppression silences the complexity warning on the long flat list.
 */
@Suppress("CyclomaticComplexMethod")
private fun URLBuilder.scheduleUrl(
    builder: HttpRequestBuilder,
    dateTimeFrom: String?,
    dateTimeTo: String?,
    cityId: Int,
    perPage: Int,
    page: Int,
    include: String?,
    categoryIds: String?,
    classTypeIds: String?,
    geoPointIds: String?,
    studioIds: String?,
    search: String?,
    creditsFrom: Int?,
    creditsTo: Int?,
    amenityShower: Int?,
    amenityTowel: Int?,
    amenityWater: Int?,
    amenityParking: Int?,
    amenityNoShoesRequired: Int?,
    amenityFourteensAllowed: Int?,
    amenitySixteensAllowed: Int?,
    amenityDogFriendly: Int?,
    amenityCafe: Int?,
    availability: String?,
    isOnline: Int,
    showUnavailable: Int,
    isDiscounted: Int,
    isNew: Int,
    isInFavoriteStudios: Int,
    isPremium: Int,
    isUltra: Int,
    distance: Int?,
    lat: Double?,
    lng: Double?,
    withTopFilters: Int,
    classIds: String?,
    sort: ScheduleSort?,
) {
    path("schedule")
    with(builder) {
        // Dates go under date_time_from and date_time_to, and each one is left out when null.
        parameter("date_time_from", dateTimeFrom)
        parameter("date_time_to", dateTimeTo)
        parameter("city_id", cityId)
        parameter("per-page", perPage)
        parameter("page", page)
        parameter("include", include)
        parameter("category-ids", categoryIds)
        parameter("class-type-ids", classTypeIds)
        parameter("geo-point-ids", geoPointIds)
        parameter("studio-ids", studioIds)
        parameter("search", search)
        parameter("credits-from", creditsFrom)
        parameter("credits-to", creditsTo)
        parameter("amenity-shower", amenityShower)
        parameter("amenity-towel", amenityTowel)
        parameter("amenity-water", amenityWater)
        parameter("amenity-parking", amenityParking)
        parameter("amenity-no-shoes-required", amenityNoShoesRequired)
        parameter("amenity-fourteens-allowed", amenityFourteensAllowed)
        parameter("amenity-sixteens-allowed", amenitySixteensAllowed)
        parameter("amenity-dog-friendly", amenityDogFriendly)
        parameter("amenity-cafe", amenityCafe)
        parameter("availability", availability)
        // These seven flags are non-null Ints, so each is always sent, 0 included.
        parameter("is-online", isOnline)
        parameter("show-unavailable", showUnavailable)
        parameter("is-discounted", isDiscounted)
        parameter("is-new", isNew)
        parameter("is-in-favorite-studios", isInFavoriteStudios)
        parameter("is-premium", isPremium)
        parameter("is-ultra", isUltra)
        parameter("distance", distance)
        parameter("lat", lat)
        parameter("lng", lng)
        parameter("with-top-filters", withTopFilters)
        parameter("class-ids", classIds)
        // sort sends its value property; a null sort sends no sort key.
        sort?.let { parameter("sort", it.value) }
    }
}


private fun URLBuilder.scheduleCategoriesAndClassTypePreviewUrl(
    builder: HttpRequestBuilder,
    cityId: Int,
    include: String?,
) {
    // city-id is always present and include only when non-null.
    path("category-and-classtypeview")
    with(builder) {
        parameter("city-id", cityId)
        parameter("include", include)
    }
}

/**
 * schedule_id, method, card_id and account_id all come from the ParamScheduleFinalPrice, and any
 * of them that is null is left out. The method key carries method.value.
 */
private fun URLBuilder.scheduleFinalPriceUrl(builder: HttpRequestBuilder, price: ParamScheduleFinalPrice) {
    path("schedule/final-price")
    with(builder) {
        parameter("schedule_id", price.scheduleId)
        parameter("method", price.method.value)
        parameter("card_id", price.cardId)
        parameter("account_id", price.accountId)
    }
    // The JSON content type goes on a GET that has no body.
    builder.contentType(ContentType.Application.Json)
}

/**
 * The second parameter is sent as fields[class-item]; class-ids and instructor-ids are added at
 * the end.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList")
private fun URLBuilder.scheduleGroupedByClassUrl(
    builder: HttpRequestBuilder,
    include: String?,
    fieldsClassItem: String?,
    dateTimeFrom: String?,
    dateTimeTo: String?,
    cityId: Int,
    perPage: Int,
    page: Int,
    categoryIds: String?,
    classTypeIds: String?,
    geoPointIds: String?,
    studioIds: String?,
    search: String?,
    creditsFrom: Int?,
    creditsTo: Int?,
    amenityShower: Int?,
    amenityTowel: Int?,
    amenityWater: Int?,
    amenityParking: Int?,
    amenityNoShoesRequired: Int?,
    amenityFourteensAllowed: Int?,
    amenitySixteensAllowed: Int?,
    amenityDogFriendly: Int?,
    amenityCafe: Int?,
    availability: String?,
    isOnline: Int,
    showUnavailable: Int,
    isDiscounted: Int,
    isNew: Int,
    isInFavoriteStudios: Int,
    isPremium: Int,
    isUltra: Int,
    distance: Int?,
    lat: Double?,
    lng: Double?,
    classIds: String?,
    instructorIds: String?,
    sort: ScheduleSort?,
) {
    // A null sort, or any null filter below, simply leaves its key out.
    path("schedule/grouped-by-class")
    with(builder) {
        parameter("include", include)
        parameter("fields[class-item]", fieldsClassItem)
        parameter("date_time_from", dateTimeFrom)
        parameter("date_time_to", dateTimeTo)
        parameter("city_id", cityId)
        parameter("per-page", perPage)
        parameter("page", page)
        parameter("category-ids", categoryIds)
        parameter("class-type-ids", classTypeIds)
        parameter("geo-point-ids", geoPointIds)
        parameter("studio-ids", studioIds)
        parameter("search", search)
        parameter("credits-from", creditsFrom)
        parameter("credits-to", creditsTo)
        parameter("amenity-shower", amenityShower)
        parameter("amenity-towel", amenityTowel)
        parameter("amenity-water", amenityWater)
        parameter("amenity-parking", amenityParking)
        parameter("amenity-no-shoes-required", amenityNoShoesRequired)
        parameter("amenity-fourteens-allowed", amenityFourteensAllowed)
        parameter("amenity-sixteens-allowed", amenitySixteensAllowed)
        parameter("amenity-dog-friendly", amenityDogFriendly)
        parameter("amenity-cafe", amenityCafe)
        parameter("availability", availability)
        parameter("is-online", isOnline)
        parameter("show-unavailable", showUnavailable)
        parameter("is-discounted", isDiscounted)
        parameter("is-new", isNew)
        parameter("is-in-favorite-studios", isInFavoriteStudios)
        parameter("is-premium", isPremium)
        parameter("is-ultra", isUltra)
        parameter("distance", distance)
        parameter("lat", lat)
        parameter("lng", lng)
        parameter("class-ids", classIds)
        parameter("instructor-ids", instructorIds)
        sort?.let { parameter("sort", it.value) }
    }
}

/**
 * fieldsStudio is sent as fields[studio] and fieldsClassItem as fields[class-item].
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList")
private fun URLBuilder.scheduleGroupedByStudioUrl(
    builder: HttpRequestBuilder,
    include: String?,
    fieldsStudio: String?,
    fieldsClassItem: String?,
    dateTimeFrom: String?,
    dateTimeTo: String?,
    cityId: Int,
    perPage: Int,
    page: Int,
    categoryIds: String?,
    classTypeIds: String?,
    geoPointIds: String?,
    studioIds: String?,
    search: String?,
    creditsFrom: Int?,
    creditsTo: Int?,
    amenityShower: Int?,
    amenityTowel: Int?,
    amenityWater: Int?,
    amenityParking: Int?,
    amenityNoShoesRequired: Int?,
    amenityFourteensAllowed: Int?,
    amenitySixteensAllowed: Int?,
    amenityDogFriendly: Int?,
    amenityCafe: Int?,
    availability: String?,
    isOnline: Int,
    showUnavailable: Int,
    isDiscounted: Int,
    isNew: Int,
    isInFavoriteStudios: Int,
    isPremium: Int,
    isUltra: Int,
    distance: Int?,
    lat: Double?,
    lng: Double?,
    sort: ScheduleSort?,
) {
    // This grouping takes no class or instructor id filters.
    path("schedule/grouped-by-studio")
    with(builder) {
        parameter("include", include)
        parameter("fields[studio]", fieldsStudio)
        parameter("fields[class-item]", fieldsClassItem)
        parameter("date_time_from", dateTimeFrom)
        parameter("date_time_to", dateTimeTo)
        parameter("city_id", cityId)
        parameter("per-page", perPage)
        parameter("page", page)
        parameter("category-ids", categoryIds)
        parameter("class-type-ids", classTypeIds)
        parameter("geo-point-ids", geoPointIds)
        parameter("studio-ids", studioIds)
        parameter("search", search)
        parameter("credits-from", creditsFrom)
        parameter("credits-to", creditsTo)
        parameter("amenity-shower", amenityShower)
        parameter("amenity-towel", amenityTowel)
        parameter("amenity-water", amenityWater)
        parameter("amenity-parking", amenityParking)
        parameter("amenity-no-shoes-required", amenityNoShoesRequired)
        parameter("amenity-fourteens-allowed", amenityFourteensAllowed)
        parameter("amenity-sixteens-allowed", amenitySixteensAllowed)
        parameter("amenity-dog-friendly", amenityDogFriendly)
        parameter("amenity-cafe", amenityCafe)
        parameter("availability", availability)
        parameter("is-online", isOnline)
        parameter("show-unavailable", showUnavailable)
        parameter("is-discounted", isDiscounted)
        parameter("is-new", isNew)
        parameter("is-in-favorite-studios", isInFavoriteStudios)
        parameter("is-premium", isPremium)
        parameter("is-ultra", isUltra)
        parameter("distance", distance)
        parameter("lat", lat)
        parameter("lng", lng)
        sort?.let { parameter("sort", it.value) }
    }
}

    // ============ Private Methods (URL building) ============

    private fun scheduleGroupedByTimeParams(
        builder: HttpRequestBuilder,
        include: String?,
        dateTimeFrom: String?,
        dateTimeTo: String?,
        cityId: Int,
        perPage: Int,
        page: Int,
        classTypeIds: String?,
        geoPointIds: String?,
        search: String?,
        creditsFrom: Int?,
        creditsTo: Int?,
        amenityShower: Int?,
        amenityTowel: Int?,
        amenityWater: Int?,
        amenityParking: Int?,
        amenityNoShoesRequired: Int?,
        amenityFourteensAllowed: Int?,
        amenitySixteensAllowed: Int?,
        amenityDogFriendly: Int?,
        amenityCafe: Int?,
        availability: String?,
        isOnline: Int,
        showUnavailable: Int,
        isDiscounted: Int,
        isNew: Int,
        isInFavoriteStudios: Int,
        isPremium: Int,
        isUltra: Int,
        distance: Int?,
        lat: Double?,
        lng: Double?,
        instructorIds: String?,
        classIds: String?,
        sort: ScheduleSort?,
    ) {
        // Runs inside the url block of getScheduleGroupedByTime and calls builder.url again to set
        // the path, which edits the same URLBuilder. The parameters go on builder.
        builder.apply {
            url { path("schedule/grouped-by-time") }
            parameter("include", include)
            parameter("date_time_from", dateTimeFrom)
            parameter("date_time_to", dateTimeTo)
            parameter("city_id", cityId)
            parameter("per-page", perPage)
            parameter("page", page)
            parameter("class-type-ids", classTypeIds)
            parameter("geo-point-ids", geoPointIds)
            parameter("search", search)
            parameter("credits-from", creditsFrom)
            parameter("credits-to", creditsTo)
            parameter("amenity-shower", amenityShower)
            parameter("amenity-towel", amenityTowel)
            parameter("amenity-water", amenityWater)
            parameter("amenity-parking", amenityParking)
            parameter("amenity-no-shoes-required", amenityNoShoesRequired)
            parameter("amenity-fourteens-allowed", amenityFourteensAllowed)
            parameter("amenity-sixteens-allowed", amenitySixteensAllowed)
            parameter("amenity-dog-friendly", amenityDogFriendly)
            parameter("amenity-cafe", amenityCafe)
            parameter("availability", availability)
            parameter("is-online", isOnline)
            parameter("show-unavailable", showUnavailable)
            parameter("is-discounted", isDiscounted)
            parameter("is-new", isNew)
            parameter("is-in-favorite-studios", isInFavoriteStudios)
            parameter("is-premium", isPremium)
            parameter("is-ultra", isUltra)
            parameter("distance", distance)
            parameter("lat", lat)
            parameter("lng", lng)
            parameter("instructor-ids", instructorIds)
            parameter("class-ids", classIds)
            // sort?.value?.let leaves the key out when either sort or its value is null.
            sort?.value?.let { parameter("sort", it) }
        }
    }

    /**
     * classId fills the path of schedule/get-by-class/{id}. studioIds is a single Int, and fields
     * goes under fields[schedule-item].
     */
    private fun scheduleByClassParams(
        classId: Long,
        builder: HttpRequestBuilder,
        cityId: Int,
        studioIds: Int,
        dateTimeFrom: String?,
        dateTimeTo: String?,
        include: String?,
        fields: String?,
        instructorIds: String?,
        showUnavailable: Int,
        classTypeIds: String?,
        availability: String?,
    ) {
        builder.apply {
            url { path("schedule/get-by-class/$classId") }
            parameter("city_id", cityId)
            parameter("studio_ids", studioIds)
            parameter("date_time_from", dateTimeFrom)
            parameter("date_time_to", dateTimeTo)
            parameter("include", include)
            parameter("fields[schedule-item]", fields)
            parameter("instructor-ids", instructorIds)
            parameter("show-unavailable", showUnavailable)
            parameter("class-type-ids", classTypeIds)
            parameter("availability", availability)
        }
    }

    /**
     * Sets services with city-id, which is always sent.
     */
    private fun servicesParams(builder: HttpRequestBuilder, cityId: Int) {
        builder.apply {
            url { path("services") }
            parameter("city-id", cityId)
        }
    }

    private fun servicesInfoParams(builder: HttpRequestBuilder) {
        builder.apply {
            url { path("services/info") }
        }
    }
    
    /**
     * Same path as servicesParams, plus unsubscribe: (1, 1) gives
     * services?city-id=1&unsubscribe=1.
     */
    private fun servicesUnsubscribeParams(builder: HttpRequestBuilder, cityId: Int, unsubscribe: Int) {
        builder.apply {
            url { path("services") }
            parameter("city-id", cityId)
            parameter("unsubscribe", unsubscribe)
        }
    }

    /**
     * include is fixed at stories: 12 gives story-group/12?include=stories.
     */
    private fun storyDataParams(storyGroupId: Int, builder: HttpRequestBuilder) {
        builder.apply {
            url { path("story-group/${storyGroupId}") }
            parameter("include", "stories")
        }
    }

    /**
     * include is added only when non-null, through let.
     */
    private fun studioParams(studioId: Int, include: String?, builder: HttpRequestBuilder) {
        builder.apply {
            url { path("studios/${studioId}") }
            include?.let { parameter("include", it) }
        }
    }

    /**
     * studioIds is one Int under studio_ids on the schedule path; null dates, include, instructor
     * ids and class types drop out.
     */
    private fun studioClassesParams(
        builder: HttpRequestBuilder,
        dateTimeFrom: String?,
        dateTimeTo: String?,
        cityId: Int,
        studioIds: Int,
        perPage: Int,
        page: Int,
        include: String?,
        instructorIds: String?,
        showUnavailable: Int,
        classTypeIds: String?,
    ) {
        builder.apply {
            url { path("schedule") }
            parameter("date_time_from", dateTimeFrom)
            parameter("date_time_to", dateTimeTo)
            parameter("city_id", cityId)
            parameter("studio_ids", studioIds)
            parameter("per-page", perPage)
            parameter("page", page)
            parameter("include", include)
            parameter("instructor-ids", instructorIds)
            parameter("show-unavailable", showUnavailable)
            parameter("class-type-ids", classTypeIds)
        }
    }

    /**
     * schedule-items-count is always sent, along with city_id, studio_ids, per-page, page and
     * show-unavailable.
     */
    private fun studioClassesByCategoryParams(
        builder: HttpRequestBuilder,
        cityId: Int,
        studioIds: Int,
        dateTimeFrom: String?,
        dateTimeTo: String?,
        perPage: Int,
        page: Int,
        include: String?,
        fields: String?,
        instructorIds: String?,
        showUnavailable: Int,
        classTypeIds: String?,
        scheduleItemsCount: Int,
    ) {
        builder.apply {
            url { path("schedule/group-by-category") }
            parameter("city_id", cityId)
            parameter("studio_ids", studioIds)
            parameter("date_time_from", dateTimeFrom)
            parameter("date_time_to", dateTimeTo)
            parameter("per-page", perPage)
            parameter("page", page)
            parameter("include", include)
            parameter("fields[schedule-item]", fields)
            parameter("instructor-ids", instructorIds)
            parameter("show-unavailable", showUnavailable)
            parameter("class-type-ids", classTypeIds)
            parameter("schedule-items-count", scheduleItemsCount)
        }
    }

    /**
     * include is fixed at instructor, so each review comes with its instructor; studio-id, page
     * and per-page are always sent.
     */
    private fun studioReviewsParams(
        builder: HttpRequestBuilder,
        studioId: Int,
        page: Int,
        perPage: Int,
    ) {
        builder.apply {
            url { path("review") }
            parameter("include", "instructor")
            parameter("studio-id", studioId)
            parameter("page", page)
            parameter("per-page", perPage)
        }
    }

    /**
     * Every nullable value drops out when null; city_id and with-top-filters are always present.
     */
    private fun studiosParams(
        builder: HttpRequestBuilder,
        fields: String?,
        cityId: Int,
        perPage: Int?,
        page: Int?,
        search: String?,
        searchFields: String?,
        classTypeIds: String?,
        categoryIds: String?,
        geoPointIds: String?,
        amenityShower: Int?,
        amenityTowel: Int?,
        amenityWater: Int?,
        amenityParking: Int?,
        amenityNoShoesRequired: Int?,
        amenityFourteensAllowed: Int?,
        amenitySixteensAllowed: Int?,
        amenityDogFriendly: Int?,
        amenityCafe: Int?,
        availability: String?,
        studioIds: String?,
        isOnline: Int?,
        isNew: Int?,
        isFavorite: Int?,
        isPremium: Int?,
        isUltra: Int?,
        hasDiscount: Int?,
        sort: String?,
        distance: Int?,
        lat: Double?,
        lng: Double?,
        include: String?,
        withTopFilters: Int,
    ) {
        builder.apply {
            url { path("studios") }
            parameter("fields[studio]", fields)
            parameter("city_id", cityId)
            parameter("per-page", perPage)
            parameter("page", page)
            parameter("search", search)
            parameter("search-fields", searchFields)
            parameter("class-type-ids", classTypeIds)
            parameter("category-ids", categoryIds)
            parameter("geo-point-ids", geoPointIds)
            parameter("amenity-shower", amenityShower)
            parameter("amenity-towel", amenityTowel)
            parameter("amenity-water", amenityWater)
            parameter("amenity-parking", amenityParking)
            parameter("amenity-no-shoes-required", amenityNoShoesRequired)
            parameter("amenity-fourteens-allowed", amenityFourteensAllowed)
            parameter("amenity-sixteens-allowed", amenitySixteensAllowed)
            parameter("amenity-dog-friendly", amenityDogFriendly)
            parameter("amenity-cafe", amenityCafe)
            parameter("availability", availability)
            parameter("studio-ids", studioIds)
            parameter("is-online", isOnline)
            parameter("is-new", isNew)
            parameter("is-favorite", isFavorite)
            parameter("is-premium", isPremium)
            parameter("is-ultra", isUltra)
            parameter("has-discount", hasDiscount)
            parameter("sort", sort)
            parameter("distance", distance)
            parameter("lat", lat)
            parameter("lng", lng)
            parameter("include", include)
            parameter("with-top-filters", withTopFilters)
        }
    }

    /**
     * Sends the schedule-style filter set to studios/map-by-schedule-filters; the seven flags and
     * with-top-filters are always present.
     */
    private fun studiosByScheduleFiltersParams(
        builder: HttpRequestBuilder,
        dateTimeFrom: String?,
        dateTimeTo: String?,
        cityId: Int,
        perPage: Int,
        page: Int,
        fields: String?,
        categoryIds: String?,
        classTypeIds: String?,
        geoPointIds: String?,
        studioIds: String?,
        search: String?,
        creditsFrom: Int?,
        creditsTo: Int?,
        amenityShower: Int?,
        amenityTowel: Int?,
        amenityWater: Int?,
        amenityParking: Int?,
        amenityNoShoesRequired: Int?,
        amenityFourteensAllowed: Int?,
        amenitySixteensAllowed: Int?,
        amenityDogFriendly: Int?,
        amenityCafe: Int?,
        availability: String?,
        isOnline: Int,
        showUnavailable: Int,
        isDiscounted: Int,
        isNew: Int,
        isInFavoriteStudios: Int,
        isPremium: Int,
        isUltra: Int,
        distance: Int?,
        lat: Double?,
        lng: Double?,
        withTopFilters: Int,
        include: String?,
    ) {
        builder.apply {
            url { path("studios/map-by-schedule-filters") }
            parameter("date_time_from", dateTimeFrom)
            parameter("date_time_to", dateTimeTo)
            parameter("city_id", cityId)
            parameter("per-page", perPage)
            parameter("page", page)
            parameter("fields[studio]", fields)
            parameter("category-ids", categoryIds)
            parameter("class-type-ids", classTypeIds)
            parameter("geo-point-ids", geoPointIds)
            parameter("studio-ids", studioIds)
            parameter("search", search)
            parameter("credits-from", creditsFrom)
            parameter("credits-to", creditsTo)
            parameter("amenity-shower", amenityShower)
            parameter("amenity-towel", amenityTowel)
            parameter("amenity-water", amenityWater)
            parameter("amenity-parking", amenityParking)
            parameter("amenity-no-shoes-required", amenityNoShoesRequired)
            parameter("amenity-fourteens-allowed", amenityFourteensAllowed)
            parameter("amenity-sixteens-allowed", amenitySixteensAllowed)
            parameter("amenity-dog-friendly", amenityDogFriendly)
            parameter("amenity-cafe", amenityCafe)
            parameter("availability", availability)
            parameter("is-online", isOnline)
            parameter("show-unavailable", showUnavailable)
            parameter("is-discounted", isDiscounted)
            parameter("is-new", isNew)
            parameter("is-in-favorite-studios", isInFavoriteStudios)
            parameter("is-premium", isPremium)
            parameter("is-ultra", isUltra)
            parameter("distance", distance)
            parameter("lat", lat)
            parameter("lng", lng)
            parameter("with-top-filters", withTopFilters)
            parameter("include", include)
        }
    }

    /**
     * Always asks for fields[studio]=title on page 1, so perPage decides how many studios come
     * back.
     */
    private fun studiosCountByFilterParams(
        builder: HttpRequestBuilder,
        cityId: Int,
        classTypeIds: String?,
        categoryIds: String?,
        availability: String?,
        perPage: Int,
    ) {
        builder.apply {
            url { path("studios") }
            parameter("city_id", cityId)
            parameter("fields[studio]", "title")
            parameter("class-type-ids", classTypeIds)
            parameter("category-ids", categoryIds)
            parameter("availability", availability)
            parameter("per-page", perPage)
            parameter("page", 1)
        }
    }

    /**
     * fields and sort drop out when null.
     */
    private fun studiosListInfoParams(
        builder: HttpRequestBuilder,
        cityId: Int,
        perPage: Int,
        page: Int,
        fields: String?,
        sort: String?,
    ) {
        builder.apply {
            url { path("studios") }
            parameter("city_id", cityId)
            parameter("per-page", perPage)
            parameter("page", page)
            parameter("fields[studio]", fields)
            parameter("sort", sort)
        }
    }

    /**
     * Only the path app/support-channels is set.
     */
    private fun supportInfoParams(builder: HttpRequestBuilder) {
        builder.apply {
            url { path("app/support-channels") }
        }
    }

    /**
     * Reads review filtered by instructor-ids; a null instructorIds leaves only studio-id, page
     * and per-page.
     */
    private fun trainerReviewsParams(
        builder: HttpRequestBuilder,
        instructorIds: String?,
        studioId: Int,
        page: Int,
        perPage: Int,
    ) {
        builder.apply {
            url { path("review") }
            parameter("instructor-ids", instructorIds)
            parameter("studio-id", studioId)
            parameter("page", page)
            parameter("per-page", perPage)
        }
    }

    /**
     * Sets account/me with include when non-null.
     */
    private fun getUserLambda(builder: HttpRequestBuilder, value: String?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("account/me")
        builder.parameter("include", value)
        return Unit
    }

    /**
     * The call* functions are public forwards to the private builders. They keep the trailing
     * urlBuilder and it pair of a url block and pass their other arguments on by position, so
     * page, pageSize and offset here reach studiosListInfoParams as cityId, perPage and page.
     */
    fun callGetStudiosListInfoLambda(builder: HttpRequestBuilder, page: Int, pageSize: Int, offset: Int, query: String, sort: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return studiosListInfoParams(builder, page, pageSize, offset, query, sort)
    }

    fun callGetCitiesLambda(urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getCitiesLambda(urlBuilder, it)
    }

    /**
     * login and password reach signInMtsUrl as its code and state, and are sent under the query
     * keys code and state.
     */
    fun callSignInMtsLambda(builder: HttpRequestBuilder, login: String, password: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return signInMtsUrl(builder, login, password, urlBuilder, it)
    }

    fun callGetStudioClassesLambda(builder: HttpRequestBuilder, from: String, to: String, firstNumber: Int, secondNumber: Int, thirdNumber: Int, fourthNumber: Int, firstText: String, secondText: String, fifthNumber: Int, thirdText: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return studioClassesParams(builder, from, to, firstNumber, secondNumber, thirdNumber, fourthNumber, firstText, secondText, fifthNumber, thirdText)
    }

    fun callMovePaymentLambda(builder: HttpRequestBuilder, req: MovePaymentParamReq?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return movePaymentLambda(builder, req, urlBuilder, it)
    }

    fun callGetChallengesLambda(builder: HttpRequestBuilder, value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getChallengesLambda(builder, value, urlBuilder, it)
    }

    fun callScheduleAddtoWaitingLambda(id: Long, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return scheduleAddtoWaitingUrl(id, urlBuilder, it)
    }

    fun callGetOnBoardingGenderLambda(urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return urlBuilder.onBoardingGenderUrl()
    }

    /**
     * first and second become the method and include query values of account/personal-filters.
     */
    fun callGetPersonalFiltersLambda(builder: HttpRequestBuilder, first: String, second: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return urlBuilder.personalFiltersUrl(builder, first, second)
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

    fun callMyAddressChangeLambda(id: Int, builder: HttpRequestBuilder, request: MyAddressesRequest?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return myAddressChangeLambda(id, builder, request, urlBuilder, it)
    }

    /**
     * Arguments keep their positions, so ids reaches creditsRange and its first two entries become
     * creditsRange[0] and creditsRange[1].
     */
    fun callGetCoursesLambda(builder: HttpRequestBuilder, value: String, page: Int, query: String, cityId: Int?, ids: List<*>, firstText: String, secondText: String, thirdText: String, firstNumber: Int, secondNumber: Int, thirdNumber: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getCoursesLambda(builder, value, page, query, cityId, ids, firstText, secondText, thirdText, firstNumber, secondNumber, thirdNumber, urlBuilder, it)
    }

    fun callGetStudioReviewsLambda(builder: HttpRequestBuilder, studioId: Int, page: Int, pageSize: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return studioReviewsParams(builder, studioId, page, pageSize)
    }

    /**
     * Used by logout on httpClient and by logoutId on httpClientIdService; only the path logout is
     * set.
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
     * Does by hand what setBody does: null becomes NullBody and any other value the object itself.
     * In both cases bodyType is set to GiftSubscriptionData, so the serializer knows the declared
     * type.
     */
    private fun makeGiftPaymentLambda(builder: HttpRequestBuilder, data: GiftSubscriptionData?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("payments/pay-for-certificate")
        if (data == null) {
            builder.body = NullBody
            val type = typeOf<GiftSubscriptionData>()
            builder.bodyType = typeInfoImpl(type.javaType, GiftSubscriptionData::class, type)
        } else {
            builder.body = data
            val type = typeOf<GiftSubscriptionData>()
            builder.bodyType = typeInfoImpl(type.javaType, GiftSubscriptionData::class, type)
        }
        // The JSON content type is set after either branch, so a null gift payment still goes out
        // marked as JSON.
        builder.contentType(ContentType.Application.Json)
        return Unit
    }

    /**
     * Same typed-body pattern as makeGiftPaymentLambda, on payments/move-payment.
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

    private fun myAddressChangeLambda(id: Int, builder: HttpRequestBuilder, request: MyAddressesRequest?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        // The id is concatenated into the path: 3 gives account/addresses/3.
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

    private fun myAddressNewLambda(builder: HttpRequestBuilder, request: MyAddressesRequest?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        // Same typed-body pattern on account/addresses/new, used by the POST in myAddressNew.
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

    fun callMyAddressNewLambda(builder: HttpRequestBuilder, request: MyAddressesRequest?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return myAddressNewLambda(builder, request, urlBuilder, it)
    }

    fun callSwitchSubscriptionLambda(id: Int, builder: HttpRequestBuilder, body: SwitchSubBody, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return switchSubscriptionUrl(id, builder, body, urlBuilder, it)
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
        return servicesParams(builder, id)
    }

    fun callSendEmailCodeLambda(builder: HttpRequestBuilder, value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return sendEmailCodeUrl(builder, value, urlBuilder, it)
    }

    fun callGetCreditsHistoryLambda(builder: HttpRequestBuilder, id: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getCreditsHistoryLambda(builder, id, urlBuilder, it)
    }

    /**
     * The concierge data is written as a typed body, and null becomes NullBody typed as
     * PayConciergeData.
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
     * Same typed-body pattern on payments/pay-for-course-credits.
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
     * builder.url(url) sets the whole URL from the string. md goes under MD as its plain digits,
     * so 42 gives MD=42. expectSuccess = false lets an error status return a response instead of
     * throwing.
     */
    private fun proceed3dsPaymentLambda(builder: HttpRequestBuilder, url: String, paReq: String, termUrl: String, md: Long, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        builder.url(url)
        builder.setBody(FormDataContent(Parameters.build {
            append("PaReq", paReq)
            append("TermUrl", termUrl)
            append("MD", md.toString())
        }))
        builder.contentType(ContentType.Application.FormUrlEncoded)
        builder.expectSuccess = false
        return Unit
    }

    /**
     * Forwards to pastBookingsUrl on urlBuilder; a null flag sends no need-review.
     */
    fun callGetPastBookingsLambda(builder: HttpRequestBuilder, page: Int, pageSize: Int, value: String, flag: Boolean?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return urlBuilder.pastBookingsUrl(builder, page, pageSize, value, flag)
    }

    fun callGetHomeClassTypesLambda(builder: HttpRequestBuilder, id: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getHomeClassTypesLambda(builder, id, urlBuilder, it)
    }

    fun callSetAknowledgeBookingStatusLambda(id: Long, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return setAknowledgeBookingStatusUrl(id, urlBuilder, it)
    }

    fun callResendRegisterCodeLambda(builder: HttpRequestBuilder, data: ResendCodeData?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return resendRegisterCodeLambda(builder, data, urlBuilder, it)
    }

    fun callBookingIncomingInviteConfirmLambda(value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return bookingIncomingInviteConfirmLambda(value, urlBuilder, it)
    }

    /**
     * Forwards by position to scheduleGroupedByTimeParams, whose parameter order decides each
     * value's key. sort is non-null here, so sort.value is sent whenever it is non-null.
     */
    fun callGetScheduleGroupedByTimeLambda(builder: HttpRequestBuilder, firstText: String, secondText: String, thirdText: String, firstNumber: Int, secondNumber: Int, thirdNumber: Int, fourthText: String, fifthText: String, sixthText: String, firstOptionalNumber: Int?, secondOptionalNumber: Int?, thirdOptionalNumber: Int?, fourthOptionalNumber: Int?, fifthOptionalNumber: Int?, sixthOptionalNumber: Int?, seventhOptionalNumber: Int?, eighthOptionalNumber: Int?, ninthOptionalNumber: Int?, tenthOptionalNumber: Int?, eleventhOptionalNumber: Int?, seventhText: String, fourthNumber: Int, fifthNumber: Int, sixthNumber: Int, seventhNumber: Int, eighthNumber: Int, ninthNumber: Int, tenthNumber: Int, twelfthOptionalNumber: Int?, firstDecimal: Double?, secondDecimal: Double?, eighthText: String, ninthText: String, sort: ScheduleSort, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return scheduleGroupedByTimeParams(builder, firstText, secondText, thirdText, firstNumber, secondNumber, thirdNumber, fourthText, fifthText, sixthText, firstOptionalNumber, secondOptionalNumber, thirdOptionalNumber, fourthOptionalNumber, fifthOptionalNumber, sixthOptionalNumber, seventhOptionalNumber, eighthOptionalNumber, ninthOptionalNumber, tenthOptionalNumber, eleventhOptionalNumber, seventhText, fourthNumber, fifthNumber, sixthNumber, seventhNumber, eighthNumber, ninthNumber, tenthNumber, twelfthOptionalNumber, firstDecimal, secondDecimal, eighthText, ninthText, sort)
    }

    /**
     * Same typed-body pattern as the other payment helpers, on payments/pay-for-credits.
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
        // The same bookings/{id} path serves the GET in getBooking and the DELETE in
        // removeBooking.
        urlBuilder.path("bookings/${id}")
        return Unit
    }

    private fun removeFromFavoritesLambda(id: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("studios/favorites/${id}")
        return Unit
    }

    private fun removeMyAddressesLambda(id: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        // 9 gives account/delete-address/9.
        urlBuilder.path("account/delete-address/${id}")
        return Unit
    }

    private fun removePersonalFiltersLambda(builder: HttpRequestBuilder, value: String, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        urlBuilder.path("account/personal-filters")
        // The whole string is one id value: "1,2" gives id=1,2.
        builder.parameter("id", value)
        return Unit
    }

    private fun resendRegisterCodeLambda(builder: HttpRequestBuilder, data: ResendCodeData?, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        // The resend data is written as a typed body to auth/resend, and null becomes NullBody.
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
     * Forwards all thirty-three values by position to studiosParams, so fields, city id, paging
     * and every filter land in the keys of that helper's order.
     */
    fun callGetStudiosLambda(builder: HttpRequestBuilder, firstText: String, firstNumber: Int, firstOptionalNumber: Int?, secondOptionalNumber: Int?, secondText: String, thirdText: String, fourthText: String, fifthText: String, sixthText: String, thirdOptionalNumber: Int?, fourthOptionalNumber: Int?, fifthOptionalNumber: Int?, sixthOptionalNumber: Int?, seventhOptionalNumber: Int?, eighthOptionalNumber: Int?, ninthOptionalNumber: Int?, tenthOptionalNumber: Int?, eleventhOptionalNumber: Int?, seventhText: String, eighthText: String, twelfthOptionalNumber: Int?, thirteenthOptionalNumber: Int?, fourteenthOptionalNumber: Int?, fifteenthOptionalNumber: Int?, sixteenthOptionalNumber: Int?, seventeenthOptionalNumber: Int?, ninthText: String, eighteenthOptionalNumber: Int?, firstDecimal: Double?, secondDecimal: Double?, tenthText: String, secondNumber: Int, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return studiosParams(builder, firstText, firstNumber, firstOptionalNumber, secondOptionalNumber, secondText, thirdText, fourthText, fifthText, sixthText, thirdOptionalNumber, fourthOptionalNumber, fifthOptionalNumber, sixthOptionalNumber, seventhOptionalNumber, eighthOptionalNumber, ninthOptionalNumber, tenthOptionalNumber, eleventhOptionalNumber, seventhText, eighthText, twelfthOptionalNumber, thirteenthOptionalNumber, fourteenthOptionalNumber, fifteenthOptionalNumber, sixteenthOptionalNumber, seventeenthOptionalNumber, ninthText, eighteenthOptionalNumber, firstDecimal, secondDecimal, tenthText, secondNumber)
    }

    fun callGetFeaturesLambda(urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getFeaturesLambda(urlBuilder, it)
    }

    fun callGetClientBillingLambda(builder: HttpRequestBuilder, urlBuilder: URLBuilder, it: URLBuilder): Unit {
        return getClientBillingLambda(builder, urlBuilder, it)
    }

    /**
     * Same typed-body pattern on courses/save-lesson-position; the JSON content type follows
     * either branch.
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
}
