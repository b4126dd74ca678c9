package ru.privafen.mobile.network.api.models.geo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Элемент адреса.
 */
@Parcelize
data class GeoAddressData(
	val id: String,
	val type: String?,
	val address: String,
	val lat: Double,
	val lng: Double,
	var isLast: Boolean = false
) : Parcelable
