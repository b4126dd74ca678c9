/*
 * Describes an error-screen analytics event as a serializable data class whose defaults fill the
 * fixed fields. A secondary constructor takes only the varying ones and pins authType, typeFront,
 * sdkVersion and eventCategory.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class ErrorEvent(
    val authType: String = "SID",
    val typeFront: String = "app",
    val eventType: String,
    val errorType: String?,
    val channel: String? = null,
    val logUid: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val eventCategory: String? = "ELK"
) : ConfigModel {
    /**
     * Declared in the body, so the data class equals, hashCode, toString and copy ignore it.
     */
    val screenName: String = "SID_Error screen"

    constructor(
        eventType: String,
        errorType: String?,
        channel: String?,
        logUid: String?,
        partnerName: String?,
        clientId: String?
    ) : this(
        authType = "SID",
        typeFront = "app",
        eventType = eventType,
        errorType = errorType,
        channel = channel,
        logUid = logUid,
        partnerName = partnerName,
        sdkVersion = "android_1.8.5",
        clientId = clientId,
        eventCategory = "ELK"
    )

    /**
     * Always returns the constant screen name, whatever the constructor arguments were.
     */
    override fun getType(): String = screenName
}
