package ru.dalsania.privafen.ui.main.payment.promocode

import androidx.fragment.app.FragmentActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.SignIn

/** Job 46: a promo code link activates the code on the server and shows its result; a used or unknown code shows the server's error. */
@RunWith(RobolectricTestRunner::class)
class PromoCodeTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    private fun shows(activity: FragmentActivity, text: String) =
        assertTrue(SignIn.shownTexts(activity).toString(), SignIn.waitFor { SignIn.shownTexts(activity).any { text in it } })

    @Test
    fun linkActivatesCodeThenUsedAndUnknownCodesFail() {
        SignIn.signIn()
        val main = SignIn.link("activate-promocode?promocode=WELCOME") as FragmentActivity
        shows(main, "Скидка 10% на первую покупку")

        val again = SignIn.link("activate-promocode?promocode=WELCOME") as FragmentActivity
        shows(again, "Промокод уже активирован")

        val unknown = SignIn.link("activate-promocode?promocode=NOSUCH") as FragmentActivity
        shows(unknown, "Промокод не найден")
    }
}
