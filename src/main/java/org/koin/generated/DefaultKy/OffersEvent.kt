/*
 * Describes an event record as a serializable data class that implements ConfigModel. Its key and
 * extras are rebuilt from the whole instance on every read, while its type is fixed.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class OffersEvent(
    val eventType: String,
    val authType: String = "SID",
    val typeFront: String = "app",
    val channel: String? = null,
    val clientId: String? = null,
    val logUid: String? = null,
    val sdkVersion: String? = null,
    val partnerName: String? = null,
    val eventCategory: String? = "ELK",
    val widgetType: String? = null,
    val widgetName: String? = null,
    val side: String? = null,
    val value: String? = null,
) : ConfigModel {
    /**
     * This is computed on each access through JsonConverter rather than stored.
     */
    override val key: String
        get() = JsonConverter.toJson(this)

    override val extras: Map<*, *>
        get() = JsonConverter.toMap(this)

    /**
     * This is a body property, not a constructor parameter, so the data class equals, hashCode and
     * copy ignore it.
     */
    override val type: String = "SID_ELK_Offer widget"
}
