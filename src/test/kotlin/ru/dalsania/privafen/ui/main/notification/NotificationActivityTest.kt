package ru.dalsania.privafen.ui.main.notification

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import backendstub.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.notification.settings.NotificationSettingsActivity
import ru.dalsania.privafen.ui.main.profile_new.SignedIn
import start.AppStart

/** Job 55: the inbox shows the server's notifications and marks the shown ones read; the settings switch for e-mail is sent to the server. */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    companion object {
        lateinit var stub: BackendStub
        @BeforeClass @JvmStatic fun up() { stub = start.SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { stub.stop() }
    }

    private val service get() = PrivafenApp.instance.privafenService

    @Test
    fun inboxReadsAndSettingsSwitchIsSent() {
        SignedIn.signIn(stub)
        val inbox = AppStart.run(Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java))
        assertTrue(SignedIn.composeTexts(), SignedIn.waitFor { "Добро пожаловать" in SignedIn.composeTexts() && "Новая студия" in SignedIn.composeTexts() })
        assertTrue("shown notifications are marked read", SignedIn.waitFor {
            runBlocking { service.getNotifications() }.data.first { it.id == 1 }.viewed
        })

        SignedIn.clickCompose(inbox.getString(R.string.activity_notification_title))
        val next = shadowOf(inbox).nextStartedActivity
        assertEquals(NotificationSettingsActivity::class.java.name, next.component!!.className)
        val settings = AppStart.run(next)
        val email = settings.getString(R.string.screen_notification_settings_variant_email)
        assertTrue(SignedIn.composeTexts(), SignedIn.waitFor { email in SignedIn.composeTexts() })
        SignedIn.clickCompose(email)
        assertTrue("e-mail subscription switched off on the server", SignedIn.waitFor {
            runBlocking { service.getUser(true) }.settings?.accountSubscribes?.email == false
        })
    }
}
