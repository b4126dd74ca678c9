/*
 * Switches on automatic calendar adding in Settings, then opens the booked 23:30 class and taps
 * share. It picks the calendar row and waits for an insert into the calendar provider's events.
 * Permissions are granted and the toggle is set before the classes tab opens.
 */
package ru.dalsania.privafen.ui.main.class_item

import android.Manifest
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.settings.SettingsScreen
import start.AppStart
import start.SignIn

/** With calendar access granted and automatic adding switched on in Settings, the booked class's calendar choice writes the event to the calendar provider. */
@RunWith(RobolectricTestRunner::class)
class CalendarAddTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend(SignIn::booked) }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun bookedClassLandsInCalendar() {
        val app = RuntimeEnvironment.getApplication()
        // Both the read and write calendar permissions are granted on the shadow application
        // before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        SignIn.seedUser()
        val settings = AppStart.run(Intent(app, SettingsScreen::class.java))
        val toggle = settings.getString(R.string.settings_add_to_calendar)
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { toggle in SignIn.composeTexts() })
        SignIn.clickCompose(toggle)
        settings.finish()
        // Passing shows = "23:30" waits for the booked class's slot instead of the default 09:00.
        val activity = ClassesTab.open(shows = "23:30")
        val item = ClassesTab.openClass(activity, "23:30", "Студия Лотос")

        // The cancel button's text marks the class as booked; the share button is tried only after
        // that text shows.
        assertTrue("not booked", SignIn.waitFor { AppStart.texts(item.requireView()).contains(activity.getString(R.string.activity_class_item_cancel_button_text)) })
        assertTrue(ClassesTab.tap(item.requireView().findViewById(R.id.btnShare)))
        fun sheet() = ClassesTab.all(activity.supportFragmentManager).filterIsInstance<CalendarShareDialog>().firstOrNull()
        assertTrue("no calendar/share sheet", SignIn.waitFor { sheet()?.dialog?.isShowing == true })
        // the sheet's two rows say what they do
        val rows = sheet()!!.dialog!!.window!!.decorView
        assertTrue(AppStart.texts(rows).containsAll(listOf(app.getString(R.string.activity_booking_confirmed_add_to_calendar), app.getString(R.string.share))))
        assertTrue(ClassesTab.tap(rows.findViewById<View>(R.id.layoutCalendar)))

        // The expected title is the string resource formatted with the class name and the studio
        // name.
        val title = app.getString(R.string.calendar_add_title, "Стретчинг", "Студия Лотос")
        assertTrue("no event in the calendar provider", SignIn.waitFor {
            // The shadow content resolver records each insert; one of them must target the events
            // URI and carry the expected title.
            shadowOf(app.contentResolver).insertStatements.any {
                it.uri == CalendarContract.Events.CONTENT_URI && it.contentValues.getAsString(CalendarContract.Events.TITLE) == title
            }
        })
    }
}
