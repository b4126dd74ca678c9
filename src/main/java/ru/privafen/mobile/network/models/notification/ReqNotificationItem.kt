/*
 * Serializable body carrying a mutable list of integer ids under the key id.
 */
package ru.privafen.mobile.network.models.notification

import kotlinx.serialization.Serializable

@Serializable
data class ReqNotificationItem(
    var id: MutableList<Int>,
)
