package ru.privafen.mobile.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.path
import ru.privafen.mobile.network.models.ScheduleSort

/**
 * Each private helper sets the path and query of a caller-supplied HttpRequestBuilder in place.
 * None of them sends a request or chooses the HTTP method.
 */
class RefereceBoookApi {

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
        // Ktor's parameter() skips null values. Nullable arguments are left out when null, while
        // non-null Ints are always sent. For example, isOnline = 0 adds "is-online=0", but
        // amenityShower = null adds no "amenity-shower" key.
        builder.apply {
            // path() replaces the builder's path rather than appending to it, so calling two
            // helpers on one builder keeps only the last path.
            url { path("schedule/grouped-by-time") }
            parameter("include", include)
            parameter("date_time_from", dateTimeFrom)
            parameter("date_time_to", dateTimeTo)
            // Query keys are sent exactly as written and mix underscores ("city_id",
            // "date_time_from") with hyphens ("per-page"). Changing the spelling changes the
            // request.
            parameter("city_id", cityId)
            parameter("per-page", perPage)
            parameter("page", page)
            // Id lists arrive as one String and go out as a single key, not as repeated keys.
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
            // Coordinates go out via toString, so lat = 55.75 is sent as "55.75". Both are dropped
            // when null.
            parameter("lat", lat)
            parameter("lng", lng)
            parameter("instructor-ids", instructorIds)
            parameter("class-ids", classIds)
            // Sort is added only when both sort and its value are non-null. The value is unwrapped
            // here instead of passing the ScheduleSort object itself.
            sort?.value?.let { parameter("sort", it) }
        }
    }

    /**
     * Unlike the other helpers, the class id is part of the path rather than a query key.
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
            // classId is interpolated as a decimal Long, e.g. 42 gives "schedule/get-by-class/42".
            url { path("schedule/get-by-class/$classId") }
            parameter("city_id", cityId)
            parameter("studio_ids", studioIds)
            parameter("date_time_from", dateTimeFrom)
            parameter("date_time_to", dateTimeTo)
            parameter("include", include)
            // The key includes the literal brackets, matching the "fields[studio]" form used by
            // the studio helpers.
            parameter("fields[schedule-item]", fields)
            parameter("instructor-ids", instructorIds)
            parameter("show-unavailable", showUnavailable)
            parameter("class-type-ids", classTypeIds)
            parameter("availability", availability)
        }
    }

    /**
     * This key is "city-id" with a hyphen, unlike the "city_id" used by the schedule and studio
     * helpers.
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
     * This targets the same "services" path as servicesParams and differs only by the added
     * "unsubscribe" key.
     */
    private fun servicesUnsubscribeParams(builder: HttpRequestBuilder, cityId: Int, unsubscribe: Int) {
        builder.apply {
            url { path("services") }
            parameter("city-id", cityId)
            parameter("unsubscribe", unsubscribe)
        }
    }

    private fun storyDataParams(storyGroupId: Int, builder: HttpRequestBuilder) {
        builder.apply {
            url { path("story-group/${storyGroupId}") }
            // The include value is fixed, so every story-group request asks for "stories".
            parameter("include", "stories")
        }
    }

    private fun studioParams(studioId: Int, include: String?, builder: HttpRequestBuilder) {
        builder.apply {
            url { path("studios/${studioId}") }
            // When include is null no "include" key is added, so the studio is requested with no
            // includes.
            include?.let { parameter("include", it) }
        }
    }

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
     * Besides the per-page and page paging, this also sends "schedule-items-count" on every
     * request.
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
            // scheduleItemsCount is non-null and always sent, including 0.
            parameter("schedule-items-count", scheduleItemsCount)
        }
    }

    private fun studioReviewsParams(
        builder: HttpRequestBuilder,
        studioId: Int,
        page: Int,
        perPage: Int,
    ) {
        // Studio reviews always ask to include "instructor". trainerReviewsParams uses the same
        // path without that key.
        builder.apply {
            url { path("review") }
            parameter("include", "instructor")
            parameter("studio-id", studioId)
            parameter("page", page)
            parameter("per-page", perPage)
        }
    }

    /**
     * Here perPage and page are nullable. Passing null for both omits paging keys entirely,
     * whereas the schedule helpers always send them.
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
            // withTopFilters is the only flag here that is always sent. The other Int flags are
            // nullable and dropped when null.
            parameter("with-top-filters", withTopFilters)
        }
    }

    /**
     * This helper takes the schedule-style filters (credits range, show-unavailable,
     * is-discounted) on a studios path. The non-null flags are always sent even when 0.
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

    private fun studiosCountByFilterParams(
        builder: HttpRequestBuilder,
        cityId: Int,
        classTypeIds: String?,
        categoryIds: String?,
        availability: String?,
        perPage: Int,
    ) {
        // Only page 1 is requested, asking for just the "title" field, with the caller's perPage
        // as the page size.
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
     * fields and sort are dropped when null. cityId, perPage and page are always sent.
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

    private fun supportInfoParams(builder: HttpRequestBuilder) {
        builder.apply {
            url { path("app/support-channels") }
        }
    }

    /**
     * studioId is sent alongside instructorIds. When instructorIds is null, only the studio filter
     * and paging remain.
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
}
