/*
 * Serializable authorization event model. Its ConfigModel key is its JSON text, extras is its map
 * form, and type is the fixed label "Other Authorization".
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/**
 * Every field is optional and nullable. Only eventCategory has a non-null default, "AUTH".
 */
@Serializable
internal data class OtherAuthEvent(
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val partnerName: String? = null,
    val logUid: String? = null,
    val authApp: String? = null,
    val channel: String? = null,
    val authService: String? = null,
    val successAuth: String? = null,
    val isUserNew: String? = null,
    val eventCategory: String? = "AUTH",
) : ConfigModel {
    private val label: String = "Other Authorization"
    override val key: String
        get() = JsonConverter.toJson(this)
    override val extras: Map<String, Any?>
        get() = JsonConverter.toMap(this)
    override val type: String
        get() = label

    /**
     * Prints the ten constructor fields under the name OtherAuth and leaves out label.
     */
    override fun toString(): String =
        "OtherAuth(sdkVersion=$sdkVersion, clientId=$clientId, partnerName=$partnerName, logUid=$logUid, " +
            "authApp=$authApp, channel=$channel, authService=$authService, successAuth=$successAuth, " +
            "isUserNew=$isUserNew, eventCategory=$eventCategory)"
}
