package ru.dalsania.privafen.ui.main.profile.bookings

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.classes.ClassCodeBottomDialog
import start.AppStart
import start.SignIn

/** The profile's counters open the lists of next and past bookings, which show the user's bookings from the backend; the booking's card shows its code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
class BookingsListsTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend(SignIn::booked) }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    /** Taps the counter's number as a finger would. */
    private fun open(main: Activity, counter: Int, count: Int, screen: Class<out Activity>): Activity {
        assertTrue(SignIn.waitFor { main.findViewById<View>(counter)?.let { it.isShown && it.width > 0 && it.height > 0 } == true })
        assertTrue(SignIn.clickText(main.findViewById(counter), main.findViewById<TextView>(count).text.toString()))
        // the review prompt for a past class may open first; the counter's screen follows it
        val seen = mutableListOf<android.content.Intent>()
        assertTrue(seen.toString(), SignIn.waitFor {
            (shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity)?.let { seen += it }
            seen.any { it.component?.className == screen.name } })
        val next = seen.first { it.component?.className == screen.name }
        return AppStart.run(next)
    }

    @Test
    fun profileCountersOpenNextAndPastBookings() {
        SignIn.seedUser()
        val main = SignIn.launcher() as PrivafenActivity
        main.selectTab(R.id.action_profile)
        assertTrue(SignIn.waitFor { main.findViewById<View>(R.id.llNextBookings)?.isShown == true })

        // the first user's booking tomorrow in Студия Лотос
        val next = open(main, R.id.llNextBookings, R.id.tvNextBookingsCount, BookingsNextActivity::class.java)
        assertTrue(SignIn.waitFor { "Студия Лотос" in SignIn.composeTexts() })
        // its card's first line, the class and its time, is read whole below the top bar's day strip
        val nodes = SignIn.composeNodes()
        // the screen's title names it in Russian, whole in its bar
        val title = nodes.first { it.first == next.getString(R.string.next_bookings_title) }.second
        val text = mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { title.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!(it) }.first()
        assertTrue("${title.boundsInWindow}", !text.didOverflowHeight && !text.isLineEllipsized(0) && title.boundsInWindow.right <= next.window.decorView.width)
        val line = nodes.first { it.first.matches(Regex("Стретчинг \\d\\d:\\d\\d - \\d\\d:\\d\\d")) }.second
        val strip = nodes.first { it.first.matches(Regex("\\S+ \\d+")) }.second.parent!!.boundsInWindow
        assertTrue("${line.boundsInWindow} ${line.size} $strip", line.boundsInWindow.let {
            it.top >= strip.bottom && it.bottom <= next.window.decorView.height && it.width == line.size.width.toFloat() && it.height == line.size.height.toFloat() })
        next.finish()

        // further down, the booking's card: its button shows the booking code
        val list = main.findViewById<RecyclerView>(R.id.profileRecycler)
        assertTrue(SignIn.waitFor { list.scrollBy(0, 200); main.findViewById<View>(R.id.btnState)?.isShown == true })
        assertTrue(SignIn.clickText(main.findViewById(R.id.btnState), main.findViewById<TextView>(R.id.tvBtnText).text.toString()))
        assertTrue(SignIn.waitFor { SignIn.dialogFragments(main.supportFragmentManager.fragments).any { it is ClassCodeBottomDialog } })
        list.scrollToPosition(0)

        // the friend (user 2) had the circuit training two days ago
        SignIn.seedUser(phone = "79990000002")
        val past = open(main, R.id.llPastBookings, R.id.tvPastBookingsCount, BookingsPastActivity::class.java)
        assertTrue(SignIn.waitFor { "Круговая тренировка" in SignIn.composeTexts() })
    }
}
