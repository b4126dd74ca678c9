package ru.dalsania.privafen.data.remote_confige

/**
 * Gives read-only access to remotely configured values: cancellation reasons, support hours, icon
 * periods, version codes, gift prices, merchant id and freezing terms. fetchData refreshes these
 * values and takes an optional callback that is null by default.
 */
interface FirebaseRemoteConfigRepository {

    val cancelRecurentReason: List<String>

    suspend fun fetchData(callback: (() -> Unit)? = null)

    val helpWorkTime: String

    val appIconNewYearPeriod: String

    val appIconMarchSalePeriod: String

    val appIconBlackFridayPeriod: String

    val minSupportedVersionCode: Long

    val recommendedVersionCode: Long

    val giftDeliveryPrice: Long

    val giftBoxPrice: Long

    val instagramAvailable: Boolean

    val merchantId: String

    val freeFreezingDescription: String

    val paidFreezingDescription: String

    val freeFreezingDaysCount: Long

    val paidFreezingDaysCount: Long

    val paidFreezingPrice: Long
}
