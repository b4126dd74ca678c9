package ru.privafen.mobile.network.api.models.geo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Список найденных адресов.
 */
@Parcelize
data class GeoAddressResponse(
	val data: List<GeoAddressData>
) : Parcelable
