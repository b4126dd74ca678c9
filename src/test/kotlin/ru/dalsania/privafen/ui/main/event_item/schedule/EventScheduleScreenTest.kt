package ru.dalsania.privafen.ui.main.event_item.schedule

import android.view.View
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import start.AppStart
import start.SignIn

/** An event with several classes: its page's schedule button opens the event's schedule, its classes under the event's name and close on top. */
@RunWith(RobolectricTestRunner::class)
class EventScheduleScreenTest {
    companion object {
        // the online studio (an event) gets a second class, the day after its first
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend { it.getAsJsonArray("schedule").add(JsonParser.parseString("""{"id": 5010, "class-id": 5, "studio-id": 204, "class-type-id": 155, "instructor-id": 301,
                "class-title": "Утренняя йога онлайн", "day": 3, "time": "07:30", "minutes": 30, "price-in-credits": 0, "bookings-limit": 100, "is-online": true}"""))
                // and a programme and photos
                it.getAsJsonArray("studios").map { s -> s.asJsonObject }.first { s -> s["id"].asInt == 204 }.apply {
                    add("what-happen", JsonParser.parseString("""[{"date": "2030-05-01", "title": "Разминка"}]"""))
                    add("gallery", JsonParser.parseString("""["https://img.studio.example/st/204-1.jpg"]"""))
                } }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun eventPageOpensItsSchedule() {
        SignIn.seedUser()
        val page = SignIn.link("studioinfo/204")
        val show = page.getString(R.string.btn_show_schedule)
        assertTrue(SignIn.waitFor { SignIn.findText(page.window.decorView, show)?.let { SignIn.tappable(it) } == true })
        // the programme and the photos stand under their headings
        assertTrue(AppStart.texts(page.window.decorView).toString(), AppStart.texts(page.window.decorView).let { t -> t.indexOf("Что будет") in 0 until t.indexOf("Разминка") && "Фото" in t })
        assertTrue(SignIn.clickText(page.window.decorView, show))
        val schedule = AppStart.run(shadowOf(page).nextStartedActivity)
        assertEquals(EventScheduleScreen::class.java, schedule.javaClass)
        assertTrue(AppStart.texts(schedule.window.decorView).toString(), SignIn.waitFor { AppStart.texts(schedule.findViewById(R.id.svEvents)).count { it == "Утренняя йога онлайн" } == 2 })
        // the first class's row has its width: its title reads whole, its studio's metro on one line
        val title = SignIn.findText(schedule.findViewById(R.id.svEvents), "Утренняя йога онлайн")!!
        val row = generateSequence<View>(title) { it.parent as? View }.first { it is ru.dalsania.privafen.ui.utils.view.ClassItemView }
        assertTrue(SignIn.whole(title) && row.findViewById<android.widget.TextView>(R.id.tvMetro).lineCount == 1)
        val name = schedule.findViewById<View>(R.id.tvEventName)
        assertTrue(SignIn.tappable(name) && IntArray(2).also { name.getLocationInWindow(it) }[1] < IntArray(2).also { schedule.findViewById<View>(R.id.svEvents).getLocationInWindow(it) }[1])
        val close = schedule.findViewById<View>(R.id.fabCancel)
        assertTrue(SignIn.tappable(close) && close.performClick() && schedule.isFinishing)
    }
}
