package ru.dalsania.privafen.ui.main.booking_status

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.class_item.ClassesTab
import ru.dalsania.privafen.ui.main.payment.confirm_booking.ConfirmAccountAndBookingFragment
import start.AppStart
import start.SignIn

/**
 * One class paid in money: in rubles mode the class is priced in rubles and a new card pays for it (billing paid), the class is booked
 * with that payment and the credits stay. A class of its own: the app's schedule state outlives a test in its JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
class ClassPaidByCardTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { SignIn.give(it, """{"credits": 10}""") } }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun classPaidByNewCardIsBookedWithThatPayment() {
        SignIn.stub.setPaid(true)
        SignIn.seedUser()
        runBlocking { PrivafenApp.instance.privafenService.switchFmVersionAccount() } // the settings' rubles switch
        val activity = ClassesTab.open()
        assertTrue(SignIn.waitFor { PriceFormatter.isRublesMode() })
        // the class's 4 credits priced in rubles (240 ₽ a credit, the seed's 5 credits for 1 200 ₽), on the details and the sheet
        val price = { v: View -> AppStart.texts(v).any { it.contains("960") } }
        val item = ClassesTab.openClass(activity)
        assertTrue(AppStart.texts(item.requireView()).toString(), SignIn.waitFor { price(item.requireView()) })
        assertTrue(SignIn.clickText(item.requireView(), activity.getString(R.string.book)))
        fun confirm() = ClassesTab.all(activity.supportFragmentManager).filterIsInstance<ConfirmAccountAndBookingFragment>().firstOrNull()
        fun cards() = confirm()?.view?.findViewById<RecyclerView>(R.id.rvPaymentAccountsOrCardFM3)
        assertTrue("no payment sheet", SignIn.waitFor { (cards()?.adapter?.itemCount ?: 0) > 1 })
        assertTrue(AppStart.texts(confirm()!!.requireView()).toString(), SignIn.waitFor { price(confirm()!!.requireView()) })
        // the third card, SBP, names itself in a word, read whole when scrolled to
        cards()!!.scrollToPosition(2)
        assertTrue(SignIn.waitFor { cards()!!.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<android.widget.TextView>(R.id.tvAccountNameOrCard)?.let { it.text == activity.getString(R.string.payment_new_sbp) && SignIn.whole(it) } == true })
        cards()!!.scrollToPosition(0)
        // the carousel's new card, after the personal account, scrolled to and tapped
        cards()!!.scrollToPosition(1)
        assertTrue(SignIn.waitFor { cards()!!.findViewHolderForAdapterPosition(1) != null })
        val card = cards()!!.findViewHolderForAdapterPosition(1)!!.itemView
        // the account's and the new card's names read whole within their cards
        assertTrue((0..1).map { cards()!!.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.tvAccountNameOrCard) }.all(SignIn::whole))
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { cards()!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, card.left + card.width / 2f, card.top + card.height / 2f, 0)) }
        assertTrue(AppStart.texts(confirm()!!.requireView()).toString(), SignIn.waitFor { confirm()?.view?.findViewById<View>(R.id.btnPay)?.isShown == true })
        confirm()!!.requireView().findViewById<View>(R.id.btnPay).performClick()
        fun form() = SignIn.dialogs(activity.supportFragmentManager).map { it.window!!.decorView }.firstOrNull { it.findViewById<View>(R.id.edCardNumber)?.isShown == true }
        assertTrue("no card form", SignIn.waitFor { form() != null })
        form()!!.findViewById<EditText>(R.id.edCardNumber).setText("4242424242424242")
        form()!!.findViewById<EditText>(R.id.edDate).setText("1230")
        form()!!.findViewById<EditText>(R.id.edCVV).setText("123")
        listOf(R.id.btnPayWithCost, R.id.btnPay).map { form()!!.findViewById<View>(it) }.first { it.isShown }.performClick()
        fun status() = ClassesTab.all(activity.supportFragmentManager).filterIsInstance<BookingStatusScreen>().firstOrNull()
        assertTrue("no status sheet", SignIn.waitFor { status()?.view?.let { AppStart.texts(it).contains("Хатха для начинающих") } == true })
        SignIn.stub.setPaid(false)
        assertEquals(1, runBlocking { PrivafenApp.instance.privafenService.getUser(true).nextBookingsCount })
        assertEquals(2400, runBlocking { PrivafenApp.instance.privafenService.getClientBilling() }.data.single().actualCreditsCount) // the 10 credits, in rubles
    }
}
