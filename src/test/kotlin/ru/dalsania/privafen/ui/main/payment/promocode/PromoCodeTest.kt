/*
 * Runs promo code flows against a backend that runs for the whole class and gets two extra codes,
 * SPRING and TABLE, in up(). Each test signs in or seeds a user, reaches a code by a deep link or
 * the profile's dialog, and uses shows() to check that the expected text appears.
 */
package ru.dalsania.privafen.ui.main.payment.promocode

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.SignIn

/** A promo code link activates the code on the server and shows its result; a used or unknown code shows the server's error; a code typed in the profile's promo code dialog is activated. */
@RunWith(RobolectricTestRunner::class)
class PromoCodeTest {
    companion object {
        @BeforeClass @JvmStatic fun up() {
            // Each string is parsed into a JSON element and appended to the promocodes array of
            // the object the backend hands this lambda. SPRING's types hold purchase and TABLE's
            // hold booking-discount.
            SignIn.startBackend { it.getAsJsonArray("promocodes").add(com.google.gson.JsonParser.parseString(
                """{"code": "SPRING", "title": "Весенний промокод", "detail": "Скидка 15% на подписку", "assignment-type": "credits", "types": ["purchase"]}"""))
                it.getAsJsonArray("promocodes").add(com.google.gson.JsonParser.parseString(
                """{"code": "TABLE", "title": "Промокод на бронь", "detail": "Скидка 10% на бронирование", "assignment-type": "booking-discount", "types": ["booking-discount"]}"""))
            }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    /**
     * Polls with SignIn.waitFor until some text shown by the activity contains the given text as a
     * substring. On failure the message lists every shown text, so the actual result is visible.
     */
    private fun shows(activity: FragmentActivity, text: String) =
        assertTrue(SignIn.shownTexts(activity).toString(), SignIn.waitFor { SignIn.shownTexts(activity).any { text in it } })

    @Test
    fun linkActivatesCodeThenUsedAndUnknownCodesFail() {
        SignIn.signIn()
        // WELCOME is not among the codes up() adds, so this relies on the backend knowing it
        // already.
        val main = SignIn.link("activate-promocode?promocode=WELCOME") as FragmentActivity
        shows(main, "Скидка 10% на первую покупку")

        val again = SignIn.link("activate-promocode?promocode=WELCOME") as FragmentActivity
        shows(again, "Промокод уже активирован")

        val unknown = SignIn.link("activate-promocode?promocode=NOSUCH") as FragmentActivity
        shows(unknown, "Промокод не найден")
    }

    @Test
    fun codeTypedInTheProfilesDialogIsActivated() {
        SignIn.seedUser()
        val main = SignIn.tapProfileOption(R.string.profile_item_promo_code)
        // Waits until some window root holds a shown promocodeText field; the first root that has
        // it is then taken as the dialog.
        assertTrue("dialog", SignIn.waitFor { SignIn.windowRoots().any { it.findViewById<View>(R.id.promocodeText)?.isShown == true } })
        val dialog = SignIn.windowRoots().first { it.findViewById<View>(R.id.promocodeText) != null }
        // the field, with its hint, above the button
        val field = dialog.findViewById<EditText>(R.id.promocodeText)
        val button = dialog.findViewById<View>(R.id.activatePromocodeButton)
        assertEquals(main.getString(R.string.promocode_dialog_hint), field.hint.toString())
        // The field must be tappable, and its bottom edge must be no lower than the button's top,
        // so the field lies above the button.
        assertTrue(SignIn.tappable(field) && field.bottom <= button.top)
        field.setText("SPRING")
        assertTrue(SignIn.tappable(button))
        button.performClick()
        shows(main, "Скидка 15% на подписку")
    }

    @Test
    fun bookingDiscountCodesButtonOpensTheMainScreenOnly() {
        SignIn.seedUser()
        val main = SignIn.link("activate-promocode?promocode=TABLE") as FragmentActivity
        shows(main, "Скидка 10% на бронирование")
        val sheet = SignIn.sheetWith(main, "Скидка 10% на бронирование")!!
        while (shadowOf(main).nextStartedActivity != null) Unit // what the main screen started before
        sheet.findViewById<View>(R.id.btnTop).performClick()
        // Reads started intents until the queue is empty. Exactly one entry, PrivafenActivity, may
        // be in it, so any extra screen started by the tap fails the check.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        // the button says to choose studios: the main screen opens, not the subscription screen besides
        assertEquals(listOf(PrivafenActivity::class.java.name), started)
    }
}
