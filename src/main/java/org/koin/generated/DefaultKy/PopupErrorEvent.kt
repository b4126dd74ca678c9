package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/**
 * Всплывающие ошибки и алерты
 *
 * @property authType тип авторизация
 * @property typeFront платформа front
 * @property eventType тип ошибки
 * @property channel канал ошибки
 * @property logUid UID лога
 * @property partnerName имя партнёра
 * @property sdkVersion версия SDK
 * @property clientId client_id
 * @property eventCategory категория события
 * @property eventName имя события
 */
@Serializable
internal data class PopupErrorEvent(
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
    /**
     * This is not a constructor property, so equals, hashCode and copy ignore it. getType always
     * returns this constant.
     */
    private val eventName = "SID_ELK_Popup Error"

    /**
     * This constructor takes only non-null values. It fixes sdkVersion, which the primary
     * constructor leaves null by default.
     */
    constructor(
        eventType: String,
        channel: String,
        logUid: String,
        partnerName: String,
        clientId: String
    ) : this(
        authType = "SID",
        typeFront = "app",
        eventType = eventType,
        channel = channel,
        logUid = logUid,
        partnerName = partnerName,
        sdkVersion = "android_1.8.5",
        clientId = clientId,
        eventCategory = "ELK"
    )

    override fun getType(): String = eventName

    /**
     * getKey and getExtras are both built from the whole object through JsonConverter.
     */
    override fun getKey(): String = JsonConverter.toJson(this)

    override fun getExtras(): Map<String, Any?> =
        JsonConverter.toMap(this)
}
