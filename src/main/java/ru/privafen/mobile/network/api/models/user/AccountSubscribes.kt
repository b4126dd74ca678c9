/*
 * Parcelable push, email and sms flags of an account; each defaults to false.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountSubscribes(
    val push: Boolean = false,
    val email: Boolean = false,
    val sms: Boolean = false,
): Parcelable
