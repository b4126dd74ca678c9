/*
 * Studio summary from JSON that also serves as a map ClusterItem. Its position comes from
 * converting the coordinates string with StringUtils, and its title returns studioTitle. The ultra
 * flags are private and readable only through the two getters.
 */
package ru.privafen.mobile.network.api.models.studios

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.LatLng

data class StudioCoordinates(
	val id: String = "",
	@Json(name = "coordinates")
	val coordinates: String? = null,
	@Json(name = "address")
	val address: String? ="",
	@Json(name = "title")
	val studioTitle: String = "",
	@Json(name = "rating")
	val rating: Double = 0.0,
	@Json(name = "is-new")
	val isNew: Boolean = false,
	@Json(name = "is-favorite")
	var isFavorite: Boolean = false,
	@Json(name ="price-from")
	val priceFrom: Int? = null,
	@Json(name ="price-to")
	val priceTo: Int? = null,
	@Json(name ="is-ultra")
	private val isUltra: Boolean = false,
	@Json(name ="is-ultra-only")
	private val isUltraOnly: Boolean = false
) : ClusterItem {
	fun getIsUltraOnlyStudioUseCase(): Boolean{
		return isUltraOnly
	}

	fun getIsUltraStudioUseCase(): Boolean{
		return isUltra
	}

	/**
	 * The position is recomputed from the string on every read and never cached.
	 */
	override val position: LatLng
		get() = StringUtils.convertToGmsLatLng(coordinates)

	override val title: String?
		get() = studioTitle
}
