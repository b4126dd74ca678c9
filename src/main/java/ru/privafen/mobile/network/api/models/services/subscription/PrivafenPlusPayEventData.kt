/*
 * Parcelable bundle of event details attached to a subscription payment; promocode is the only
 * nullable field.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrivafenPlusPayEventData(
    val source: String,
    val package_period_month: Int,
    val next_payment_date: String,
    val promocode: String?
) : Parcelable
