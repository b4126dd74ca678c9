package ru.dalsania.privafen.ui.main.notification

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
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
import ru.dalsania.privafen.ui.main.choose_country.ChooseCountryBottomDialog
import ru.dalsania.privafen.ui.main.user.add_email.AddEmailBottomDialog
import ru.dalsania.privafen.ui.main.user.add_phone.AddPhoneBottomDialog
import start.AppStart
import start.SignIn

/** The inbox shows the server's notifications and marks the shown ones read; the settings switches are sent to the server one by one; a user without an e-mail or phone is asked for them, and picks the phone's country. */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    private val service get() = PrivafenApp.instance.privafenService

    @Test
    fun inboxReadsAndSettingsSwitchIsSent() {
        SignIn.seedUser()
        // the bell at the main screen's top bar (on every tab but home) opens the inbox
        val main = SignIn.launcher() as ru.dalsania.privafen.ui.main.PrivafenActivity
        main.selectTab(R.id.action_classes)
        val bell = main.binding.flNotification
        assertTrue(SignIn.waitFor { SignIn.tappable(bell) } && bell.drawable != null && bell.performClick())
        val inbox = AppStart.run(generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == NotificationActivity::class.java.name })
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { "Добро пожаловать" in SignIn.composeTexts() && "Новая студия" in SignIn.composeTexts() })
        assertTrue("shown notifications are marked read", SignIn.waitFor {
            runBlocking { service.getNotifications() }.data.first { it.id == 1 }.viewed
        })
        // the last one shown whole too (Новая студия; Напоминание below it is cut by the screen's edge)
        assertTrue("the last whole notification is marked read", SignIn.waitFor { runBlocking { service.getNotifications() }.data.first { it.id == 2 }.viewed })

        SignIn.clickCompose(inbox.getString(R.string.activity_notification_title))
        val next = shadowOf(inbox).nextStartedActivity
        assertEquals(NotificationSettingsActivity::class.java.name, next.component!!.className)
        val settings = AppStart.run(next)
        val email = settings.getString(R.string.screen_notification_settings_variant_email)
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { email in SignIn.composeTexts() })
        assertTrue(SignIn.composeTexts(), "settings variant" !in SignIn.composeTexts()) // each switch's row names its channel, not its resource
        SignIn.clickCompose(email)
        assertTrue("e-mail subscription switched off on the server", SignIn.waitFor {
            runBlocking { service.getUser(true) }.settings?.accountSubscribes?.email == false
        })
        // the next switch keeps the e-mail choice
        SignIn.clickCompose(settings.getString(R.string.screen_notification_settings_variant_sms))
        assertTrue(SignIn.waitFor { runBlocking { service.getUser(true) }.settings?.accountSubscribes.let { it?.sms == false && it?.email == false } })
    }

    @Test
    fun userWithoutEmailOrPhoneIsAskedForThem() {
        SignIn.seedIdUser("yandex-no-contacts")
        val settings = AppStart.run(Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity::class.java)) as FragmentActivity
        fun shown() = SignIn.dialogFragments(settings.supportFragmentManager.fragments).filter { it.dialog?.isShowing == true }
        val email = settings.getString(R.string.screen_notification_settings_variant_email)
        assertTrue(SignIn.waitFor { email in SignIn.composeTexts() })
        SignIn.clickCompose(email)
        assertTrue(SignIn.waitFor { shown().any { it is AddEmailBottomDialog } })
        shown().forEach { it.dismiss() }

        // the phone sheet's country code opens the choice of countries
        SignIn.clickCompose(settings.getString(R.string.screen_notification_settings_variant_sms))
        assertTrue(SignIn.waitFor { shown().any { it is AddPhoneBottomDialog } })
        val phone = shown().first { it is AddPhoneBottomDialog }.dialog!!.window!!.decorView
        assertTrue(SignIn.waitFor { SignIn.clickText(phone, "+7") })
        assertTrue(SignIn.waitFor { shown().any { it is ChooseCountryBottomDialog } })
    }
}
