/*
 * Holds one saved personal filter as a Moshi-mapped, read-only data holder. Each property stores
 * one filter criterion, and the @Json annotations bind the hyphenated JSON keys to camelCase
 * property names. Beyond the generated equals, hashCode, copy and toString it has no behaviour, so
 * a changed criterion is expressed through copy rather than mutation.
 */
package ru.privafen.mobile.network.api.models.personal_filter

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.studios.Studio

/**
 * Only id and name lack defaults, so code that builds a filter must supply them. Every other
 * property may be left out: nullable ones become null, flags false, amenity values 0 and lists
 * empty. Amenity values are Int rather than Boolean, and category ids, intensity and difficulty
 * are single strings, so any splitting or interpretation of them happens outside this class.
 */
data class PersonalFilterItem (
    val id: Int,
    val name: String,

    @Json(name = "city-id")
    val cityId: Int? = null,

    @Json(name = "credits-from")
    val creditsFrom: Int? = null,

    @Json(name = "credits-to")
    val creditsTo: Int? = null,

    @Json(name = "date-time-from")
    val dateTimeFrom: Int? = null,

    @Json(name = "date-time-to")
    val dateTimeTo: Int? = null,

    val distance: Int? = null,
    val lng: Double? = null,
    val lat: Double? = null,

    @Json(name = "geo-filter-type")
    val geoFilterType: String? = null,

    @Json(name = "inside-ring")
    val insideRing: Boolean = false,

    @Json(name = "is-online")
    val isOnline: Boolean = false,

    @Json(name = "is-show-unavailable")
    val isShowUnavailable: Boolean = false,

    @Json(name = "is-in-favorite-studios")
    val isInFavoriteStudios: Boolean = false,

    @Json(name = "is-premium")
    val isPremium: Boolean = false,

    @Json(name = "is-discounted")
    val isDiscounted: Boolean = false,

    @Json(name = "is-new")
    val isNew: Boolean = false,

    @Json(name = "is-ultra")
    val isUltra: Boolean = false,

    @Json(name = "show-unavailable")
    val showUnavailable: Boolean = false,

    @Json(name = "amenity-parking")
    val amenityParking: Int = 0,

    @Json(name = "amenity-fourteens-allowed")
    val amenityFourteensAllowed: Int = 0,

    @Json(name = "amenity-no-shoes-required")
    val amenityNoShoesRequired: Int = 0,

    @Json(name = "amenity-towel")
    val amenityTowel: Int = 0,

    @Json(name = "amenity-water")
    val amenityWater: Int = 0,

    @Json(name = "amenity-shower")
    val amenityShower: Int = 0,

    @Json(name = "amenity-sixteens-allowed")
    val amenitySixteensAllowed: Int = 0,

    @Json(name = "amenity-dog-friendly")
    val amenityDogFriendly: Int = 0,

    @Deprecated("")
    @Json(name = "amenity-girls-only")
    val amenityGirlsOnly: Int = 0,

    @Json(name = "availability")
    val genderAvailability: GenderAvailability? = null,

    @Json(name = "category-ids")
    val categoryIds: String? = null,

    @Json(name = "intensity")
    val intensity: String? = null,

    @Json(name = "difficulty")
    val difficulty: String? = null,

    val studios: List<Studio> = emptyList(),

    @Json(name = "geo-points")
    val geoPoints: List<GeoPoint> = emptyList(),

    @Json(name = "class-types")
    val classTypes: List<ClassType> = emptyList()
)
