/*
 * Drives a push from the Galvenor Firebase messaging service through to the screen its tap opens,
 * on Robolectric, against the backend that SignIn starts once for the class. The push helper feeds
 * a RemoteMessage to the service, checks the posted notification and returns the intent held by
 * its content PendingIntent. The open helper starts PrivafenActivity from that intent and drains
 * the main looper, and tapOpensTab chains the two, then waits for the bottom bar's selection.
 * Every push uses the key u1, so Galvenor's last-received and last-clicked values are checked
 * against that key. Each opened activity is kept so that a later wait can look at all of them.
 */
package ru.dalsania.privafen.data.galvenor

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import app.ui.common.ExtraKeys
import cloud.galvenor.mobile_sdk.Galvenor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.home.HomeFragment
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class GalvenorPushTest {
    companion object {
        /**
         * The backend has to be up before the test calls SignIn.seedUser or pushes anything. It is
         * shared by the class's one test.
         */
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    /**
     * Holds every activity that open has started, in order. The popup check scans all of them
     * rather than only the last.
     */
    private val opened = mutableListOf<PrivafenActivity>()

    /** Delivers a push as FCM would, checks the notification shown, and returns the intent its tap sends. */
    private fun push(payload: String): Intent {
        // A fresh service is made for each push, and setupService also runs its onCreate.
        val service = Robolectric.setupService(GalvenorFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(bundleOf(
            "title" to "Privafen", "message" to "Новое расписание", "uniqueKey" to "u1",
            "clickUrl" to "http://127.0.0.1/classes", "payload" to payload,
        )))
        // last() picks the notification this push posted, since earlier pushes in the test may
        // have left theirs in the shadow manager.
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Privafen", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Новое расписание", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals("u1", Galvenor.lastReceivedPushKey)
        // The PendingIntent is not fired. Its shadow's saved intent is what a tap would send.
        return shadowOf(shown.contentIntent).savedIntents.last()
    }

    /** Starts the activity the tap names, as Android would. */
    private fun open(tap: Intent): PrivafenActivity {
        // The tap has to name PrivafenActivity, so that the activity built here is the one Android
        // would start.
        assertEquals(PrivafenActivity::class.java.name, tap.component!!.className)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, tap).setup().get()
        opened += activity
        // Idling the main looper runs the posted work that reacts to the intent's extras, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun tapOpensTab(payload: String, tab: Int): PrivafenActivity {
        val activity = open(push(payload))
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomBar)
        // waitFor returns whether the condition came true. The payload is the failure message, so
        // a wrong tab names the push that caused it.
        assertTrue(payload, SignIn.waitFor { bar.selectedItemId == tab })
        assertEquals("u1" to "", Galvenor.lastClickedPush) // the tap is reported
        return activity
    }

    @Test
    fun pushIsShownAndItsTapOpensTheScreenOfItsScreenType() {
        SignIn.seedUser()

        // The bookings push is only inspected, not opened. Its tap intent carries the subscription
        // refill flag and the push key under uniqKey.
        val bookings = push("""{"screen-type":"bookings"}""")
        assertEquals(PrivafenActivity::class.java.name, bookings.component!!.className)
        assertTrue(bookings.getBooleanExtra(ExtraKeys.subscriptionRefillKey, false))
        assertEquals("u1", bookings.getStringExtra("uniqKey"))

        tapOpensTab("""{"screen-type":"home","slider-card-id":"912"}""", R.id.action_home)
        // The payload's slider-card-id string 912 is expected back on HomeFragment as the Int 912.
        assertEquals(912, HomeFragment.scheduledCardId)

        tapOpensTab("""{"screen-type":"schedule-day","date":"2026-12-18","categories":"3,5"}""", R.id.action_classes)

        // popup: the server's popup 1 is loaded when the push is built and shown by the app's screen
        open(push("""{"screen-type":"popup","entity-id":1}"""))
        // The popup's host activity isn't fixed, so every opened activity is checked for an added
        // popupDialog.
        assertTrue(SignIn.waitFor { opened.any { it.popupDialog?.isAdded == true } })

        tapOpensTab("""{"screen-type":"studios-list","popup-id":1}""", R.id.action_studios)
    }
}
