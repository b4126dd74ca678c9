/*
 * Wraps a single isCancelPlus flag so it can travel in a Bundle as a Parcelable.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelSubscriptionSuccessParam(
    val isCancelPlus: Boolean
) : Parcelable
