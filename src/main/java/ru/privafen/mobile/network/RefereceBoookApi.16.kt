package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet

import ru.privafen.mobile.network.models.ScheduleSort
import ru.privafen.mobile.network.models.book.ParamScheduleFinalPrice

// Suspend calls that fetch past bookings, payment history, personal filters, popups,
// the schedule and the schedule price. Each one fills in the request url through a
// configure helper, runs the GET request and returns the converted body as text.
class RefereceBoookApi(
    private val httpClient: HttpClient,
) {
    /**
     * Nullable filters are handed to the helper as they are; this method drops or defaults none of
     * them.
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
        // prepareGet only builds the statement; nothing is sent until execute(), which returns
        // once the response has been received, before bodyConverted reads it.
        return httpClient.prepareGet {
            url {
                // Arguments are positional and many neighbours share a type (Int?, String?), so a
                // swapped pair still compiles; keep this order in step with the helper's parameter
                // list. The request builder goes in first, and `this` and `it` are the same URL
                // builder.
                configureScheduleRequest(
                    this@prepareGet, dateFrom, dateTo, cityId, perPage, page, booking,
                    categoryIds, classTypes, metroStations, studioIds, search, creditsFrom, creditsTo, shower, towel,
                    water, parking, shoes, fourteens, sixteens, dogFriendly, cafe, genderAvailability, online,
                    showUnavailable, isDiscounted, isNew, isInFavorite, isPremium, isUltra, distance, lat, lng,
                    withTopFilters, classIds, sort, this, it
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
                configureScheduleCategoriesRequest(this@prepareGet, cityId, include, this, it)
            }
        }.execute().bodyConverted()
    }

    /**
     * A null param is passed through unchanged; no check is made here.
     */
    suspend fun getScheduleFinalPrice(
        param: ParamScheduleFinalPrice?,
    ): String {
        return httpClient.prepareGet {
            url {
                configureScheduleFinalPriceRequest(this@prepareGet, param, this, it)
            }
        }.execute().bodyConverted()
    }

    suspend fun getPersonalFilters(
        method: String?,
        include: String?,
    ): String {
        return httpClient.prepareGet {
            url {
                configurePersonalFiltersRequest(this@prepareGet, method, include, this, it)
            }
        }.execute().bodyConverted()
    }

    suspend fun getPaymentHistory(
        perPage: Int,
    ): String {
        return httpClient.prepareGet {
            url {
                configurePaymentHistoryRequest(this@prepareGet, perPage, this, it)
            }
        }.execute().bodyConverted()
    }

    suspend fun getPopup(
    ): String {
        return httpClient.prepareGet {
            url {
                // The popup helpers get only the URL builder, not the request builder, so they can
                // shape just the URL.
                configurePopupUrl(this, it)
            }
        }.execute().bodyConverted()
    }

    suspend fun getPopupById(
        popupId: Int,
    ): String {
        return httpClient.prepareGet {
            url {
                configurePopupByIdUrl(popupId, this, it)
            }
        }.execute().bodyConverted()
    }

    suspend fun getPastBookings(
        page: Int,
        perPage: Int,
        include: String?,
        needReview: Boolean?,
    ): String {
        return httpClient.prepareGet {
            url {
                configurePastBookingsRequest(this@prepareGet, page, perPage, include, needReview, this, it)
            }
        }.execute().bodyConverted()
    }
}
