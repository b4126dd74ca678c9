package ru.dalsania.privafen.ui.main.sber_popup

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.profile.UserSession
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
import start.SignIn

/** A Sber package holder who has seen its activation is offered the concierge's class on start; confirming books it and opens the concierge's chat. */
@RunWith(RobolectricTestRunner::class)
class SberConciergeTest {
    companion object {
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend { SignIn.give(it, """{"credits": 10, "features-extended": {"sber-popup": {"no-bookings": true, "schedule-id": 5009,
                "tg-link": "https://t.me/concierge_example", "price": 2500, "package": {"credits": 10, "expiring-at": "2030-01-01", "account-id": 1}}}}""") }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    /** A finger drags the sheet holding [v] up by its content, as far as it goes (the sheet opens collapsed on the small screen). */
    private fun dragUp(v: View) = v.rootView.let { SignIn.dragUp(it, it.height - 10f, it.height - 20f) }

    @Test
    fun offerConfirmedBooksTheClass() {
        SignIn.seedUser()
        UserSession().saveSberSuccessActivationShowed(true)
        val main = SignIn.launcher() as FragmentActivity
        val offer = main.getString(R.string.sber_concierge_offer_title)
        assertTrue(SignIn.shownTexts(main).toString(), SignIn.waitFor { SignIn.sheetWith(main, offer) != null })
        val child = SignIn.sheetWith(main, offer)!!.findViewById<View>(R.id.buttonChild)
        assertTrue(SignIn.waitFor { dragUp(child); SignIn.tappable(child) })
        child.performClick()

        val title = main.getString(R.string.sber_concierge_confirm_title)
        assertTrue(SignIn.shownTexts(main).toString(), SignIn.waitFor { SignIn.sheetWith(main, title) != null })
        val book = SignIn.sheetWith(main, title)!!.findViewById<View>(R.id.btnTop)
        assertTrue(SignIn.waitFor { dragUp(book); SignIn.tappable(book) })
        while (shadowOf(main).nextStartedActivity != null) Unit
        book.performClick()
        // the concierge's chat opens, both sheets close and the class is among the user's bookings
        var chat: android.content.Intent? = null
        assertTrue(SignIn.waitFor { chat = chat ?: shadowOf(main).nextStartedActivity; chat != null && SignIn.sheetWith(main, offer) == null })
        assertEquals("https://t.me/concierge_example", chat!!.getStringExtra("extra_url"))
        assertEquals(listOf(5009L), runBlocking { PrivafenApp.instance.privafenService.getNextBookings() }.data!!.map { it.scheduleId })
    }
}
