/*
 * Turns a server coordinate string into the app's LatLng model.
 */
package ru.privafen.mobile.network.api

import ru.privafen.mobile.network.api.models.LatLng

object StringUtils {
    // Parses a "latitude,longitude" string; falls back to (0, 0) on empty or malformed input
    fun convertToGmsLatLng(serverString: String?): LatLng {
        try {
            if (serverString != null && serverString.isNotEmpty()) {
                val coordinates: Array<String> =
                    serverString.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val latitude: Double = coordinates[0].toDouble()
                val longitude: Double = coordinates[1].toDouble()
                return LatLng(latitude, longitude)
            }
        } catch (ignored: java.lang.Exception) {

        }
        return LatLng(0.0, 0.0)
    }
}
