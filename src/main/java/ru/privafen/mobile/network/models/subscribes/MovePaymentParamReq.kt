/*
 * Request body holding one date string, made serializable by kotlinx.serialization.
 */
package ru.privafen.mobile.network.models.subscribes

import kotlinx.serialization.Serializable

@Serializable
data class MovePaymentParamReq(
    val date: String
)
