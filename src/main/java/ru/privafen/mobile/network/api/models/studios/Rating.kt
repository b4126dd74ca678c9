/*
 * Rating breakdown read from a JSON object keyed "1" through "5", with each key mapped to an Int
 * property.
 */
package ru.privafen.mobile.network.api.models.studios

import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rating(
	@Json(name = "5")
	val five: Int,
	@Json(name = "4")
	val four: Int,
	@Json(name = "3")
	val three: Int,
	@Json(name = "2")
	val two: Int,
	@Json(name = "1")
	val one: Int
) : Parcelable, Serializable
