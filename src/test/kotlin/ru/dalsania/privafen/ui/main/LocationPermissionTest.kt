package ru.dalsania.privafen.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import backendstub.BackendStub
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

@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest {
    companion object {
        lateinit var server: BackendStub
        @BeforeClass @JvmStatic fun up() { server = SignedIn.startBackend() }
        @AfterClass @JvmStatic fun down() { server.stop() }
    }

    @Test
    fun signedInStartAsksForLocationOnceWhateverTheAnswer() {
        SignedIn.signIn(server)
        PrivafenApp.isLocationPermissionRequested = false
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val controller = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup()
        val asked = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())

        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        SignedIn.waitUntil { PrivafenApp.isLocationPermissionRequested }
        assertTrue(PrivafenApp.isLocationPermissionRequested)

        controller.pause().resume()
        assertSame(asked, shadowOf(controller.get()).lastRequestedPermission)
    }
}
