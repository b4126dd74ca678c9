/*
 * Holds app-wide location state and checks whether the device location settings allow location,
 * using Huawei services when they are available and Google Play services otherwise.
 * ensureLocationEnabled calls requestLocationSettings. Its asynchronous success listener runs the
 * enabled callback and sets gpsEnabled to true, while a resolvable failure sets it to false, runs
 * the optional action and may show the system dialog to turn location on. The map controller is
 * created lazily and kept for reuse, and the LiveData holder is one shared instance handed to
 * every caller.
 */
package ru.dalsania.privafen.util

import android.location.Location
import android.app.Activity
import android.content.IntentSender
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.MutableLiveData
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.LocationSettingsResponse
import com.yandex.mapkit.geometry.Geo
import com.yandex.mapkit.geometry.Point
import logging.Logger
import map.MapController
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.LatLng

object LocationSettingsHelper {
    private var mapKitInstance: MapController? = null
    private var lifecycleHolder = MutableLiveData<Location?>(null)
    /**
     * Starts true and changes only through setGpsEnabled, which the settings callbacks call, so it
     * stays true until a resolvable failure is seen.
     */
    private var gpsEnabled: Boolean = true

    fun isGpsEnabled(): Boolean {
        return gpsEnabled
    }

    fun getLifecycleHolder(): MutableLiveData<Location?> {
        return lifecycleHolder
    }

    fun setGpsEnabled(enabled: Boolean) {
        gpsEnabled = enabled
    }

    /**
     * The measured distance is divided by 1000 to give kilometers, so 1500 becomes 1.5.
     */
    fun distanceInKm(startLatLng: LatLng, endLatLng: LatLng): Float =
        Geo.distance(
            Point(startLatLng.latitude, startLatLng.longitude),
            Point(endLatLng.latitude, endLatLng.longitude)
        ).toFloat() / 1000

    /**
     * The controller is created once on first use. Later calls reuse it and hand the block the
     * next location it tracks.
     */
    fun withMapKit(block: ((Location?) -> Unit)? = null) {
        if (mapKitInstance == null) {
            mapKitInstance = MapController.create()
        }
        mapKitInstance?.startLocationTracking(block)
    }

    fun ensureLocationEnabled(
        activity: Activity,
        checkLocationDisabledSilently: Boolean = true,
        hmsGpsSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>? = null,
        action: (() -> Unit)? = null,
        gpsEnabledAction: () -> Unit
    ) {
        // Only exceptions thrown while the check is being set up are caught here. The listeners
        // run later, so exceptions inside them are not caught here.
        try {
            requestLocationSettings(
                activity,
                checkLocationDisabledSilently,
                hmsGpsSettingsLauncher,
                action,
                gpsEnabledAction
            )
        } catch (exception: IllegalStateException) {
            Logger.d(exception)
            return
        }
    }

    fun requestLocationSettings(
        activity: Activity,
        checkLocationDisabledSilently: Boolean,
        hmsGpsSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>?,
        action: (() -> Unit)?,
        handleLocationEnabled: () -> Unit
    ) {
        // Huawei services are used when both services are available. When neither is available,
        // the method does nothing and no callback runs.
        if (PrivafenApp.isHuaweiServicesAvailable()) {
            val locationRequest = LocationRequest.create()
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            val locationSettingsRequest = builder.build()

            val settingsClient = LocationServices.getSettingsClient(activity)

            // A successful check does not by itself mean location is on, because
            // handleSettingsResponse calls the callback only when location is present. Any failure
            // goes to handleHuaweiResolution.
            settingsClient
                .checkLocationSettings(locationSettingsRequest)
                ?.addOnSuccessListener { response: LocationSettingsResponse ->
                    handleSettingsResponse(
                        handleLocationEnabled,
                        response
                    )
                }
                ?.addOnFailureListener { ex ->
                    handleHuaweiResolution(
                        action,
                        checkLocationDisabledSilently,
                        hmsGpsSettingsLauncher,
                        activity,
                        ex
                    )
                }
        } else if (PrivafenApp.isGooglePlayServicesAvailable()) {
            val locationRequest = com.google.android.gms.location.LocationRequest.create()

            val builder = com.google.android.gms.location.LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            val task =
                com.google.android.gms.location.LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(builder.build())

            task
                .addOnSuccessListener { result: com.google.android.gms.location.LocationSettingsResponse ->
                    result.locationSettingsStates?.let {
                        // The callback runs before the flag is set to true, so code inside it
                        // still sees the previous value of isGpsEnabled.
                        if (it.isLocationPresent) {
                            handleLocationEnabled()
                            setGpsEnabled(true)
                        }
                    }
                }
                .addOnFailureListener { exception: Exception ->
                    handleGmsResolution(
                        action,
                        checkLocationDisabledSilently,
                        hmsGpsSettingsLauncher,
                        activity,
                        exception
                    )
                }
        }
    }

    /**
     * Acts only on a Google ResolvableApiException with status 6, and any other failure is ignored
     * and leaves gpsEnabled unchanged. The flag goes false and action runs before any dialog, so
     * action cannot see the user's answer.
     */
    private fun handleGmsResolution(
        action: (() -> Unit)? = null,
        checkLocationDisabledSilently: Boolean,
        hmsGpsSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>? = null,
        activity: Activity,
        exception: Exception
    ) {
        // 6: resolution required
        if ((exception as? com.google.android.gms.common.api.ResolvableApiException)?.statusCode == 6) {
            setGpsEnabled(false)
            action?.let { it() }
            // When checkLocationDisabledSilently is true, the system dialog to turn on location is
            // shown. When it is false, only the flag and action react.
            if (checkLocationDisabledSilently) {
                try {
                    // A given launcher delivers the user's answer to its own result callback.
                    // Without one, the answer arrives through the activity's result handling under
                    // request code 100. The same launcher parameter also serves the Huawei path.
                    if (hmsGpsSettingsLauncher != null) {
                        hmsGpsSettingsLauncher.launch(
                            IntentSenderRequest.Builder(
                                (exception as com.google.android.gms.common.api.ResolvableApiException)
                                    .resolution
                            )
                                .build()
                        )
                    } else {
                        // 100: request code for the location settings dialog
                        (exception as com.google.android.gms.common.api.ResolvableApiException)
                            .startResolutionForResult(
                                activity,
                                100
                            )
                    }
                } catch (_: IntentSender.SendIntentException) {
                }
            }
        }
    }

    /**
     * Mirrors handleGmsResolution for Huawei's ResolvableApiException, with the same status check,
     * order of steps and request code, so a change to one belongs in both.
     */
    private fun handleHuaweiResolution(
        action: (() -> Unit)? = null,
        checkLocationDisabledSilently: Boolean,
        hmsGpsSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>? = null,
        activity: Activity,
        exception: Exception
    ) {
        // 6: resolution required
        if ((exception as? ResolvableApiException)?.statusCode == 6) {
            setGpsEnabled(false)
            action?.let { it() }
            if (checkLocationDisabledSilently) {
                try {
                    if (hmsGpsSettingsLauncher != null) {
                        hmsGpsSettingsLauncher.launch(
                            IntentSenderRequest.Builder(
                                (exception as ResolvableApiException).resolution
                            )
                                .build()
                        )
                    } else {
                        // 100: request code for the location settings dialog
                        (exception as ResolvableApiException).startResolutionForResult(
                            activity,
                            100
                        )
                    }
                } catch (_: IntentSender.SendIntentException) {
                }
            }
        }
    }

    /**
     * Huawei counterpart of the Google success listener: nothing happens when
     * locationSettingsStates is null or location is not present.
     */
    private fun handleSettingsResponse(
        handleLocationEnabled: () -> Unit,
        response: LocationSettingsResponse
    ) {
        response.locationSettingsStates?.let {
            if (it.isLocationPresent) {
                handleLocationEnabled()
                setGpsEnabled(true)
            }
        }
    }
}
