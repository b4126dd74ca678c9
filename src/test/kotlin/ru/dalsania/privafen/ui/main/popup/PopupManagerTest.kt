/*
 * Checks that backend popups appear as sheets on the main screen, and that a push naming a popup
 * id shows that popup on the screen its tap opens. The backend gets a second popup in up() and
 * runs for the whole class. close() shuts every screen after each test, and pushTap() turns a push
 * payload into the intent its notification tap sends.
 */
package ru.dalsania.privafen.ui.main.popup

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.profile.HomePrefsStorage
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import org.junit.After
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
import ru.dalsania.privafen.data.galvenor.GalvenorFirebaseMessagingService
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class PopupManagerTest {
    companion object {
        @BeforeClass @JvmStatic fun up() {
            // Popup 2 is appended to the backend's popups array. Popup 1, "Добавили курсы", comes
            // from the backend's own data, since the first test expects it without adding it.
            SignIn.startBackend { it.getAsJsonArray("popups").add(JsonParser.parseString("""{"id": "2", "title": "Второй попап", "text": "Из пуша", "show-for-new": true}""")) }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @After fun close() = AppStart.closeAll() // a main screen left open would take the next test's popup

    /** The intent a tap on the notification of a push with [payload] sends. */
    private fun pushTap(payload: String): Intent {
        // Delivers the push through the messaging service's onMessageReceived, so the app builds
        // the notification as it would for a real push.
        Robolectric.setupService(GalvenorFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(bundleOf(
            "title" to "Privafen", "message" to "Новое", "uniqueKey" to "p1", "clickUrl" to "http://127.0.0.1/studios", "payload" to payload)))
        // last() takes the newest posted notification. Its content PendingIntent's saved intents
        // hold what a tap on it sends.
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.last()
        return shadowOf(shown.contentIntent).savedIntents.last()
    }

    @Test
    fun theSeedsPopupShowsFromTheStartAndAPushedOneOnTheScreenItsTapOpens() {
        SignIn.signIn()
        val main = SignIn.launcher() as FragmentActivity
        assertTrue(SignIn.waitFor { SignIn.sheetWith(main, "Добавили курсы") != null })
        val tapped = AppStart.run(pushTap("""{"screen-type":"studios-list","popup-id":2}""")) as FragmentActivity
        assertTrue(SignIn.shownTexts(tapped).toString(), SignIn.waitFor { SignIn.sheetWith(tapped, "Из пуша") != null })
        // Set equality means both ids were recorded as shown, and no other id.
        assertEquals(setOf("1", "2"), HomePrefsStorage.getShowedPopupIds())
    }

    @Test
    fun theQueueShowsTheBackendsPopupOnceTheFeaturesAreIn() {
        SignIn.signIn()
        val controller = Robolectric.buildActivity(PrivafenActivity::class.java,
            Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)).setup()
        val texts = { SignIn.sheetWith(controller.get(), "Новое в приложении")?.let { AppStart.texts(it) }.orEmpty() }
        assertTrue(SignIn.waitFor { "Добавили курсы" in texts() })
        // the popup reads from its title down to its button, whose tap opens the popup's link in the app
        val sheet = SignIn.sheetWith(controller.get(), "Новое в приложении")!!
        // Returns the y of the view's top in the window; getLocationInWindow fills x first, then
        // y.
        fun top(id: Int) = IntArray(2).also { sheet.findViewById<View>(id).getLocationInWindow(it) }[1]
        val button = sheet.findViewById<View>(R.id.btnApply)
        assertTrue(top(R.id.tvTitle) < top(R.id.tvText) && top(R.id.tvText) < top(R.id.btnApply))
        assertTrue(SignIn.tappable(button) && button.performClick())
        // The button's tap must start an activity whose data is the popup's link.
        assertEquals("http://127.0.0.1/courses", shadowOf(controller.get()).nextStartedActivity?.dataString)
        controller.pause().stop().destroy() // the popup queue's observer goes with it
    }
}
