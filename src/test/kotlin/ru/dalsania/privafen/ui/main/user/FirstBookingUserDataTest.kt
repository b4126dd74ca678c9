package ru.dalsania.privafen.ui.main.user

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.class_item.ClassesTab
import ru.dalsania.privafen.ui.main.payment.confirm_booking.ConfirmAccountAndBookingFragment
import ru.dalsania.privafen.ui.main.user.add_name_surname.AddNameSurnameActivity
import ru.dalsania.privafen.ui.main.user.add_phone.AddPhoneActivity
import start.AppStart
import start.SignIn

/** The first booking: a user with no name and no phone (signed in by Yandex ID) taps book; the app asks for the name, then for the
 *  phone with its SMS code, and the booking goes on to the payment sheet. */
@RunWith(RobolectricTestRunner::class)
class FirstBookingUserDataTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    /** [screen] done: its result handed back to the main screen, as Android does. */
    private fun returned(main: android.app.Activity, screen: android.app.Activity) {
        assertTrue(SignIn.waitFor { screen.isFinishing })
        shadowOf(main).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun nameAndPhoneAskedBeforeTheFirstBooking() {
        val main = ClassesTab.open { SignIn.seedIdUser("yandex-no-contacts") }
        val item = ClassesTab.openClass(main)
        val book = SignIn.findText(item.requireView(), main.getString(R.string.book))!!
        assertTrue(SignIn.tappable(book))
        SignIn.clickText(item.requireView(), main.getString(R.string.book))

        val name = AppStart.run(shadowOf(main).nextStartedActivity)
        assertTrue(name is AddNameSurnameActivity)
        name.findViewById<EditText>(R.id.edName).setText("Ольга")
        name.findViewById<EditText>(R.id.edSurname).setText("Петрова")
        val save = name.findViewById<View>(R.id.btnApply)
        assertTrue(SignIn.waitFor { save.isEnabled && SignIn.tappable(save) })
        save.performClick()
        assertTrue(SignIn.waitFor { PrivafenApp.user.getUserInfo().name == "Ольга" }) // the reload that the save asks for has stored the name
        returned(main, name)

        val phone = AppStart.run(shadowOf(main).nextStartedActivity)
        assertTrue(phone is AddPhoneActivity)
        phone.findViewById<EditText>(R.id.phoneNumberEdit).setText("9161234567")
        val get = phone.findViewById<View>(R.id.btnApply)
        assertTrue(SignIn.waitFor { get.isEnabled && SignIn.tappable(get) })
        get.performClick()
        val fields = phone.findViewById<LinearLayout>(R.id.codeContainer)
        assertTrue(SignIn.waitFor { fields.childCount == 4 && SignIn.tappable(fields.getChildAt(3)) })
        SignIn.stub.sentCode("79161234567")!!.forEachIndexed { i, c -> (fields.getChildAt(i) as EditText).run { requestFocus(); setText(c.toString()) } }
        returned(main, phone)

        fun confirm() = ClassesTab.all(main.supportFragmentManager).filterIsInstance<ConfirmAccountAndBookingFragment>().firstOrNull()
        assertTrue("no payment sheet", SignIn.waitFor { confirm()?.view?.let { AppStart.texts(it).contains("Хатха для начинающих") } == true })
    }
}
