package ru.dalsania.privafen.ui.main.gift_subscription

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery.GiftScreen
import start.AppStart
import start.SignIn

/**
 * The gift link opens the gift screen with the server's gifts and the price of the one picked; paying asks for
 * both phones first, then opens the payment sheet with the delivery type, quantity and e-mail chosen, whose steps ask for the
 * same total; "Paper" offers the courier or pickup and the address, whose delivery price shows in its row and in the total.
 */
@RunWith(RobolectricTestRunner::class)
class GiftScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    /** Taps [v] as a finger does, once the form is scrolled to it. */
    private fun tap(v: View) {
        assertTrue("${v.width}x${v.height}", SignIn.waitFor { v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true); SignIn.tappable(v) })
        v.performClick()
    }

    @Test
    fun giftFromLinkShowsPriceAsksPhonesAndOpensPaymentSheet() {
        SignIn.seedUser()
        assertTrue(SignIn.openProfileOption(R.string.profile_item_gifts) is GiftScreen) // the profile's gifts card
        val gift = SignIn.link("gift") as GiftScreen
        val total = gift.findViewById<TextView>(R.id.tvPriceTotalForPay)
        assertTrue(SignIn.shownTexts(gift).toString(), SignIn.waitFor { total.text.contains("5") && total.text.contains("900") })
        assertTrue(SignIn.shownTexts(gift).toString(), SignIn.shownTexts(gift).any { it == PrivafenApp.instance.getString(R.string.fragment_gift_item_duration, "1 месяц") })
        // a finger on "Paper" reaches it: the courier and pickup choices and the address show instead of the e-mail
        val paper = gift.binding.btnPaper
        paper.requestRectangleOnScreen(android.graphics.Rect(0, 0, paper.width, paper.height), true) // the form scrolled to it
        SignIn.waitFor { true }
        assertTrue(SignIn.tappable(paper) && Regex("[а-я]").containsMatchIn(paper.text)) // it says what it is, not its resource name
        val at = IntArray(2).also { paper.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { gift.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + paper.width / 2f, at[1] + paper.height / 2f, 0)) }
        assertTrue(SignIn.waitFor { gift.binding.btnCourier.isShown && gift.binding.tlDeliveryAddress.isShown && !gift.binding.edEmailTo.isShown })
        assertEquals("courier", gift.getSubscriptionData().deliveryType)
        // the fields say what they ask for
        assertEquals(gift.getString(R.string.screen_gift_delivery_address_hint), gift.binding.tlDeliveryAddress.hint.toString())
        assertEquals(gift.getString(R.string.screen_gift_email_from_hint), gift.binding.tlEmailFrom.hint.toString())
        // the courier's price for the address chosen shows in the delivery row and in the total
        gift.binding.edDeliveryAddress.setText("Невский")
        val address = "Санкт-Петербург, Невский проспект, 30"
        assertTrue("suggestions", SignIn.waitFor { SignIn.windowRoots().any { SignIn.findText(it, address) != null } })
        val item = SignIn.windowRoots().firstNotNullOf { SignIn.findText(it, address) }
        assertTrue(SignIn.tappable(item))
        (item.parent as android.widget.ListView).run { performItemClick(item, getPositionForView(item), 0) }
        val delivery = gift.binding.tvPriceTotalDelivery
        assertTrue(delivery.text.toString(), SignIn.waitFor { delivery.isShown && delivery.text.startsWith(PrivafenApp.instance.getString(R.string.fragment_gift_delivery, "")) && delivery.text.contains("300") })
        assertEquals("6200", total.text.toString().filter(Char::isDigit))
        tap(gift.binding.btnEmail)
        assertTrue(!delivery.isShown)

        // without the phones paying shows the phone's error and opens nothing
        tap(gift.findViewById(R.id.btnPay))
        assertTrue(gift.binding.tvErrorPhoneFrom.isShown && gift.binding.tvErrorPhoneFrom.text.isNotEmpty())
        assertTrue(SignIn.dialogs(gift.supportFragmentManager).isEmpty())
        gift.binding.phoneFromView.phoneNumberEdit.setText("9991234567")
        gift.binding.phoneToView.phoneNumberEdit.setText("9997654321")
        assertEquals("+7", gift.binding.phoneToView.tvPhoneCode.text.toString())
        tap(gift.binding.btnEmail)
        gift.binding.edEmailTo.setText("friend@studio.example")
        tap(gift.binding.fbPlus)
        assertTrue(total.text.toString(), total.text.contains("11") && total.text.contains("800"))

        // paying opens the payment sheet (its add-card step is the payment sheet's part)
        tap(gift.findViewById(R.id.btnPay))
        with(gift.getSubscriptionData()) { assertEquals(listOf("+79997654321", "electronic", "friend@studio.example", "2"), listOf(recipientPhone, deliveryType, recipientEmail, "$quantity")) }
        assertTrue(SignIn.shownTexts(gift).toString(), SignIn.waitFor { SignIn.dialogs(gift.supportFragmentManager).any { SignIn.findText(it.window!!.decorView, gift.getString(R.string.btn_pay)) != null } })
        // the methods step and the card form both ask for the two gifts' total
        val sheets = { SignIn.dialogs(gift.supportFragmentManager).flatMap { AppStart.texts(it.window!!.decorView) } }
        val twoGifts = { sheets().any { "11" in it && "800" in it } && sheets().none { "5" in it && "900" in it } }
        assertTrue(SignIn.waitFor { SignIn.sheetWith(gift, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title)) != null })
        val settled = System.currentTimeMillis() + 3000 // the step's answers from the server (cards, price) are in
        SignIn.waitFor { System.currentTimeMillis() > settled }
        assertTrue(sheets().toString(), twoGifts())
        SignIn.payByNewCard(gift)
        assertTrue(sheets().toString(), SignIn.waitFor { sheets().any { "Оплата отклонена" in it } } && twoGifts())
    }
}
