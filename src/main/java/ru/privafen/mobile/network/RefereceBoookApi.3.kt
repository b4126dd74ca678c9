package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.path
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentInfoRequest

class RefereceBoookApi (
    private val httpClient: HttpClient
) {

    suspend fun getGeoSuggest(address: String) = httpClient.get {
        url {
            path("geo/suggest")
            parameter("address", address)
        }
    }.body<AddressSuggestionsResponse>()

    suspend fun getGeoByCoords(lat: Double, lng: Double) = httpClient.get {
        url {
            path("geo/by-coords")
            parameter("lat", lat)
            parameter("lng", lng)
        }
    }.body<CoordsByAddressSuggestionResponse>()

    /**
     * cityId is always sent, while each nullable filter is dropped from the query when it is null.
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
            parameter("city-id", cityId)
            parameter("include", include)
            parameter("category-id", categoryId)
            parameter("courses-only", coursesOnly)
            parameter("studio-id", studioId)
        }
    }.body<List<ClassTypeDto>>()

    suspend fun getCountries() = httpClient.get {
        url {
            path("countries")
        }
    }.body<List<CountryDto>>()

    suspend fun getCities() = httpClient.get {
        url {
            path("cities")
        }
    }.body<List<CityDto>>()

    suspend fun getClassTypesCollections(
        include: String?,
        mode: String
    ) = httpClient.get {
        url {
            path("class-types-collections")
            parameter("include", include)
            parameter("mode", mode)
        }
    }.body<List<ClassTypesCollectionDto>>()

    suspend fun getHomeCards(cityId: Int) = httpClient.get {
        url {
            path("home/cards")
            parameter("city-id", cityId)
        }
    }.body<List<HomeCardDto>>()

    suspend fun getHomeStories(cityId: Int, include: String?) = httpClient.get {
        url {
            path("home/stories")
            parameter("city-id", cityId)
            parameter("include", include)
        }
    }.body<List<HomeStoryDto>>()

    suspend fun getHomeClassTypes(cityId: Int) = httpClient.get {
        url {
            path("home/class-types")
            parameter("city-id", cityId)
        }
    }.body<List<HomeClassTypeDto>>()

    suspend fun getHomeBlocks(
        cityId: Int,
        include: String?,
        fieldsStudio: String?
    ) = httpClient.get {
        url {
            path("home/blocks")
            parameter("city-id", cityId)
            parameter("include", include)
            parameter("fields[studio]", fieldsStudio)
        }
    }.body<List<HomeBlockDto>>()

    suspend fun getGifts(cityId: Int) = httpClient.get {
        url {
            path("gift-certificates")
            parameter("city-id", cityId)
        }
    }.body<List<GiftDto>>()

    /**
     * body() takes its target type from the declared return type GiftCostDto.
     */
    suspend fun getCertificateDeliveryCost(deliveryAddress: String): GiftCostDto {
        return httpClient.get {
            url {
                path("gift-certificate/calculate-shipping-cost")
                parameter("delivery-address", deliveryAddress)
            }
        }.body()
    }

    /**
     * Returns raw JSON text rather than a decoded list.
     */
    suspend fun getChallenges(include: String?) = httpClient.get {
        url {
            path("challenges")
            parameter("include", include)
        }
    }.bodyAsText()

    /**
     * Returns raw JSON text, so callers parse it themselves. Ktor's parameter() skips null values,
     * so any nullable argument left null is left out of the query. Example: creditsRange =
     * listOf(10, 50) adds creditsRange[0]=10&creditsRange[1]=50, listOf(10) sends only the lower
     * bound, and an empty or null list sends neither.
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
            creditsRange?.getOrNull(1)?.let { parameter("creditsRange[1]", it) }
            parameter("intensity", intensity)
            parameter("difficulty", difficulty)
            parameter("title", title)
            parameter("per-page", perPage)
            parameter("with_top_filters", withTopFilters)
            parameter("with_personal_filters", withPersonalFilters)
        }
    }.bodyAsText()

    suspend fun getCourse(
        courseId: Int,
        include: String?
    ) = httpClient.get {
        url {
            path("courses/$courseId")
            parameter("include", include)
        }
    }.body<CourseDto>()

    /**
     * install-source is sent as a request header, not as a query parameter.
     */
    suspend fun getIdAuthTypes(installSource: String) = httpClient.get {
        url {
            header("install-source", installSource)
            path("auth-types")
            contentType(ContentType.Application.Json)
        }
    }.body<List<PhoneConfirmationTypeDto>>()

    /**
     * Reads account/me limited by fields[account], which defaults to unread-notifications. It
     * returns raw JSON text for the caller to pull the count from.
     */
    suspend fun getNotificationCount(notification: String = "unread-notifications"): String = httpClient.get {
        url {
            path("account/me")
            parameter("fields[account]", notification)
        }
    }.bodyAsText()

    suspend fun getCredits(
        cityId: Int
    ) = httpClient.get {
        url {
            path("services/credits")
            parameter("city-id", cityId)
        }
    }.body<List<CreditDto>>()

    suspend fun getMyAddresses() = httpClient.get {
        url {
            path("account/addresses")
        }
    }.body<List<AddressDto>>()

    suspend fun getAchievements(include: String?) = httpClient.get {
        url {
            path("achievements")
            parameter("include", include)
        }
    }.body<List<AchievementDto>>()

    suspend fun getNotifications() = httpClient.get {
        url {
            path("notifications")
        }
    }.body<SimplePage<PaginatorDto, NotificationPossibleBookingActions, NotificationDto>>()

    suspend fun getFeatures() = httpClient.get {
        url {
            path("account/features")
        }
    }.body<List<FeatureDto>>()

    suspend fun getClientBilling(body: ClientBillingRequestBody) = httpClient.post {
        url {
            path("billing/client")
            contentType(ContentType.Application.Json)
        }
    }.body<ClientBillingResponse.ClientBilling>()

    /**
     * Uses the same path as getClientBilling. The added schedule-id query and the
     * ClientBillingResult response type make it a separate call.
     */
    suspend fun getBookingAvailabilityWithClientBilling(
        body: ClientBillingRequestBody,
        scheduleId: Long
    ) = httpClient.post {
        url {
            path("billing/client")
            parameter("schedule-id", scheduleId)
            contentType(ContentType.Application.Json)
        }
    }.body<ClientBillingResult>()

    suspend fun getAdditionalPaymentInfo(request: AdditionalPaymentInfoRequest?) =
        httpClient.post {
            url {
                path("payments/get-additional-payment-info")
                setBody(request)
                contentType(ContentType.Application.Json)
            }
        }.body<AdditionalPaymentInfoResponse>()

    /**
     * No page parameter is sent, so only per-page (100 by default) limits the result, which comes
     * back as raw text.
     */
    suspend fun getCreditsHistory(perPage: Int = 100): String = httpClient.get {
        url {
            path("account/credits-history")
            parameter("per-page", perPage)
        }
    }.bodyAsText()

    suspend fun getBooking(
        bookingId: Long
    ) = httpClient.get {
        // include is fixed to studio here rather than supplied by the caller.
        url {
            path("bookings/$bookingId")
            parameter("include", "studio")
        }
    }.body<BookingDto>()

    suspend fun getIncomingInvite(
        include: String?
    ) = httpClient.get {
        url {
            path("bookings/incoming-invite")
            parameter("include", include)
        }
    }.body<BookingOrdersDto>()

    suspend fun getNextBookings(
        include: String?
    ) = httpClient.get {
        url {
            path("bookings/next")
            parameter("include", include)
        }
    }.body<List<BookingDto>>()

    suspend fun getBookingCreditOptions(
        scheduleId: Long,
        accountId: String?,
    ) = httpClient.get {
        url {
            path("bookings/credit-options")
            parameter("schedule-id", scheduleId)
            parameter("account-id", accountId)
        }
    }.body<List<CreditDto>>()

    suspend fun getClassItem(
        scheduleId: Long,
        include: String?
    ) = httpClient.get {
        url {
            path("schedule/$scheduleId")
            parameter("include", include)
        }
    }.body<ClassItemDto>()

    /**
     * Query keys mix underscore (city_id, studio_ids) and hyphen (per-page, show-unavailable)
     * styles, so each key must keep its spelling exactly. Only one studio id is sent, and the
     * result is raw JSON text.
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
            // The booking argument is sent as the include value.
            parameter("include", booking)
            parameter("show-unavailable", showUnavailable)
        }
    }.bodyAsText()

    /**
     * fields defaults to a fixed list of studio attributes, and passing null drops fields[studio]
     * entirely. No page parameter is sent, so perPage (2000 by default) alone limits how many
     * studios one call returns. The result is raw JSON text.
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
                parameter("city_id", cityId)
                parameter("fields[studio]", fields)
                parameter("search", search)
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
                parameter("per-page", perPage)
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
            }
        }.bodyAsText()
    }

    suspend fun getMtsAlertMessage(): MtsAlertMessageDto {
        return httpClient.get {
            url {
                path("app/mts-alert-message")
            }
        }.body<MtsAlertMessageDto>()
    }

    /**
     * Reuses the schedule endpoint, filtered by is-in-bookmarks (1 by default) with 100 entries
     * per page. No page parameter is sent.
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
                parameter("city_id", cityId)
                parameter("per-page", perPage)
                parameter("is-in-bookmarks", isInBookmarks)
            }
        }.bodyAsText()
    }

    suspend fun getGeoPoints(cityId: Int) = httpClient.get {
        url {
            path("cities/$cityId")
            // Geo points and metro lines are always requested together with the city.
            parameter("include", "geo-points,metro-lines")
        }
    }.body<CityWithGeoPointsDto>()

    /**
     * Only the HTTP status is returned, and the response body is never read.
     */
    suspend fun logout() = httpClient.delete {
        url {
            configureLogout(this)
        }
    }.status

    /**
     * Unlike getCourses, creditsRange here is one string sent under the single key creditsRange.
     * No per-page or filter flags are sent.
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
}
