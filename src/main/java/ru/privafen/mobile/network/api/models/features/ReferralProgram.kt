/*
 * Referral-program payload read by Moshi from hyphenated keys and made Parcelable for passing
 * between Android components, with reward steps kept as a nested list.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.referral.RewardStep

/**
 * Every field has a default, so a no-argument instance holds zero counts, a 1000 minimum referral
 * spend and an empty step list.
 */
@Parcelize
data class ReferralProgram(
    @Json(name = "current-friends-count") val currentFriendsCount: Int = 0,
    @Json(name = "already-received-money") val alreadyReceivedMoney: Int = 0,
    @Json(name = "friends-will-get") val friendsWillGet: Int = 0,
    @Json(name = "min-referral-spend") val minReferralSpend: Int = 1000,
    @Json(name = "reward-steps") val rewardSteps: List<RewardStep> = listOf()
) : Parcelable
