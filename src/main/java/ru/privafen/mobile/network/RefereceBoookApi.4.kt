package ru.privafen.mobile.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.path

import ru.privafen.mobile.network.models.ScheduleSort
import ru.privafen.mobile.network.models.book.ParamScheduleFinalPrice

private fun URLBuilder.onBoardingCategoriesUrl() {
    path("onboarding/categories")
}

private fun URLBuilder.onBoardingGenderUrl() {
    path("onboarding/gender")
}

/**
 * Adds page, per-page and include to the request every time; need-review is added only when given.
 */
private fun URLBuilder.pastBookingsUrl(
    builder: HttpRequestBuilder,
    page: Int,
    perPage: Int,
    include: String,
    needReview: Boolean?,
) {
    path("bookings/previous")
    with(builder) {
        parameter("page", page)
        parameter("per-page", perPage)
        parameter("include", include)
        // A null needReview sends no need-review key; false is sent as the text false, not left
        // out.
        if (needReview != null)
            parameter("need-review", needReview)
    }
}

private fun URLBuilder.paymentHistoryUrl(builder: HttpRequestBuilder, perPage: Int) {
    path("account/subscription-payments")
    with(builder) {
        parameter("per-page", perPage)
    }
}

private fun URLBuilder.personalFiltersUrl(
    builder: HttpRequestBuilder,
    method: String,
    include: String,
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
 * The id is put straight into the path, so id 7 gives popup/7.
 */
private fun URLBuilder.popupByIdUrl(id: Int) {
    path("popup/$id")
}

@Suppress("CyclomaticComplexMethod")
private fun URLBuilder.scheduleUrl(
    builder: HttpRequestBuilder,
    dateTimeFrom: String,
    dateTimeTo: String,
    cityId: Int,
    perPage: Int,
    page: Int,
    include: String,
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
    // Parameters are appended in call order, so the query string keeps this order.
    path("schedule")
    with(builder) {
        // Keys mix underscores (date_time_from, city_id) and hyphens (per-page). They must be kept
        // exactly as written; the preview builder uses city-id for the same value.
        parameter("date_time_from", dateTimeFrom)
        parameter("date_time_to", dateTimeTo)
        parameter("city_id", cityId)
        parameter("per-page", perPage)
        parameter("page", page)
        parameter("include", include)
        // Ktor's parameter adds nothing for a null value, so each nullable filter from here on is
        // only sent when set. The Int flags such as is-online are always sent, with 0 included.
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
        // Doubles are written with toString, so lat 55.75 sends 55.75, but 0.0001 would send
        // 1.0E-4.
        parameter("lat", lat)
        parameter("lng", lng)
        parameter("with-top-filters", withTopFilters)
        parameter("class-ids", classIds)
        // Sort goes through let so that the key is left out when sort is null and, when set, its
        // value field is sent rather than the object's toString.
        sort?.let { parameter("sort", it.value) }
    }
}


private fun URLBuilder.scheduleCategoriesAndClassTypePreviewUrl(
    builder: HttpRequestBuilder,
    cityId: Int,
    include: String,
) {
    path("category-and-classtypeview")
    with(builder) {
        parameter("city-id", cityId)
        parameter("include", include)
    }
}

/**
 * Builds the final-price query from one ParamScheduleFinalPrice; the method is sent as its value
 * field.
 */
private fun URLBuilder.scheduleFinalPriceUrl(builder: HttpRequestBuilder, price: ParamScheduleFinalPrice) {
    path("schedule/final-price")
    with(builder) {
        parameter("schedule_id", price.scheduleId)
        parameter("method", price.method.value)
        parameter("card_id", price.cardId)
        parameter("account_id", price.accountId)
    }
    // The content type is set on the request builder, not on the URL, after the query parameters.
    builder.contentType(ContentType.Application.Json)
}

@Suppress("CyclomaticComplexMethod", "LongParameterList")
private fun URLBuilder.scheduleGroupedByClassUrl(
    builder: HttpRequestBuilder,
    include: String,
    fieldsClassItem: String,
    dateTimeFrom: String,
    dateTimeTo: String,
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
    // Same filters as scheduleUrl, plus fields[class-item] and instructor-ids, but without
    // with-top-filters.
    path("schedule/grouped-by-class")
    with(builder) {
        parameter("include", include)
        // The brackets are part of the key name and must stay in the string.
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

@Suppress("CyclomaticComplexMethod", "LongParameterList")
private fun URLBuilder.scheduleGroupedByStudioUrl(
    builder: HttpRequestBuilder,
    include: String,
    fieldsStudio: String,
    fieldsClassItem: String,
    dateTimeFrom: String,
    dateTimeTo: String,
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
    // Same filters as scheduleUrl, plus fields[studio] and fields[class-item], but without
    // with-top-filters and class-ids.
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
