package ru.privafen.mobile.network.models.support

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

/**
 * The help screen's texts and its list of support channels; empty until loaded.
 */
@Serializable
data class SupportInfo(
    val title: String = "",
    val description: String = "",
    @Json(name = "support-channels")
    val supportChannels: List<SupportChannel> = emptyList()
)

/**
 * type is one of SupportChannelTypes or "eltebex" (the in-app chat, opened with eltebexData).
 */
@Serializable
data class SupportChannel(
    val type: String = "",
    val title: String = "",
    val link: String = "",
    @Json(name = "icon-url")
    val iconUrl: String? = null,
    @Json(name = "eltebex-data")
    val eltebexData: EltebexData? = null
)

@Serializable
data class EltebexData(
    @Json(name = "channel-id")
    val channelId: String = "",
    @Json(name = "company-id")
    val companyId: String = ""
)
