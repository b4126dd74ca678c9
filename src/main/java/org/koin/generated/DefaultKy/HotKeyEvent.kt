/*
 * Serializable record of one hot key widget event. Only eventType has to be given; every other
 * field has a default, and getType returns the same fixed description for every instance.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class HotKeyEvent(
    val authType: String = "SID",
    val typeFront: String = "app",
    val eventType: String,
    val channel: String? = null,
    val logUid: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val widgetCount: String? = null,
    val value: String? = null,
    val widgetNumber: String? = null,
    val widgetTitle: String? = null,
    val elementName: String? = null,
    val eventCategory: String? = "ELK"
) : ConfigModel {

    /**
     * Declared in the body, so it is not a constructor parameter and takes no part in equals,
     * hashCode, copy or toString.
     */
    val description: String = "SID_ELK_HotKeys widget"

    override fun getType(): String? = description
}
