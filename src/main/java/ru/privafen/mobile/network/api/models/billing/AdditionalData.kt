/*
 * Parcelable flag for whether an item is selected, unselected by default.
 */
package ru.privafen.mobile.network.api.models.billing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalData(
    val selected: Boolean = false
) : Parcelable
