/*
 * Parcelable launch arguments that decide the activity's result code and first-booking tracking.
 */
package ru.dalsania.privafen.ui.main.user.add_name_surname

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddNameSurnameScreenParam(
    val needAddPhone: Boolean,
    val requestKey: String? = "",
    val resultKey: Int = 0,
    val isFromFirstBooking: Boolean
) : Parcelable
