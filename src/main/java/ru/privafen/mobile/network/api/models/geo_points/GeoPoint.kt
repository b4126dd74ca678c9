/*
 * Holds one geographic point such as a metro station, parsed by Moshi from JSON whose hyphenated
 * keys map to fields through @Json names. It exposes title as the name and id to SelectableModel,
 * a string key to Diffable, and is Serializable.
 */
package ru.privafen.mobile.network.api.models.geo_points

import com.squareup.moshi.Json

import java.io.Serializable

import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.SelectableModel

/**
 * Геоточка, например станция метро.
 */
data class GeoPoint(
    val id: Int,
    @JvmField var title: String,

    @Json(name = "city-id")
    val cityId: Int? = null,

    @Json(name = "type-id")
    val typeId: Int? = null,

    @Json(name = "metro-line-id")
    val metroLineId: String? = null,

    @Json(name = "metro-line-color")
    val metroLineColor: String? = null,

    var typeName: String = "",

    @Json(name = "metro-line-title")
    val metroLineTitle: String? = null,

    @Json(name = "in-garden-ring")
    val inGarderRing: Boolean = false,

    @Json(name = "in-mcc-ring")
    val inMccRing: Boolean = false,

    @Json(name = "in-bkl")
    val inBkl: Boolean = false,

    /**
     * Координаты точки на схеме; могут отсутствовать.
     */
    @Json(name = "map-x")
    val mapX: Double? = null,

    @Json(name = "map-y")
    val mapY: Double? = null,

    @Json(name = "map-label-dx")
    val mapLabelDx: Double? = null,

    @Json(name = "map-label-dy")
    val mapLabelDy: Double? = null,

    /**
     * Подпись точки на схеме.
     */
    @Json(name = "map-title")
    val mapTitle: String? = null,

    /**
     * Размер шрифта подписи на схеме.
     */
    @Json(name = "map-font-size")
    val mapFontSize: Double? = null,

    var delegateLine: Boolean = false,
    val isLineAllStation: Boolean = false,
) : SelectableModel(), Serializable, Diffable<String> {

    /**
     * Признак наличия обеих координат точки на схеме.
     */
    val hasMapCoordinates: Boolean get() = mapX != null && mapY != null

    /**
     * The name reads the mutable title each time, so reassigning title changes name too.
     */
    override val name get() = title
    override fun id() = id

    /**
     * Key joins id and title with no separator, e.g. id 12 and title "Arbat" give "12Arbat";
     * renaming a point therefore changes its diff key.
     */
    override val diffId get() = id.toString() + title
}
