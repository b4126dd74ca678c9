package profile

import ru.privafen.mobile.network.api.models.classes.ClassModel

/**
 * The profile's bookings row: past and upcoming classes in the order they are paged.
 */
data class ProfileBookings(val items: List<ClassModel>)
