package org.koin.generated.DefaultKy

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель аналитического события AdaptiveEvent.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("sid.sdk.global.analytics.models.AnalyticModels.AdaptiveEvent")
public data class AdaptiveEventWireModel public constructor(
    @EncodeDefault @SerialName("auth_type") public val authType: String = "",
    @EncodeDefault @SerialName("type_front") public val typeFront: String = "",
    @SerialName("event_type") public val eventType: String,

    // Опциональные поля пишем в JSON только когда они реально есть.
    @SerialName("channel") public val channel: String? = null,
    @SerialName("logUid") public val logUid: String? = null,
    @SerialName("partnerName") public val partnerName: String? = null,
    @SerialName("sdkVersion") public val sdkVersion: String? = null,
    @SerialName("clientId") public val clientId: String? = null,
    @EncodeDefault @SerialName("event_category") public val eventCategory: String? = null,
    @SerialName("eventName") public val eventName: String = "SID_ELK_Adaptive",
)
