/*
 * Checks location settings through Huawei or Google Play services and runs a callback only when
 * location is present. It also moves a map camera to a point with an optional zoom step, and
 * converts spherical distance to kilometres. checkGpsEnabled wraps the private check and logs an
 * IllegalStateException instead of throwing it.
 */
package ru.dalsania.privafen.util

import android.app.Activity
import android.content.IntentSender
import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import logging.Logger
import map.MapController
import math.MathUtils
import ru.dalsania.privafen.di.PrivafenApp

object LocationUtils {

    /**
     * Shared observable location; it starts as null, so observers must handle a missing value.
     */
    var locationData = MutableLiveData<Location?>(null)

    fun checkGpsEnabled(activity: Activity, action: () -> Unit) {
        try {
            activity.checkGpsEnabledWithOutHandledError(action)
        } catch (se: IllegalStateException) {
            Logger.logException(se)
        }
    }

    /**
     * Huawei services are tried first, and Google Play services only when Huawei is unavailable;
     * with neither, action never runs. Each check is asynchronous, and action runs later only when
     * the reported states show location present.
     */
    private fun Activity.checkGpsEnabledWithOutHandledError(action: () -> Unit) {
        if (PrivafenApp.isHuaweiServicesAvailable()) {
            val mLocationRequest = LocationRequest.create()
            val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)

            LocationServices.getSettingsClient(this)
                .checkLocationSettings(builder.build())
                ?.addOnSuccessListener { response ->
                if (response.locationSettingsStates?.isLocationPresent == true) {
                    action()
                }
            }
                ?.addOnFailureListener { e ->
                if ((e as? ResolvableApiException)?.statusCode == 6) {
                    try {
                        (e as ResolvableApiException).startResolutionForResult(this, 100)
                    } catch (sie: IntentSender.SendIntentException) {
                        //ignore
                    }
                }
            }
        } else if (PrivafenApp.isGooglePlayServicesAvailable()) {
            // Mirrors the Huawei branch with the Google classes and the same codes.
            val locationRequest = com.google.android.gms.location.LocationRequest.create()
            com.google.android.gms.location.LocationSettingsRequest.Builder().apply {
                addLocationRequest(locationRequest)
            }.let {
                com.google.android.gms.location.LocationServices.getSettingsClient(this)
                    .checkLocationSettings(it.build())
                    .addOnSuccessListener { response ->
                        if (response.locationSettingsStates?.isLocationPresent == true) {
                            action()
                        }
                    }
                    .addOnFailureListener { e ->
                        if ((e as? com.google.android.gms.common.api.ResolvableApiException)?.statusCode == 6) {
                            try {
                                (e as com.google.android.gms.common.api.ResolvableApiException)
                                    .startResolutionForResult(this, 100)
                            } catch (sie: IntentSender.SendIntentException) {
                                //ignore
                            }
                        }
                    }
            }

        }
    }

    /**
     * Forwards the optional callback unchanged to LocationSettingsHelper.withMapKit.
     */
    fun setCameraIdleListener(action: ((Location?) -> Unit)? = null) {
        LocationSettingsHelper.withMapKit(action)
    }

    fun MapController.moveCameraToLocation(
        latLng: ru.privafen.mobile.network.api.models.LatLng,
        duration: Int = 300,
        zoomIn: Boolean? = null
    ): Boolean {
        // Zoom changes if the current zoom is below 14 or zoomIn is true.
        val needToZoomIn = getZoom() < 14f || zoomIn == true
        val cameraZoom = if (needToZoomIn) {
            val zoom = MathUtils.limit(getZoom() + 2f, 14f)
            // With zoomIn true the zoom rises by 2 with no bound, so 15 becomes 17; otherwise the
            // stepped value passes through MathUtils.limit with 14. cameraZoom stays null when no
            // change is needed.
            if (zoomIn == true) getZoom() + 2f else zoom
        } else {
            null
        }
        moveCamera(cameraZoom, ru.privafen.mobile.network.api.models.LatLng(latLng.latitude, latLng.longitude), true, duration)
        // Reports whether a zoom change was requested; at zoom 15 with zoomIn null it returns
        // false.
        return needToZoomIn
    }

    fun distanceKm(startLatLng: LatLng, endLatLng: LatLng): Float {
        // Divides the SphericalUtil.computeDistanceBetween result by 1000, so 2500 gives 2.5.
        return SphericalUtil.computeDistanceBetween(startLatLng, endLatLng).toFloat() / 1000f
    }
}
