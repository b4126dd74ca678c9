/*
 * A serializable event model for native web-view authentication. Its key and extras are derived
 * from its own JSON form through JsonConverter. Its type is always the fixed display name.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
internal data class NativeWebViewForAuth(
    val authType: String = "SID",
    val typeFront: String = "app",
    val channel: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val screenType: String? = null,
    val finalEvent: String? = null,
    val eventType: String,
    val eventCategory: String? = "webView"
) : ConfigModel {
    val displayName = "SID_Auth native"

    /**
     * Recomputed on every read, so equal objects give equal keys.
     */
    override val key: String get() = JsonConverter.toJson(this)

    override val extras: Map<String, Any?>
        get() = JsonConverter.toMap(this)

    override val type: String
        get() = displayName

    companion object
}
