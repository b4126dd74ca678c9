package ru.dalsania.privafen.ui.main.class_item

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.payment.confirm_booking.ConfirmAccountAndBookingFragment
import start.AppStart
import start.SignIn

/** The book button of a paid class loads the client's billing and opens the payment sheet on the booking confirmation; its pay button books the class from the account's credits. */
@RunWith(RobolectricTestRunner::class)
class BookClassTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { it.getAsJsonArray("users")[0].asJsonObject.addProperty("credits", 10) } }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun bookWithCreditsFromTheConfirmation() {
        val activity = ClassesTab.open()
        // the profile tab seen before booking: no next bookings
        fun nextCount() = activity.findViewById<android.widget.TextView?>(R.id.tvNextBookingsCount)?.takeIf { it.isShown }?.text?.toString()
        activity.selectTab(R.id.action_profile)
        assertTrue(SignIn.waitFor { nextCount() == "0" })
        activity.selectTab(R.id.action_classes)
        val item = ClassesTab.openClass(activity)
        // the book button lies in the bar along the page's bottom, where a finger's tap reaches it
        val book = SignIn.findText(item.requireView(), activity.getString(R.string.book))!!
        val root = item.requireView().rootView
        val at = IntArray(2).also { book.getLocationInWindow(it) }
        assertTrue("${book.width}x${book.height} at ${at[1]} of ${root.height}", book.width > 0 && book.height > 0 && at[1] > root.height / 2)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { root.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + book.width / 2f, at[1] + book.height / 2f, 0)) }
        fun confirm() = ClassesTab.all(activity.supportFragmentManager).filterIsInstance<ConfirmAccountAndBookingFragment>().firstOrNull()
        assertTrue("no payment sheet", SignIn.waitFor { confirm()?.view?.let { AppStart.texts(it).contains("Хатха для начинающих") } == true })
        assertTrue(AppStart.texts(confirm()!!.requireView()).contains("Студия Лотос"))
        // the billing the sheet reads is the one the book button loaded: the personal account, 10 credits
        assertTrue(app.profile.UserSession().getClientBillingData().data.single().isPersonal())
        val pay = confirm()!!.requireView().findViewById<View>(R.id.btnDoubleTextPay)
        assertTrue(SignIn.tappable(pay))
        pay.performClick()
        val service = PrivafenApp.instance.privafenService
        assertTrue("not booked", SignIn.waitFor { runBlocking { service.getNextBookings() }.data.orEmpty().any { it.classTitle == "Хатха для начинающих" } })
        assertEquals(6, runBlocking { service.getClientBilling() }.data.single().actualCreditsCount) // the class's 4 credits taken
        // back on the profile tab its counter shows the new booking
        activity.selectTab(R.id.action_profile)
        assertTrue(nextCount().toString(), SignIn.waitFor { nextCount() == "1" })
    }
}
