/*
 * Moshi model pairing a user id with the unread-notification count.
 */
package ru.privafen.mobile.network.api.models.user.notification

import com.squareup.moshi.Json

data class UserShortInfo(
    val id: String,
    @Json(name = "unread-notifications") val unreadCount: Int
)
