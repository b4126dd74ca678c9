/*
 * Parcelable pair of ids carried in the intent that opens the chat screen.
 */
package ru.dalsania.privafen.ui.main.eltebex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EltebexScreenParam(
    val channelId: String,
    val companyId: String
) : Parcelable
