/*
 * Describes a webview authentication error event as a serializable record whose key is its own
 * JSON and whose extras are its map form, both rebuilt by JsonConverter on each read; type returns
 * the fixed message, which sits in the class body rather than the constructor.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class NativeWebViewErrorForAuth(
    val authType: String = "SID",
    val typeFront: String = "app",
    val channel: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val finalEvent: String? = null,
    val eventType: String,
    val eventCategory: String? = "webView"
) : ConfigModel {
    val message: String = "SID_Auth native error"

    /**
     * Fills sdkVersion with a fixed string and finalEvent with null, so callers pass only channel,
     * partner, client and event type.
     */
    constructor(
        channel: String?,
        partnerName: String?,
        clientId: String?,
        eventType: String
    ) : this(
        channel = channel,
        partnerName = partnerName,
        sdkVersion = "android_1.8.5",
        clientId = clientId,
        finalEvent = null,
        authType = "SID",
        typeFront = "app",
        eventType = eventType,
        eventCategory = "webView"
    )

    override val key: String
        get() = JsonConverter.toJson(this)

    override val extras: Map<String, Any?>
        get() = JsonConverter.toMap(this)

    override val type: String
        get() = message
}
