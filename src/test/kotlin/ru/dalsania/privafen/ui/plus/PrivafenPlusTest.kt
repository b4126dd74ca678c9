package ru.dalsania.privafen.ui.plus

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import ru.dalsania.privafen.ui.main.payment.manage.fm3.plus.ManagePrivafenPlusActivity
import start.AppStart
import start.SignIn

/** The Plus add-on from its link: the offer sheet, a purchase (paid stand-in), then its manage screen (price, next payment, card). */
@RunWith(RobolectricTestRunner::class)
class PrivafenPlusTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    private fun plusActive() = runBlocking { PrivafenApp.instance.privafenService.getUser(true).privafenPlus?.isActive == true }

    @Test
    fun plusLinkOffersPlusThenBuysItThenManagesIt() {
        SignIn.signIn()
        SignIn.launcher() // the app running, its features (the add-on's offer) loaded, when the link is opened
        assertTrue(SignIn.waitFor { UserSession().getFeaturesExtended()?.privafenPlus != null })
        val main = SignIn.link("plus/activate") as FragmentActivity
        assertTrue(SignIn.waitFor { SignIn.sheetWith(main, "299") != null })
        val offer = SignIn.sheetWith(main, "299")!!
        assertTrue(AppStart.texts(offer).toString(), AppStart.texts(offer).any { it == PrivafenApp.instance.getString(R.string.privafen_plus_percent_description_cashback_top, 5) })
        // the offer's texts over its button, which a finger reaches on the small screen
        val buy = SignIn.findText(offer, AppStart.texts(offer).first { it.contains("299") })!!
        assertTrue(AppStart.texts(offer).toString(), AppStart.texts(offer).indexOfFirst { it == PrivafenApp.instance.getString(R.string.privafen_plus_percent_description_cashback_top, 5) } < AppStart.texts(offer).indexOf(buy.text.toString()))
        assertTrue(buy.text.toString(), SignIn.tappable(buy) && "suffix" !in buy.text) // its price reads per month, not as its resource name
        buy.performClick()
        assertTrue("methods", SignIn.waitFor { SignIn.sheetWith(main, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title))?.findViewById<android.view.View>(R.id.btnPay)?.let(SignIn::tappable) == true })

        SignIn.stub.setPaid(true) // declined while unpaid: PaymentSheetTest
        SignIn.payByNewCard(main)
        assertTrue("paid", SignIn.waitFor { plusActive() && SignIn.dialogFragments(main.supportFragmentManager.fragments).any { it.javaClass.simpleName == "SuccessPaymentBottomDialog" } })

        // the same link now opens the add-on's own sheet in manage mode, whose button opens the manage screen
        runBlocking { PrivafenApp.user.saveUserInfo(PrivafenApp.instance.privafenService.getUser(true)) } // the user as the home tab's next load stores it
        val again = SignIn.link("plus/activate") as FragmentActivity
        val manageText = PrivafenApp.instance.getString(R.string.privafen_plus_button_manage)
        assertTrue(SignIn.waitFor { SignIn.sheetWith(again, manageText) != null })
        assertTrue(SignIn.tappable(SignIn.findText(SignIn.sheetWith(again, manageText)!!, manageText)!!))
        SignIn.clickText(SignIn.sheetWith(again, manageText)!!, manageText)
        val manage = AppStart.run(shadowOf(again).nextStartedActivity)
        assertEquals(ManagePrivafenPlusActivity::class.java, manage.javaClass)
        SignIn.waitFor { AppStart.texts(manage.window.decorView).any { it.contains("299") } }
        assertTrue(AppStart.texts(manage.window.decorView).toString(), AppStart.texts(manage.window.decorView).any { it.contains("299") })
        // its next payment a month on, from the card it was bought with
        val nextPayment = java.time.LocalDate.now().plusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        assertEquals(nextPayment, manage.findViewById<android.widget.TextView>(R.id.tvDatePayment).text.toString())
        assertTrue(manage.findViewById<android.widget.TextView>(R.id.tvCardHint).text.contains("4242"))
        // each value under or beside its label, and a bar with its title and back arrow
        val app = PrivafenApp.instance
        listOf(R.id.tvSubscriptionTitle to app.getString(R.string.activity_manage_subscription_pay), R.id.tvDatePaymentTitle to app.getString(R.string.activity_manage_subscription_date_payment_title),
            R.id.tvCashbackTitle to app.getString(R.string.privafen_plus_title_cashback), R.id.tvCashbackAllTimeTitle to app.getString(R.string.activity_manage_subscription_cashback_all_time))
            .forEach { (id, label) -> assertTrue(label, manage.findViewById<android.widget.TextView>(id).let { it.text.toString() == label && SignIn.whole(it) }) }
        listOf(R.id.tvDatePaymentTitle to R.id.tvDatePayment, R.id.tvCashbackAllTimeTitle to R.id.tvCashbackAllTimeCount).forEach { (a, b) -> assertTrue(SignIn.apart(manage.findViewById(a), manage.findViewById(b))) }
        val bar = manage.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbarView)
        assertTrue("${bar.title} ${bar.navigationIcon}", bar.title == app.getString(R.string.privafen_plus_title_manage) && bar.navigationIcon != null)
    }
}
