/*
 * Walks one subscriber through freezing under Robolectric: the studio page, the class schedule,
 * the subscription sheet, its settings dialog and the freeze activity. The backend is seeded once
 * for the class; the test signs in with the matching phone and stores the server's user as the app
 * would. Each step on screen is then checked against the server through serverFreezings, which
 * fetches the user again. The steps build on each other, so their order matters: cancel the seeded
 * freeze, make a free one, then a paid one after a declined payment.
 */
package ru.dalsania.privafen.ui.main.freeze

import android.view.View
import android.widget.GridView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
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
import ru.dalsania.privafen.ui.main.subscription.settings.SubscriptionSettingsBottomDialog
import start.AppStart
import start.SignIn

/** A subscriber with freezing on opens the freeze screen from the subscription settings, cancels a planned freeze, freezes a free day and buys a later one. */
@RunWith(RobolectricTestRunner::class)
class FreezeSubscriptionTest {
    companion object {
        // the third user's subscription, "freezing-available", a freeze in 20 days
        @BeforeClass @JvmStatic fun up() {
            // SignIn.give patches the JSON of the user at index 2. The freeze in that JSON is the
            // single row the list must show first.
            SignIn.startBackend { SignIn.give(it, """{"subscription": {"service-id": 1}, "freezings": [{"from-day": 20, "to-day": 22}], "features": {"freezing-available": true}}""", 2) }
        }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    /**
     * Blocks the test thread on getUser(true) and turns a null freezings list into an empty one.
     * Checks therefore compare with the backend's answer, not with the screen.
     */
    private fun serverFreezings() = runBlocking { PrivafenApp.instance.privafenService.getUser(true).freezings.orEmpty() }

    @Test
    fun plannedFreezeIsCancelledAndAFreeDayFrozen() {
        SignIn.signIn(phone = "79990000003")
        runBlocking { PrivafenApp.user.saveUserInfo(PrivafenApp.instance.privafenService.getUser(true)) } // as the account refresh stores it
        val studio = SignIn.link("studioinfo/201")
        // The studio page shows one of two schedule buttons, and whichever is shown is clicked.
        assertTrue("studio", SignIn.waitFor { listOf(R.id.btnScheduleSmall, R.id.btnScheduleFull).any { studio.findViewById<View>(it).isShown } })
        listOf(R.id.btnScheduleSmall, R.id.btnScheduleFull).map { studio.findViewById<View>(it) }.first { it.isShown }.performClick()
        val classes = AppStart.run(shadowOf(studio).nextStartedActivity) as FragmentActivity
        SignIn.waitFor { classes.findViewById<View>(R.id.flSubscriptionInfo) != null }
        // The credit count is shown either on the left or on the right. The visible one's text is
        // clicked inside the subscription info block to open the sheet.
        assertTrue(SignIn.clickText(classes.findViewById(R.id.flSubscriptionInfo), listOf(R.id.tvCreditLeft, R.id.tvCreditRight).map { classes.findViewById<android.widget.TextView>(it) }.first { it.isShown }.text.toString()))
        assertTrue("subscription sheet", SignIn.waitFor { SignIn.dialogs(classes.supportFragmentManager).any { it.findViewById<View>(R.id.fabSettings) != null } })
        // The sheet is picked by its settings button, because other dialogs may be attached to the
        // same fragment manager.
        SignIn.dialogs(classes.supportFragmentManager).first { it.findViewById<View>(R.id.fabSettings) != null }.findViewById<View>(R.id.fabSettings).performClick()
        assertTrue("settings", SignIn.waitFor { SignIn.dialogFragments(classes.supportFragmentManager.fragments).any { it is SubscriptionSettingsBottomDialog && it.dialog?.isShowing == true } })
        assertTrue(SignIn.clickText(SignIn.dialogFragments(classes.supportFragmentManager.fragments).first { it is SubscriptionSettingsBottomDialog }.dialog!!.window!!.decorView, classes.getString(R.string.subscription_settings_freeze)))
        val freeze = AppStart.run(shadowOf(classes).nextStartedActivity) as FreezeSubscriptionActivity

        // cancel the planned freeze from its row
        val list = freeze.findViewById<RecyclerView>(R.id.freezes_recycler_view)
        // Exactly one row is expected: the freeze from the seeded data.
        assertTrue("planned freeze listed", SignIn.waitFor { list.adapter?.itemCount == 1 })
        // The adapter count can change before the row is laid out, so the view holder is awaited
        // separately.
        SignIn.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val action = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.action_button)
        assertEquals(freeze.getString(R.string.cancel), action.text.toString())
        assertTrue("${action.width}x${action.height}", SignIn.tappable(action))
        action.performClick()
        assertTrue("cancel dialog", SignIn.waitFor { SignIn.sheetWith(freeze, freeze.getString(R.string.dialog_cancel_freeze_title)) != null })
        val dialog = SignIn.sheetWith(freeze, freeze.getString(R.string.dialog_cancel_freeze_title))!!
        // The confirm label may sit in a child without a click listener, so the walk climbs
        // parents to the first view that has one; first throws if none does.
        val yes = generateSequence<View>(SignIn.findText(dialog, freeze.getString(R.string.cancel))) { it.parent as? View }.first { it.hasOnClickListeners() }
        assertTrue(SignIn.tappable(yes))
        yes.performClick()
        assertTrue("cancelled", SignIn.waitFor { freeze.findViewById<RecyclerView>(R.id.freezes_recycler_view).adapter?.itemCount == 0 })
        // Checked on the server too, so a list emptied only on screen fails here.
        assertTrue(serverFreezings().isEmpty())

        // free freeze: open the free calendar, tap a day after today, confirm
        val header = freeze.findViewById<View>(R.id.free_freezing_header)
        assertTrue("${header.width}x${header.height}", SignIn.tappable(header))
        header.performClick()
        val chosen = pickDay(freeze, R.id.free_calendar_view)
        freeze.findViewById<View>(R.id.btn_freeze).performClick()
        assertTrue("frozen", SignIn.waitFor { freeze.findViewById<RecyclerView>(R.id.freezes_recycler_view).adapter?.itemCount == 1 })
        val made = serverFreezings().single()
        // A one-day free freeze: from and to are both the picked day, as yyyy-MM-dd strings.
        assertEquals(chosen to chosen, made.from to made.to)
        assertTrue(made.isFree)

        // a later freeze is bought: the paid calendar (its terms from the Remote Config defaults), then the card form; declined unpaid, made paid
        assertTrue(AppStart.texts(freeze.window.decorView).any { "990 ₽" in it })
        freeze.findViewById<View>(R.id.paid_freezing_header).performClick()
        pickDay(freeze, R.id.paid_calendar_view)
        freeze.findViewById<View>(R.id.btn_freeze).performClick()
        assertTrue("payment sheet", SignIn.waitFor { SignIn.sheetWith(freeze, "990") != null })
        val pay = SignIn.payWithNewCard(SignIn.sheetWith(freeze, "990")!!)
        assertTrue("declined", SignIn.waitFor { SignIn.shownTexts(freeze).any { it.contains("Оплата отклонена") } })
        // The declined payment must leave the server with just the free freeze.
        assertEquals(1, serverFreezings().size)
        // The stub now accepts payment, and the same pay button is pressed again.
        SignIn.stub.setPaid(true)
        pay.performClick()
        assertTrue("paid freeze", SignIn.waitFor { serverFreezings().size == 2 })
        // last() expects the new paid freeze to come after the free one in the server's list.
        assertEquals(false, serverFreezings().last().isFree)
    }

    /** Taps the first day after today in the calendar's page of tomorrow's month (its pager keeps the months around it too); that day as yyyy-MM-dd. */
    private fun pickDay(freeze: FreezeSubscriptionActivity, calendar: Int): String {
        // today keeps the current time of day, so after() below compares whole timestamps.
        val today = Calendar.getInstance()
        val tomorrow = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        // A grid counts as tomorrow's month when its cell at index 15 falls in that month. count >
        // 15 keeps that lookup in range.
        fun thisMonth(g: GridView) = g.adapter != null && g.adapter.count > 15 &&
            Calendar.getInstance().apply { time = g.adapter.getItem(15) as Date }.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH)
        val shown = SignIn.waitFor { grids(freeze.findViewById(calendar)).any(::thisMonth) }
        assertTrue("calendar ${grids(freeze.findViewById(calendar)).map { it.adapter?.count }}", shown)
        val grid = grids(freeze.findViewById(calendar)).first(::thisMonth)
        // Picks the first cell dated after today that lies in tomorrow's month. For example, on 31
        // March tomorrow is 1 April, so the April grid is used and its first April cell is tapped.
        val pos = (0 until grid.adapter.count).first { i ->
            val day = Calendar.getInstance().apply { time = grid.adapter.getItem(i) as Date }
            day.after(today) && day.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH)
        }
        // getChildAt takes an index relative to the first visible cell. When the cell is not laid
        // out, a new view from the adapter is passed to the click instead.
        val dayView = grid.getChildAt(pos - grid.firstVisiblePosition) ?: grid.adapter.getView(pos, null, grid)
        grid.performItemClick(dayView, pos, grid.adapter.getItemId(pos))
        // The freeze button turning enabled is the sign that the click selected the day.
        assertTrue("day chosen", SignIn.waitFor { freeze.findViewById<View>(R.id.btn_freeze).isEnabled })
        // SimpleDateFormat uses the default time zone, the same one the Calendar checks above use.
        return java.text.SimpleDateFormat("yyyy-MM-dd").format(grid.adapter.getItem(pos) as Date)
    }

    /**
     * Collects every GridView under v, depth first in child order, so pickDay can choose among the
     * month grids.
     */
    private fun grids(v: View): List<GridView> = when (v) {
        is GridView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { grids(v.getChildAt(it)) }
        else -> emptyList()
    }
}
