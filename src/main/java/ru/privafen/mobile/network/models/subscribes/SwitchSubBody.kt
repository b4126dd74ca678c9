/*
 * Serializable withdraw type and discount flag, keyed by hyphenated JSON names.
 */
package ru.privafen.mobile.network.models.subscribes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * drawType defaults to SubDrawTypeEndOfPeriod.name; applyDiscount stays null unless set.
 */
@Serializable
data class SwitchSubBody(
    @SerialName("withdraw-type")
    var drawType: String = SubDrawTypeEndOfPeriod.name,
    @SerialName("apply-discount")
    val applyDiscount: Boolean? = null
)
