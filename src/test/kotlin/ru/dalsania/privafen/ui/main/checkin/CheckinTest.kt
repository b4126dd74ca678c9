/*
 * Runs the check-in deep link against a seeded backend twice. For studio 201, where the first user
 * holds a booking, the sheet shows a confirm card that checks in when tapped. For studio 202, with
 * no such booking, the sheet shows an empty state whose button starts the studio's classes screen.
 * Both steps look the sheet up again on every poll, since it appears only after the link's
 * activity has loaded.
 */
package ru.dalsania.privafen.ui.main.checkin

import android.view.View
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.studio_item.pages.StudioClassesScreen
import start.AppStart
import start.SignIn

/** The studio's check-in link shows the studio and the first user's class there today; a tap checks in. */
@RunWith(RobolectricTestRunner::class)
class CheckinTest {
    companion object {
        @BeforeClass @JvmStatic fun up() {
            // The seed adds schedule entry 5090 at studio 201 and books the first user into it, so
            // the link below has a class of theirs to show.
            SignIn.startBackend { seed ->
                seed.getAsJsonArray("schedule").add(JsonParser.parseString("""{"id": 5090, "class-id": 2, "studio-id": 201, "class-type-id": 102,
                    "instructor-id": 301, "class-title": "Поздний стретчинг", "day": 0, "time": "23:59", "minutes": 1, "price-in-credits": 4, "bookings-limit": 12}"""))
                // The booking ties the user to the entry through its schedule-id, which must equal
                // the entry's id 5090.
                seed.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("bookings").add(JsonParser.parseString("""{"schedule-id": 5090}"""))
            }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun checkinLinkChecksIn() {
        SignIn.seedUser()
        val activity = SignIn.link("checkin/201") as PrivafenActivity
        // Looked up again on each call because the sheet is absent until the link has loaded; it
        // returns null until then.
        fun sheet() = SignIn.dialogFragments(activity.supportFragmentManager.fragments).filterIsInstance<CheckinFragment>().firstOrNull()
        // Stays empty unless the dialog is showing, so the waits below only read texts from a
        // shown sheet.
        fun texts() = sheet()?.dialog?.takeIf { it.isShowing }?.window?.decorView?.let { AppStart.texts(it) }.orEmpty()
        val confirm = activity.getString(R.string.checkin_confirm_btn)
        assertTrue(texts().toString(), SignIn.waitFor { texts().containsAll(listOf("Студия Лотос", "Поздний стретчинг", confirm)) })
        // The empty-state button stays hidden here because the user has a class at this studio.
        assertFalse(sheet()!!.dialog!!.window!!.decorView.findViewById<View>(R.id.btnEmptyAction).isShown)

        assertTrue(SignIn.tappable(sheet()!!.dialog!!.window!!.decorView.findViewById(R.id.cardConfirm)))
        assertTrue(SignIn.clickText(sheet()!!.dialog!!.window!!.decorView, confirm))
        assertTrue(texts().toString(), SignIn.waitFor { activity.getString(R.string.checkin_confirmed_btn) in texts() })

        // a studio without the user's class today: the sheet's title and the empty state's message, whose button opens the studio
        val other = SignIn.link("checkin/202") as PrivafenActivity
        fun open() = SignIn.dialogFragments(other.supportFragmentManager.fragments).filterIsInstance<CheckinFragment>().firstOrNull()?.dialog?.window?.decorView?.findViewById<View>(R.id.btnEmptyAction)
        assertTrue(SignIn.waitFor { open()?.let { SignIn.tappable(it) } == true })
        val shown = AppStart.texts(open()!!.rootView)
        assertTrue(shown.toString(), shown.containsAll(listOf(other.getString(R.string.checkin_title), "Железный зал", other.getString(R.string.checkin_empty_text))))
        // Drains every activity already started, so the assertion below sees only the one the
        // click starts.
        while (shadowOf(other).nextStartedActivity != null) Unit
        open()!!.performClick()
        assertEquals(StudioClassesScreen::class.java.name, shadowOf(other).nextStartedActivity?.component?.className)
    }
}
