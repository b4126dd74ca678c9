/*
 * Parcelable holder for a class code and an optional QR URL, passed in fragment arguments.
 */
package ru.dalsania.privafen.ui.main.classes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClassCodeModelScreenParam(
    val code: String,
    val qrCodeUrl: String?,
) : Parcelable
