/*
 * Carries a list of integer ids that can be reassigned after construction.
 */
package ru.privafen.mobile.network.api.models.notification

 data class ReqNotificationItem(
     var id: List<Int>
)
