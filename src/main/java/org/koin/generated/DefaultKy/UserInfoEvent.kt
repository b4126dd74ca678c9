/*
 * Describes one ELK analytics event as a serializable data model; the auth type, front type and
 * category have fixed defaults, and title names the model for ConfigModel.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoEvent(
    val authType: String = "SID",
    val typeFront: String = "app",
    val eventType: String,
    val channel: String? = null,
    val logUid: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val widgetContent: String? = null,
    val widgetName: String? = null,
    val widgetType: String? = null,
    val avatar: String? = null,
    val elementName: String? = null,
    val eventCategory: String? = "ELK",
) : ConfigModel {
    /**
     * The secondary constructor sets sdkVersion to a fixed version string and keeps the defaults
     * for authType, typeFront and eventCategory, so callers pass only the event-specific fields.
     */
    constructor(
        eventType: String,
        channel: String?,
        logUid: String?,
        partnerName: String?,
        clientId: String?,
        widgetContent: String?,
        widgetName: String?,
        widgetType: String?,
        avatar: String?,
        elementName: String?,
    ) : this(
        authType = "SID",
        typeFront = "app",
        eventType = eventType,
        channel = channel,
        logUid = logUid,
        partnerName = partnerName,
        sdkVersion = "android_1.8.5",
        clientId = clientId,
        widgetContent = widgetContent,
        widgetName = widgetName,
        widgetType = widgetType,
        avatar = avatar,
        elementName = elementName,
    )
    /**
     * title is declared in the class body rather than the primary constructor, so equals, hashCode
     * and copy ignore it.
     */
    override val title: String = "SID_ELK_UserInfo widget"
}
