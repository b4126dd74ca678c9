/*
 * Holds a geographic filter: an optional point, a location type string and a radius that
 * getRadiusInMeter multiplies by 1000. clear can reset the point to a default chosen by the
 * current schedule sort, either the user's city centre or the device location held by the location
 * helper. Type strings map to a sealed set of objects, and unknown strings fall back to Custom.
 */
package ru.dalsania.privafen.data.filter

import android.location.Location
import app.profile.UserSession
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.cityOrDefault
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.models.ScheduleSort

data class FilterGeo(
    var latLng: LatLng? = null,
    var type: String = Custom.type,
    private var radius: Int = 0
) {

    /**
     * Returns null for any other sort, or when no device location is held yet.
     */
    private fun getDefaultLatLng(): LatLng? {
        return when (ClassesFilter.sortType.value) {
            ScheduleSort.CITY_CENTER -> {
                val locationInfo = FormatUtils.parseLatLng(UserSession().getUserInfo().cityOrDefault.centerCoordinates)
                LatLng(locationInfo.latitude, locationInfo.longitude)
            }
            ScheduleSort.DISTANCE -> {
                val locationInfo = LocationSettingsHelper.getLifecycleHolder().value as Location?
                if (locationInfo == null) null else LatLng(locationInfo.latitude, locationInfo.longitude)
            }
            else -> null
        }
    }

    /**
     * Without needSetToDefault the point is dropped entirely; type and radius reset either way.
     */
    fun clear(needSetToDefault: Boolean = false) {
        latLng = if (needSetToDefault) getDefaultLatLng() else null
        type = Custom.type
        radius = 0
    }

    fun getRadius(): Int = radius

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    /**
     * Example: radius 5 gives 5000.
     */
    fun getRadiusInMeter(): Int = radius * 1000
    fun getTypeClass(): Type = getTypeClass(type)

    sealed class Type(val type: String)
    object MyLocation : Type("my_location")
    object Home : Type("home")
    object Work : Type("work")
    object Custom : Type("custom")

    companion object {
        // Matching is exact on the type string; anything unrecognised becomes Custom.
        fun getTypeClass(type: String): Type {
            return when (type) {
                MyLocation.type -> MyLocation
                Home.type -> Home
                Work.type -> Work
                else -> Custom
            }
        }
    }
}
