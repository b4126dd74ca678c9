/*
 * Wraps the list of notification entries under a single data field.
 */
package ru.privafen.mobile.network.api.models.notification

 data class FitNotificationList(
     val data: List<FitAttribute>
)
