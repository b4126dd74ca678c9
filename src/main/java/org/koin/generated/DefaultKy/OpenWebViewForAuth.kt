/*
 * Serializable event payload about opening a browser for authentication, with defaults for auth
 * type, front type and event category. It exposes its fields as a map and as a JSON string, both
 * through JsonConverter.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
internal data class OpenWebViewForAuth(
    val authType: String = "SID",
    val typeFront: String = "app",
    val channel: String? = null,
    val logUid: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val isDefaultColor: String? = null,
    val eventCategory: String? = "AUTH"
) : ConfigModel {
    /**
     * Declared in the body, so it is fixed for every instance and cannot be set through the
     * constructor.
     */
    override val type: String = "SID_AUTH open browser"

    override fun toMap(): Map<String, String?> = JsonConverter.toMap(this)

    /**
     * Recomputed as JSON on every access, so two instances with equal fields give equal keys.
     */
    override val key: String
        get() = JsonConverter.toJson(this)

    companion object
}
