package ru.dalsania.privafen.ui.main.gift_subscription

import android.view.View
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery.GiftScreen
import start.AppStart
import start.SignIn

/** Job 47: the gift link opens the gift screen with the server's gifts and the price of the one picked; paying opens the payment sheet. */
@RunWith(RobolectricTestRunner::class)
class GiftScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun giftFromLinkShowsPriceAndOpensPaymentSheet() {
        SignIn.seedUser()
        val gift = SignIn.link("gift") as GiftScreen
        val total = gift.findViewById<TextView>(R.id.tvPriceTotalForPay)
        assertTrue(SignIn.shownTexts(gift).toString(), SignIn.waitFor { total.text.contains("5") && total.text.contains("900") })

        // paying opens the payment sheet (its add-card step is the payment sheet's part)
        gift.findViewById<View>(R.id.btnPay).performClick()
        assertTrue(SignIn.shownTexts(gift).toString(), SignIn.waitFor { SignIn.dialogs(gift.supportFragmentManager).any { SignIn.findText(it.window!!.decorView, "Pay") != null } })
    }
}
