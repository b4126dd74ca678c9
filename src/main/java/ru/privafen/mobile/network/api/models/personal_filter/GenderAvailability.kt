package ru.privafen.mobile.network.api.models.personal_filter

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
