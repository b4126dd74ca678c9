package profile

import ru.privafen.mobile.network.api.models.features.Ultra

/**
 * The profile's header row: name, avatar, booking and favourite counters, and the Ultra feature
 * when the user has it.
 */
data class ProfileHeader(
    val userName: String?,
    val avatarUrl: String?,
    val groups: ProfileLessonsGroup,
    val ultra: Ultra?
)
