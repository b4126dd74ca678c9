/*
 * Carries the details of a successful trial start. @Parcelize generates its parcel code, which
 * TrialSubscriptionPayData relies on to write and read it.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrialSuccessEventData (
    val id: Int? = null,
    val source: String,
    val package_amount: Double,
    val package_credits: Int,
    val next_payment_date: String,
    val promocode: String?,
    val trial_start_date: String,
    val trial_credits: Int

): Parcelable
