/*
 * Seeds a backend where schedule entry 5003 takes no bookings, then drives the classes tab through
 * the filter sheet, its switch for unavailable classes, Apply, tomorrow's day cell and the 20:00
 * class, and ends by joining and leaving that class's waiting list. Each step waits until the
 * previous one shows on screen before the next tap.
 */
package ru.dalsania.privafen.ui.main.class_item

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.classes.ClassesFilterBottomDialog
import ru.dalsania.privafen.ui.main.classes.container.ClassesFilterBottomDialogContainer
import start.AppStart
import start.SignIn

/** A full class, shown through the filter's "show unavailable" switch, offers its waiting list; join and leave from its details. */
@RunWith(RobolectricTestRunner::class)
class WaitingListTest {
    companion object {
        /**
         * The seed lambda edits the JSON before the backend serves it, and first throws if no
         * schedule entry has id 5003.
         */
        @BeforeClass @JvmStatic fun up() {
            // class 5003 (Функционал at Железный зал tomorrow 20:00, waiting list allowed) already full
            SignIn.startBackend { seed ->
                seed.getAsJsonArray("schedule").map { it.asJsonObject }.first { it["id"].asLong == 5003L }.addProperty("bookings-limit", 0)
                SignIn.ironHallForAll(seed)
            }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun joinAndLeaveWaitingList() {
        // without full classes the schedule of Силовые opens on its first open class (08:00, in three days)
        val activity = ClassesTab.open(category = 1, shows = "Железный зал")
        val list = ClassesTab.list(activity)!!.requireView()
        list.findViewById<View>(R.id.llFilter).performClick()
        // Polls the activity's fragments until the filter sheet is resumed, so the switch tap on
        // the next line lands on a shown sheet.
        assertTrue(SignIn.waitFor { ClassesTab.all(activity.supportFragmentManager).any { it is ClassesFilterBottomDialog && it.isResumed } })
        SignIn.clickCompose(activity.getString(R.string.fragment_filter_classes_show_unavailable))
        // single throws unless exactly one container exists; Apply is searched in the dialog's own
        // window, not among the activity's views.
        ClassesTab.all(activity.supportFragmentManager).filterIsInstance<ClassesFilterBottomDialogContainer>().single()
            .dialog!!.window!!.decorView.findViewById<View>(R.id.btnApplyOnly).performClick()
        // tomorrow, with only the full class, turns active in the day strip
        val days = list.findViewById<RecyclerView>(R.id.horizontalDaysView)
        // Looked up anew on each call because the holder at position 1 can be rebound or recycled
        // while the strip updates.
        fun tomorrow() = days.findViewHolderForAdapterPosition(1)!!.itemView
        val muted = ContextCompat.getColor(activity, R.color.bottom_sheet_item_color)
        assertTrue("no full class", SignIn.waitFor { tomorrow().findViewById<TextView>(R.id.day_value).currentTextColor != muted })
        val cell = tomorrow().findViewById<View>(R.id.dayContainer)
        // Checks for a real hit area first, since clickIn on a hidden or zero-sized cell would
        // miss.
        assertTrue(cell.isShown && cell.width > 0 && cell.height > 0)
        assertTrue(SignIn.clickIn(cell))
        assertTrue(SignIn.waitFor { AppStart.texts(list).contains("20:00") })
        val item = ClassesTab.openClass(activity, "20:00", "Железный зал")
        val join = activity.getString(R.string.waiting_subscribe)
        val leave = activity.getString(R.string.waiting_unsubscribe)
        // The join label appears once the class details have loaded; each later tap waits for the
        // label to flip before the next one, so the screen confirms both joining and leaving.
        assertTrue("no waiting list", SignIn.waitFor { AppStart.texts(item.requireView()).contains(join) })
        assertTrue(SignIn.clickText(item.requireView(), join))
        assertTrue("not joined", SignIn.waitFor { AppStart.texts(item.requireView()).contains(leave) })
        assertTrue(SignIn.clickText(item.requireView(), leave))
        assertTrue("not left", SignIn.waitFor { AppStart.texts(item.requireView()).contains(join) })
    }
}
