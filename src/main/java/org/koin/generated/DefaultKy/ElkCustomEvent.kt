/*
 * Serializable event model that fills ConfigModel from its own fields. The key is its JSON text,
 * extras is its map form, and type is a fixed label.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/**
 * Only eventType is required. authType, typeFront and eventCategory have non-null defaults, and
 * the other fields default to null.
 */
@Serializable
internal data class ElkCustomEvent(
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
): ConfigModel {
    private val label = "SID_ELK_Custom widget"
    /**
     * This is recomputed on every access, so a copy() with changed fields yields a new key.
     */
    override val key: String
        get() = JsonConverter.toJson(this)
    override val extras: Map<String, Any?>
        get() = JsonConverter.toMap(this)
    override val type: String
        get() = label

    /**
     * Prints the ten constructor fields under the name CustomElementELK and leaves out label.
     */
    override fun toString(): String =
        "CustomElementELK(eventType=$eventType, authType=$authType, typeFront=$typeFront, channel=$channel, " +
            "clientId=$clientId, logUid=$logUid, sdkVersion=$sdkVersion, partnerName=$partnerName, " +
            "eventCategory=$eventCategory, widgetType=$widgetType)"
}
