/*
 * Checks that a signed-in start asks for fine location once, even when the user denies it. It also
 * checks that the studios map's location button asks again and, once permission is granted, moves
 * the map camera to the simulated fix. Two Robolectric shadows make Play services report as
 * available and the location settings report as on. The answer helper feeds a permission result
 * back through the activity's result dispatch, as the system would.
 * PrivafenApp.isLocationPermissionRequested is the shared flag that the test clears before the
 * start and reads after the denial.
 */
package ru.dalsania.privafen.ui.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.LocationSettingsHelper
import start.SignIn

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationPermissionTest.PlayServices::class, LocationPermissionTest.LocationOn::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.location"])
class LocationPermissionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    /** The phone has Google Play services (Robolectric's has none), and its location setting is on. */
    @Implements(GoogleApiAvailability::class)
    class PlayServices { @Implementation fun isGooglePlayServicesAvailable(context: Context) = 0 }

    /**
     * Shadows the static getSettingsClient, so the app gets a client whose settings check succeeds
     * with every location state true.
     */
    @Implements(LocationServices::class)
    class LocationOn {
        companion object {
            @JvmStatic @Implementation fun getSettingsClient(activity: Activity): SettingsClient = object : SettingsClient {
                override fun checkLocationSettings(request: LocationSettingsRequest) =
                    Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, LocationSettingsStates(true, true, true, true, true, true))))
                // Tasks.forResult returns tasks that are already complete, so their listeners get
                // the result without waiting.
                override fun isGoogleLocationAccuracyEnabled() = Tasks.forResult(true)
                override fun getApiKey() = throw UnsupportedOperationException()
            }
        }
    }

    /** The user answers the permission dialog [asked] with [result], which Android hands back to [activity]. */
    private fun answer(activity: Activity, asked: ShadowActivity.PermissionsRequest, result: Int) =
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size) { result }))

    @Test
    fun signedInStartAsksForLocationOnceWhateverTheAnswerAndTheMapsButtonFindsTheUser() {
        SignIn.signIn()
        // The flag lives on PrivafenApp and outlives an activity. It is cleared so that this
        // start's request can be observed.
        PrivafenApp.isLocationPermissionRequested = false
        // notifications are allowed already, so home doesn't ask for them (the signed-in user takes push)
        shadowOf(PrivafenApp.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // An explicit MAIN intent for PrivafenActivity, as a launch from the home screen would
        // send.
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val controller = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup()
        // setup runs the lifecycle through resume, and by then the activity has made its
        // permission request.
        val asked = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())

        // The helper fills the results array with one value per requested name, so every name is
        // denied here.
        answer(controller.get(), asked, PackageManager.PERMISSION_DENIED)
        // The flag may be set after the result is handled, so the test waits for it before
        // asserting.
        SignIn.waitFor { PrivafenApp.isLocationPermissionRequested }
        assertTrue(PrivafenApp.isLocationPermissionRequested)

        // Pausing and resuming replays the lifecycle. assertSame proves that no new request was
        // made, so the app did not ask twice.
        controller.pause().resume()
        assertSame(asked, shadowOf(controller.get()).lastRequestedPermission)

        // the phone knows where the user is; the studios map's location button asks again, and once allowed the map goes there
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7012; longitude = 37.5034; time = System.currentTimeMillis() }
        // The LocationManager hands this fix to the app once permission is granted.
        shadowOf(PrivafenApp.instance.getSystemService(LocationManager::class.java)).simulateLocation(here)
        val activity = controller.get()
        SignIn.dialogs(activity.supportFragmentManager).forEach { it.onBackPressed() } // the home's popup is closed with Back
        assertTrue(SignIn.waitFor { SignIn.dialogs(activity.supportFragmentManager).isEmpty() })
        val tab = activity.findViewById<View>(R.id.action_studios)
        assertTrue(SignIn.tappable(tab))
        tab.performClick()
        val button = activity.findViewById<View>(R.id.locationButton)
        assertTrue(SignIn.waitFor { SignIn.tappable(button) })
        button.performClick()
        val again = shadowOf(activity).lastRequestedPermission
        // The map button made a new request, unlike the pause and resume earlier.
        assertNotSame(asked, again)
        // allowed: Android grants coarse location with fine
        shadowOf(PrivafenApp.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        answer(activity, again, PackageManager.PERMISSION_GRANTED)
        // The lambda is re-evaluated on each call, so every poll of the wait reads the camera's
        // current target.
        val camera = { SignIn.mapView(activity.window.decorView)!!.map.cameraPosition.target }
        // The check uses exact double equality with the simulated fix. On failure, the message
        // shows the camera's actual target.
        assertTrue("${camera().latitude},${camera().longitude}", SignIn.waitFor { camera().latitude == 55.7012 && camera().longitude == 37.5034 })
        // LocationSettingsHelper's lifecycle holder carries the same fix as well. A delta of 0.0
        // demands the exact latitude.
        assertEquals(55.7012, LocationSettingsHelper.getLifecycleHolder().value!!.latitude, 0.0)
    }
}
