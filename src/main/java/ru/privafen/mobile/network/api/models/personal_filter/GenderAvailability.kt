package ru.privafen.mobile.network.api.models.personal_filter

import com.squareup.moshi.Json

/**
 * The getter builds a new list on each read, with ALL always first.
 */
val genderAvailabilityList: List<GenderAvailability>
    get() {
        return ArrayList<GenderAvailability>().also { list ->
            list.add(GenderAvailability.ALL)
            list.add(GenderAvailability.FEMALE)
        }
    }

/**
 * Who a studio or class is open to; value is what the API sends under "availability".
 */
enum class GenderAvailability(val value: String, val title: String) {
    @Json(name = "all") ALL("all", "Все"),
    @Json(name = "female") FEMALE("female", "Только для девушек"),
}
