package ru.dalsania.privafen.util

import android.app.Activity
import android.content.IntentSender
import androidx.lifecycle.h0_2
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import logging.Logger
import maps.LatLng2
import map.MapController
import mathutil.bounded
import ru.dalsania.privafen.di.PrivafenApp

object LocationUtils {

    var locationData = h0_2(null)

    /**
     * An IllegalStateException from the check is recorded and not rethrown, so action is simply
     * not run.
     */
    fun checkGpsEnabled(activity: Activity, action: () -> Unit) {
        try {
            activity.checkGpsEnabledWithOutHandledError(action)
        } catch (se: IllegalStateException) {
            Logger.logException(se)
        }
    }

    /**
     * Huawei is checked before GMS. If neither applies, nothing happens and action never runs.
     */
    private fun Activity.checkGpsEnabledWithOutHandledError(action: () -> Unit) {
        if (PrivafenApp.isHuaweiServicesAvailable()) {
            val mLocationRequest = LocationRequest.create()
            val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)

            LocationServices.getSettingsClient(this)
                .checkLocationSettings(builder.build())
                ?.addOnSuccessListener { response ->
                if (response.locationSettingsStates?.isLocationPresent == true) {
                    // action runs only when the settings report location as present. Any other
                    // success result does nothing.
                    action()
                }
            }
                ?.addOnFailureListener { e ->
                if ((e as? ResolvableApiException)?.statusCode == 6) {
                    // Only a ResolvableApiException with status 6 starts resolution, using request
                    // code 100. Every other failure is dropped.
                    try {
                        (e as ResolvableApiException).startResolutionForResult(this, 100)
                    } catch (sie: IntentSender.SendIntentException) {
                        //ignore
                    }
                }
            }
        } else if (PrivafenApp.isGooglePlayServicesAvailable()) {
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

    fun setCameraIdleListener(action: ((MapController) -> Unit)? = null) {
        MapController.instance.setOnCameraIdleListener(action)
    }

    fun MapController.moveCameraToLocation(
        latLng: LatLng2,
        duration: Int = 300,
        zoomIn: Boolean? = null
    ): Boolean {
        // Zoom changes only below 14 or when zoomIn is true. Otherwise a null zoom is passed.
        val needToZoomIn = currentZoom < 14f || zoomIn == true
        val cameraZoom = if (needToZoomIn) {
            val zoom = bounded(currentZoom + 2f, 14f)
            // An explicit zoomIn adds 2 without bounded, so 15 becomes 17.
            if (zoomIn == true) currentZoom + 2f else zoom
        } else {
            null
        }
        moveCamera(cameraZoom, LatLng2(latLng.latitude, latLng.longitude), true, duration)
        // Returns whether a zoom change was requested.
        return needToZoomIn
    }

    fun distanceKm(startLatLng: LatLng, endLatLng: LatLng): Float {
        // Divides the SphericalUtil.computeDistanceBetween result by 1000, so 2500 gives 2.5.
        return SphericalUtil.computeDistanceBetween(startLatLng, endLatLng).toFloat() / 1000f
    }
}
