package ru.dalsania.privafen.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.di.PrivafenApp
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun signedInStartAsksForLocationOnceWhateverTheAnswer() {
        SignIn.signIn()
        PrivafenApp.isLocationPermissionRequested = false
        // notifications are allowed already, so home doesn't ask for them (the signed-in user takes push)
        shadowOf(PrivafenApp.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val controller = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup()
        val asked = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())

        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        SignIn.waitFor { PrivafenApp.isLocationPermissionRequested }
        assertTrue(PrivafenApp.isLocationPermissionRequested)

        controller.pause().resume()
        assertSame(asked, shadowOf(controller.get()).lastRequestedPermission)
    }
}
