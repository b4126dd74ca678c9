package ru.privafen.mobile.network.models.support

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The help screen's texts and its list of support channels; empty until loaded.
 */
@Serializable
data class SupportInfo(
    val title: String = "",
    val description: String = "",
    @SerialName("support-channels")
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
    @SerialName("icon-url")
    val iconUrl: String? = null,
    @SerialName("eltebex-data")
    val eltebexData: EltebexData? = null
)

@Serializable
data class EltebexData(
    @SerialName("channel-id")
    val channelId: String = "",
    @SerialName("company-id")
    val companyId: String = ""
)
