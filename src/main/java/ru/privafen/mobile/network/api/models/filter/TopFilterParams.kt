/*
 * Maps hyphenated JSON keys of filter parameters onto camelCase Kotlin properties through Moshi
 * @Json names, each one an optional Int.
 */
package ru.privafen.mobile.network.api.models.filter

import com.squareup.moshi.Json
import java.io.Serializable

data class TopFilterParams(
        @Json(name = "amenity-shower")
        val amenityShower: Int? = null,
        @Json(name = "amenity-water")
        val amenityWater: Int? = null,
        @Json(name = "amenity-towel")
        val amenityTowel: Int? = null,
        @Json(name = "amenity-parking")
        val amenityParking: Int? = null,
        @Json(name = "amenity-fourteens-allowed")
        val amenityFourTeen: Int? = null,
        @Json(name = "amenity-sixteens-allowed")
        val amenitySixTeen: Int? = null,
        @Json(name = "no-shoes-required")
        val amenityShoes: Int? = null,
        @Json(name = "amenity-dog-friendly")
        val amenityDogFriendly: Int? = null,
        @Json(name = "credits-to")
        val creditsTo: Int? = null,
        @Json(name = "credits-from")
        val creditsFrom: Int? = null,
        @Json(name = "date-time-from")
        val dateTimeFrom: Int? = null,
        @Json(name = "date-time-to")
        val dateTimeTo: Int? = null,
        @Json(name = "studio-id")
        val studioId: Int? = null,
        @Json(name = "class-type-id")
        val classTypeId: Int? = null
) : Serializable
