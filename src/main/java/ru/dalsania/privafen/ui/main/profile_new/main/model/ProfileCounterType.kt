package ru.dalsania.privafen.ui.main.profile_new.main.model

/**
 * The header counters the profile opens on tap: past visits, upcoming bookings and favourites.
 */
enum class ProfileCounterType {
    visits,
    friends,
    favorites
}
