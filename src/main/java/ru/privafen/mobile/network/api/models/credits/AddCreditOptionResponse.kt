/*
 * A parcelable envelope carrying credit options under the data key.
 */
package ru.privafen.mobile.network.api.models.credits

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddCreditOptionResponse(
    val data: List<AddCreditOption>
) : Parcelable
