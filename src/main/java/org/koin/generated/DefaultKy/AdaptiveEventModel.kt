/*
 * Holds one analytics event with kotlinx.serialization support and exposes it through ConfigModel
 * as JSON text and as a map, both built by JsonConverter from the whole object; eventType is the
 * only field without a default.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class AdaptiveEventModel(
    val authType: String = "SID",
    val typeFront: String = "app",
    val eventType: String,
    val channel: String? = null,
    val logUid: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val eventCategory: String? = "ELK"
) : ConfigModel {
    // Serialized, but kept out of equals, hashCode and toString.
    override val eventName: String = "SID_ELK_Adaptive"

    /**
     * Serialized again on each read rather than cached.
     */
    override val key: String
        get() = JsonConverter.toJson(this)

    override fun toMap(): Map<String, Any?> = JsonConverter.toMap(this)

    override fun toString(): String {
        // Labels the output AdaptiveEvent and leaves out eventName.
        return "AdaptiveEvent(authType=" + authType + ", typeFront=" + typeFront + ", eventType=" + eventType +
            ", channel=" + channel + ", logUid=" + logUid + ", partnerName=" + partnerName +
            ", sdkVersion=" + sdkVersion + ", clientId=" + clientId + ", eventCategory=" + eventCategory + ")"
    }
}
