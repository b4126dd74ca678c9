/*
 * Serializable auth logging payload exposed as a ConfigModel; its key and extras come from
 * JsonConverter, and its type is a fixed string.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class LogUIDAuth(

    val authType: String = "SID",

    val typeFront: String = "app",

    val eventCategory: String? = "AUTH",

    val channel: String? = null,

    val partnerName: String? = null,

    val sdkVersion: String? = null,

    val clientId: String? = null,

    val logUID: String? = null,

    val authLogUID: String? = null

) : ConfigModel {

    /**
     * Because it is declared in the class body, it is left out of equals, hashCode, copy and the
     * component functions.
     */
    val logUIDSource: String = "SID_Auth log uid"

    override fun getKey(): String {
        return JsonConverter.toJson(this)
    }

    override fun getExtras(): Map<*, *> {
        return JsonConverter.toMap(this)
    }

    override fun getType(): String {
        return logUIDSource
    }
}
