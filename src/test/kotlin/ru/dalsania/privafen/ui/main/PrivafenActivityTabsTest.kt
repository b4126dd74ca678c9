package ru.dalsania.privafen.ui.main

import android.content.Intent
import android.os.Looper
import backendstub.BackendStub
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R

@RunWith(RobolectricTestRunner::class)
class PrivafenActivityTabsTest {
    companion object {
        lateinit var server: BackendStub
        @BeforeClass @JvmStatic fun up() { server = SignedIn.startBackend() }
        @AfterClass @JvmStatic fun down() { server.stop() }
    }

    private fun launch(): PrivafenActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signedInUserSeesTheTabsWithHomeFirst() {
        SignedIn.signIn(server)
        val activity = launch()
        assertNull(shadowOf(activity).nextStartedActivity)
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomBar)
        val shown = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
        assertEquals(listOf(R.id.action_home, R.id.action_classes, R.id.action_studios, R.id.action_profile), shown)
        assertEquals(R.id.action_home, bar.selectedItemId)
    }

    @Test
    fun newUserIsSentToTheIntro() {
        val activity = launch()
        val next = shadowOf(activity).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("StartRegisterActivity"))
    }
}
