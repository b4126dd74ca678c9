/*
 * Serializes metro lines and stations into JSON strings with hyphenated keys, wrapped in a root
 * object under "lines" or "stations". Optional line fields are written only when present. Stations
 * get zero label offsets by default and are linked to every located station that shares their
 * trimmed map title, or their title when there is no map title.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro

import app.ui.helpers.ImageColorUtils
import org.json.JSONArray
import org.json.JSONObject
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.select_city.MetroLine

fun List<MetroLine>.toMetroLinesJson(): String {
  val linesArr = JSONArray()
  for (line in this) {
    val obj = JSONObject()
    obj.put("metro-line-id", line.id.toString())
    // Null line fields leave their key out entirely instead of writing JSON null; the color is
    // normalized before it is stored.
    line.color?.let { obj.put("metro-line-color", ImageColorUtils.normalizeHexColor(it)) }
    line.title?.let { obj.put("metro-line-title", it) }
    line.mapLabelX?.let { obj.put("map-label-x", it.toDouble()) }
    line.mapLabelY?.let { obj.put("map-label-y", it.toDouble()) }
    line.mapTitle?.let { obj.put("map-title", it) }
    line.mapTitleColor?.let { obj.put("map-title-color", it) }
    // The dot type is always written and falls back to "circle".
    obj.put("map-dot-type", line.mapDotType ?: "circle")
    linesArr.put(obj)
  }
  return JSONObject().put("lines", linesArr).toString()
}

fun List<GeoPoint>.toStationsJson(): String {
  val withCoordinates = filter { it.hasMapCoordinates }
  // Stations sharing the same map title are linked to each other
  val linkedIdsByTitle = withCoordinates
    .groupBy { (it.mapTitle ?: it.title).trim() }
  val arr = JSONArray()
  for (station in this) {
    // A station missing either map coordinate is left out of the output.
    val x = station.mapX ?: continue
    val y = station.mapY ?: continue
    val title = (station.mapTitle ?: station.title).trim()
    val linkedIds = linkedIdsByTitle[title]
      .orEmpty()
      .map { it.id.toString() }
      .distinct()
      .let { JSONArray(it) }
    val obj = JSONObject()
    obj.put("id", station.id.toString())
    obj.put("map-title", title)
    obj.put("map-x", x)
    obj.put("map-y", y)
    obj.put("map-label-dx", station.mapLabelDx ?: 0.0)
    obj.put("map-label-dy", station.mapLabelDy ?: 0.0)
    obj.put("color", ImageColorUtils.normalizeHexColor(station.metroLineColor))
    station.mapFontSize?.let { obj.put("map-font-size", it.toDouble()) }
    obj.put("linkedIds", linkedIds)
    station.metroLineId?.let { obj.put("metro-line-id", it) }
    arr.put(obj)
  }
  return JSONObject().put("stations", arr).toString()
}
