/*
 * Serializable record whose ConfigModel key comes from toJson(), its extras from toMap(), and its
 * type from a fixed event name.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class ButtonShow(
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val partnerName: String? = null,
    val logUid: String? = null,
    val authApp: String? = null,
    val channel: String? = null,
    val personalView: String? = null,
    val eventCategory: String? = "BUTTON",
) : ConfigModel {
    override fun getKey(): String? {
        return toJson()
    }

    override fun getExtras(): Map<String, Any>? {
        return toMap()
    }

    /**
     * Fixed for every instance; getType returns it unchanged.
     */
    val eventName: String = "SID Login Show"

    override fun getType(): String? {
        return eventName
    }
}
