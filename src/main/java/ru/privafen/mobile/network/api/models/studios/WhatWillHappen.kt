/*
 * Holds a dated entry with a title and notice, parsed from JSON by Moshi and passed as Parcelable.
 */
package ru.privafen.mobile.network.api.models.studios

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class WhatWillHappen(
    @Json(name = "date")
    val date: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "notice")
    val notice: String? = null,
) : Parcelable
