package ru.dalsania.privafen.ui.main.booking_status

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.class_item.ClassesTab
import ru.dalsania.privafen.ui.main.payment.confirm_booking.ConfirmAccountAndBookingFragment
import start.AppStart
import start.SignIn

/** In rubles mode a booking paid from the personal account ends in the booking status sheet, whose share card closes it. */
@RunWith(RobolectricTestRunner::class)
class BookingStatusTest {
    companion object {
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend { it.getAsJsonArray("users")[0].asJsonObject.addProperty("credits", 10) }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun bookingEndsInStatusSheet() {
        SignIn.seedUser()
        runBlocking { PrivafenApp.instance.privafenService.switchFmVersionAccount() } // the settings' rubles switch
        val activity = ClassesTab.open()
        assertTrue(SignIn.waitFor { PriceFormatter.isRublesMode() })
        val item = ClassesTab.openClass(activity)
        assertTrue(SignIn.clickText(item.requireView(), activity.getString(R.string.book)))
        fun confirm() = ClassesTab.all(activity.supportFragmentManager).filterIsInstance<ConfirmAccountAndBookingFragment>().firstOrNull()
        fun accounts() = confirm()?.view?.findViewById<RecyclerView>(R.id.rvPaymentAccountsOrCardFM3)
        assertTrue("no payment sheet", SignIn.waitFor { (accounts()?.childCount ?: 0) > 0 })
        // rubles mode: the carousel of ruble accounts and cards; a tap on the personal account (10 on it) chooses it, and the pay button listens once the account covers the price
        val account = accounts()!!.getChildAt(0)
        val (x, y) = account.left + account.width / 2f to account.top + account.height / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { accounts()!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        assertTrue(AppStart.texts(confirm()!!.requireView()).toString(), SignIn.waitFor { confirm()?.view?.findViewById<View>(R.id.btnDoubleTextPay)?.hasOnClickListeners() == true })
        confirm()!!.requireView().findViewById<View>(R.id.btnDoubleTextPay).performClick()
        fun status() = ClassesTab.all(activity.supportFragmentManager).filterIsInstance<BookingStatusScreen>().firstOrNull()
        val shown = SignIn.waitFor { status()?.view?.let { AppStart.texts(it).contains("Хатха для начинающих") } == true }
        assertTrue("no status sheet: " + ClassesTab.all(activity.supportFragmentManager).map { it.javaClass.simpleName } + PriceFormatter.isRublesMode(), shown)
        assertTrue("no confirmation", SignIn.waitFor { AppStart.texts(status()!!.requireView()).contains(activity.getString(R.string.activity_booking_confirmed_fm3_title)) })
        assertEquals(1, runBlocking { PrivafenApp.instance.privafenService.getUser(true).nextBookingsCount })
        // the sheet's share card, scrolled to, lies clear of the buttons at the sheet's bottom; it hands the share on to the screen below and closes
        val share = status()!!.requireView().findViewById<View>(R.id.mcShare)
        share.requestRectangleOnScreen(android.graphics.Rect(0, 0, share.width, share.height), true)
        SignIn.waitFor { true }
        fun rect(id: Int) = android.graphics.Rect().also { status()!!.requireView().findViewById<View>(id).getGlobalVisibleRect(it) }
        assertTrue("${rect(R.id.mcShare)} ${rect(R.id.llBottom)}", !rect(R.id.mcShare).isEmpty && !android.graphics.Rect.intersects(rect(R.id.mcShare), rect(R.id.llBottom)))
        assertTrue(listOf(R.id.ivCalendar, R.id.ivShare).all { status()!!.requireView().findViewById<android.widget.ImageView>(it).run { drawable != null && width > 0 } })
        assertTrue(SignIn.tappable(share))
        assertTrue(SignIn.clickText(status()!!.requireView(), activity.getString(R.string.activity_booking_confirmed_share)) && SignIn.waitFor { status()?.isAdded != true })
    }
}
