/*
 * Two display modes whose JSON names match their value strings; Parcelable and Serializable, so
 * they can be passed between Android components.
 */
package ru.privafen.mobile.network.api.models.studios

import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DisplayType(val value: String) : Parcelable, Serializable {

	@Json(name = "by-time")
	BY_TIME("by-time"),

	@Json(name = "by-classes")
	BY_CLASSES("by-classes"),
}
