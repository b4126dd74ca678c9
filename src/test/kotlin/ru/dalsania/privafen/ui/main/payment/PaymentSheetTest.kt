/*
 * Drives the payment sheet under Robolectric against a seeded backend in three flows: the
 * plus/activate link's purchase with a new card, a saved card paying a plan of the subscription
 * screen, and a credit package bought there. A fourth test checks SubscriptionData's choice of
 * method directly, with no screen. Before each test the stub's paid flag is set to false, so each
 * purchase is first declined; the test then sets it to true and taps pay again on the same sheet.
 * The seed gives the second user one saved card, so the plan test sees three methods where the
 * new-card test sees two. state() turns the open dialogs into text that serves only as the
 * assertion messages.
 */
package ru.dalsania.privafen.ui.main.payment

import android.view.View
import app.profile.UserSession
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.mobile.network.api.models.user.PaymentCardInfo
import start.AppStart
import start.SignIn

/** The payment sheet and its methods, reached by the plus/activate link's purchase and by a plan of the subscription screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentSheetTest {
    /**
     * The backend is started once for the whole class, so all four tests share the seeded data,
     * including the card added here.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() {
            // The seed edit gives users[1] a single card with id 71, not expired and marked last
            // used. The plan test reaches this user by phone, and the unit test builds a
            // PaymentCardInfo with the same values.
            SignIn.startBackend { seed ->
                seed.getAsJsonArray("users")[1].asJsonObject.add("cards", com.google.gson.JsonParser.parseString("""[{"id": 71, "type": "VS",
                    "type-title": "Visa", "first-six": 424242, "last-four": 4242, "exp-date": "12/30", "number": "4242 42** **** 4242",
                    "full-number": "424242******4242", "is-expired": false, "is-last-used": true, "is-autopayment-attached": false, "is-apple-pay": false, "is-google-pay": false}]"""))
            }
        }
        /**
         * Stops the backend after every test of the class has run.
         */
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    /**
     * Runs before each test, so a test never inherits the paid flag a previous test left set to
     * true.
     */
    @org.junit.Before fun unpaid() = SignIn.stub.setPaid(false)

    /**
     * For each dialog fragment, lists its class name, its child fragments' names and its window's
     * texts. If it holds a recyclerView, it adds item count, child count, height and visibility. A
     * fragment without a dialog adds an empty string.
     */
    private fun state(a: FragmentActivity) = SignIn.dialogFragments(a.supportFragmentManager.fragments).joinToString { d ->
        d.javaClass.simpleName + d.childFragmentManager.fragments.map { it.javaClass.simpleName } + (d.dialog?.window?.decorView?.let { AppStart.texts(it) + it.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.let { r -> "items=${r.adapter?.itemCount} children=${r.childCount} h=${r.height} shown=${r.isShown}" } } ?: "")
    }

    /**
     * Blocks on a fresh user fetch (the true argument) and is false when privafenPlus or its
     * active flag is missing.
     */
    private fun plusActive() = runBlocking { PrivafenApp.instance.privafenService.getUser(true).privafenPlus?.isActive == true }

    /** The plus offer, then the methods (new card, SBP), then the card form; returns the form. */
    private fun openCardForm(main: FragmentActivity): View {
        // The offer sheet is found by a text containing 299; sheetWith is called again on the next
        // line, so the sheet must still be showing then.
        assertTrue(SignIn.waitFor { SignIn.sheetWith(main, "299") != null })
        // Takes the first text of the sheet that contains 299, then the view showing that text,
        // and uses it as the buy control.
        val buy = SignIn.findText(SignIn.sheetWith(main, "299")!!, AppStart.texts(SignIn.sheetWith(main, "299")!!).first { it.contains("299") })!!
        assertTrue(SignIn.tappable(buy))
        buy.performClick()
        // The methods sheet is recognised by the choose-payment-type title, which is read from the
        // app's resources so it follows the current locale.
        assertTrue(state(main), SignIn.waitFor { SignIn.sheetWith(main, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title)) != null })
        val sheet = SignIn.sheetWith(main, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title))!!
        // no saved card yet: the methods are a new card (chosen first) and SBP, shown over the pay button
        val methods = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Exactly two methods are expected, because this user has no saved card; the user seeded
        // with card 71 would see three.
        assertEquals(2, methods.adapter?.itemCount)
        // Waiting for two laid-out children ensures both rows are drawn, not just counted by the
        // adapter, before texts are read.
        assertTrue(state(main), SignIn.waitFor { methods.childCount == 2 && SignIn.tappable(sheet.findViewById(R.id.btnPay)) })
        // The order is asserted, so "new card" must come first and be the method preselected for
        // the pay tap below.
        assertEquals(listOf("Новая карта", "СБП"), AppStart.texts(methods))
        // With the new-card method selected, pay opens the card form inside the same sheet. The
        // wait below therefore looks for edCardNumber within the sheet.
        sheet.findViewById<View>(R.id.btnPay).performClick()
        assertTrue(state(main), SignIn.waitFor { sheet.findViewById<View>(R.id.edCardNumber)?.isShown == true })
        sheet.findViewById<EditText>(R.id.edCardNumber).setText("4242424242424242")
        // The expiry is typed as four digits with no separator.
        sheet.findViewById<EditText>(R.id.edDate).setText("1230")
        sheet.findViewById<EditText>(R.id.edCVV).setText("123")
        // The sheet, now holding the form, is returned so that pay() can be called on it twice:
        // once declined, once paid.
        return sheet
    }

    private fun pay(form: View) {
        // The form shows either btnPayWithCost or btnPay; the first shown one is used, and first
        // throws if none is shown.
        val button = listOf(R.id.btnPayWithCost, R.id.btnPay).map { form.findViewById<View>(it) }.first { it.isShown }
        // Activated is accepted as well as enabled, and a zero-size button fails, since
        // performClick would work on a view a user cannot see.
        assertTrue("pay enabled", (button.isEnabled || button.isActivated) && button.width > 0 && button.height > 0)
        button.performClick()
    }

    @Test
    fun newCardIsDeclinedWhileUnpaidAndGoesThroughWhenPaid() {
        SignIn.signIn()
        // The launcher must run before the link, so the extended features, including the add-on's
        // offer, are already loaded.
        SignIn.launcher() // the app running, its features (the add-on's offer) loaded, when the link is opened
        assertTrue(SignIn.waitFor { UserSession().getFeaturesExtended()?.privafenPlus != null })
        val main = SignIn.link("plus/activate") as FragmentActivity
        val form = openCardForm(main)
        pay(form)
        // While unpaid, the bank-declined sheet ("payment declined by the bank") appears and the
        // add-on stays inactive on the server.
        assertTrue(state(main), SignIn.waitFor { SignIn.sheetWith(main, "Оплата отклонена банком") != null })
        assertEquals(false, plusActive())

        // Only the flag changes: the same form, with its typed card, is paid again.
        SignIn.stub.setPaid(true)
        pay(form)
        assertTrue("paid", SignIn.waitFor { plusActive() })
        assertTrue(SignIn.waitFor { success(main) })
    }

    @Test
    fun savedCardPaysAPlanOfTheSubscriptionScreen() {
        // This phone belongs to the seeded user with card 71, so no card is entered anywhere in
        // this test.
        SignIn.seedUser(phone = "79990000002") // a card saved before (seed edit above)
        val subs = SignIn.link("checkout") as FragmentActivity
        val plans = subs.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPackages)
        // Two plans are expected in the adapter, with at least one row laid out before its views
        // are measured.
        assertTrue("plans", SignIn.waitFor { plans.adapter?.itemCount == 2 && plans.childCount > 0 })
        // The recurrent subtitle must be formatted with "6 месяцев" (six months).
        assertTrue(AppStart.texts(subs.window.decorView).toString(), subs.getString(R.string.subscription_subtitle_recurrent_2, "6 месяцев") in AppStart.texts(subs.window.decorView))
        assertFalse(subs.getString(R.string.subscription_fm3_lock_btn_settings) in AppStart.texts(subs.window.decorView)) // only the locked account's block offers it
        // each plan is a card of its own, as tall as its content
        val cards = (0 until 2).map { plans.getChildAt(it).findViewById<View>(R.id.container) }
        // Each card must be visible and taller than zero but shorter than the whole list, so that
        // one card cannot fill the list.
        assertTrue(cards.map { "${it.width}x${it.height}" }.toString(), cards.all { it.isShown && it.width > 0 && it.height in 1 until plans.height })
        // Global visible rects compare positions on screen, so the title must end at or above the
        // first card's top.
        val (title, first) = listOf(subs.findViewById<View>(R.id.tvTitle1), cards[0]).map { v -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        assertTrue("$title $first", title.bottom <= first.top)
        assertTrue(SignIn.tappable(cards[0]))
        SignIn.clickIn(plans.getChildAt(0))
        assertTrue(state(subs), SignIn.waitFor { SignIn.sheetWith(subs, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title)) != null })
        val methods = SignIn.sheetWith(subs, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title))!!
        // the saved card (chosen first), a new card and SBP, each row shown with a size
        val rows = methods.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Three methods: the saved card, a new card and SBP. The pay button must be tappable with
        // the saved card preselected.
        assertTrue(state(subs), SignIn.waitFor { rows.adapter?.itemCount == 3 && rows.childCount == 3 && SignIn.tappable(methods.findViewById(R.id.btnPay)) })
        assertTrue(state(subs), (0 until 3).all { rows.getChildAt(it).let { r -> r.isShown && r.height > 0 } })
        // The first tap is declined while unpaid; after the flag is set, the same button is tapped
        // again.
        methods.findViewById<View>(R.id.btnPay).performClick()
        assertTrue(state(subs), SignIn.waitFor { SignIn.sheetWith(subs, "Оплата отклонена банком") != null })
        SignIn.stub.setPaid(true)
        methods.findViewById<View>(R.id.btnPay).performClick()
        assertTrue(state(subs), SignIn.waitFor { success(subs) })
    }

    /** A subscriber buys the 10-credit package (2 200 ₽) among the subscription screen's credit packages: its price heads the methods, and once paid its credits reach the balance the screen shows. */
    @Test
    fun creditPackageOfTheSubscriptionScreenReachesTheBalance() {
        SignIn.seedUser(phone = "79990000003")
        // The setup purchase runs while paid and the flag is then reset. This way, only the
        // package purchase made through the UI meets the declined-then-paid sequence.
        SignIn.stub.setPaid(true) // a subscription with its 30 credits, bought before
        runBlocking { PrivafenApp.instance.privafenService.createPayment(SubscriptionData(serviceId = 1, credits = 30, paymentCost = 5900.0)) }
        SignIn.stub.setPaid(false)
        val subs = SignIn.link("checkout") as FragmentActivity
        val packages = subs.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPackages)
        // Finds a text containing "2 200" with a non-breaking space, then climbs to its first
        // clickable ancestor. It returns null until such a text is shown.
        fun row() = AppStart.texts(packages).firstOrNull { it.contains("2\u00a0200") }?.let { t -> generateSequence<View>(SignIn.findText(packages, t)) { it.parent as? View }.first { it.hasOnClickListeners() } }
        // the packages lie under the current plan: the screen is scrolled as a finger would until the package's row shows
        val scroll = subs.findViewById<View>(R.id.scrollView)
        // Each failed check scrolls down by a third of the view's height and returns false.
        // waitFor only succeeds once the row is tappable.
        assertTrue(AppStart.texts(subs.window.decorView).toString(), SignIn.waitFor { row()?.let(SignIn::tappable) == true || run { scroll.scrollBy(0, scroll.height / 3); false } })
        row()!!.performClick()
        assertTrue(state(subs), SignIn.waitFor { SignIn.sheetWith(subs, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title)) != null })
        val methods = SignIn.sheetWith(subs, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title))!!
        // The sheet's cost title must carry the package price before paying.
        assertTrue(state(subs), SignIn.waitFor { methods.findViewById<android.widget.TextView>(R.id.tvTitleCost).text.contains("2\u00a0200") && SignIn.tappable(methods.findViewById(R.id.btnPay)) })
        val pay = SignIn.payWithNewCard(methods)
        assertTrue(state(subs), SignIn.waitFor { SignIn.sheetWith(subs, "Оплата отклонена банком") != null })
        SignIn.stub.setPaid(true)
        pay.performClick()
        // "Кредиты зачислены" (credits credited) is the success sheet for a package, checked
        // instead of success().
        assertTrue(state(subs), SignIn.waitFor { SignIn.sheetWith(subs, "Кредиты зачислены") != null })
        assertTrue(SignIn.waitFor { AppStart.texts(subs.findViewById(R.id.rvServiceCard)).contains("40") })
    }

    /** The saved card chosen on the sheet, then SBP: the payment names no card any more. */
    @Test
    fun anSbpPaymentChosenAfterTheSavedCardSendsNoCardId() {
        // A unit check with no UI: a card is selected first, then SBP.
        val data = SubscriptionData(serviceId = 1, credits = 30, paymentCost = 5900.0)
        data.selectPaymentMethod(PaymentCardWrapper(PaymentCardInfo(71, "VS", "Visa", 424242, 4242, "12/30", "4242 42** **** 4242",
            "424242******4242", false, true, false, false, false)))
        data.selectPaymentMethod(PaymentCardWrapper(null, isSbp = true))
        // After SBP, the data must name no card and must not ask to pay from an attached card,
        // whatever was selected before.
        assertEquals(listOf(null, false), listOf(data.cardId, data.payFromAttachedCard))
    }

    /**
     * Matches the success dialog by its simple class name as a string, so renaming that class
     * breaks this check rather than the build.
     */
    private fun success(a: FragmentActivity) = SignIn.dialogFragments(a.supportFragmentManager.fragments).any { it.javaClass.simpleName == "SuccessPaymentBottomDialog" }
}
