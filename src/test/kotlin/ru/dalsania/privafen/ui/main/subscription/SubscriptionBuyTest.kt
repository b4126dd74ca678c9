package ru.dalsania.privafen.ui.main.subscription

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.subscription.fm3.SubscriptionScreen_Fm3
import ru.dalsania.privafen.ui.router.ScreenRouter
import start.AppStart
import start.SignIn

/** A signed-in user opens the subscription screen from the main screen and it loads the server's plans. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionBuyTest {
    companion object {
        // without the Plus feature the router picks this screen rather than SubscriptionScreen_Fm3 (the second user has it); the third user subscribes
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend {
            it.getAsJsonObject("features").addProperty("privafen-plus", false)
            SignIn.give(it, """{"features": {"privafen-plus": true}}""", 1)
            SignIn.give(it, """{"subscription": {"service-id": 1}}""", 2)
        } }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @After fun close() = AppStart.closeAll() // a subscription screen left open would close the next test's main screen (its start clears the top)

    private lateinit var main: android.app.Activity

    private fun open(phone: String = SignIn.PHONE): SubscriptionScreen {
        SignIn.seedUser(phone = phone)
        main = SignIn.launcher()
        ScreenRouter.openSubscription(main)
        return AppStart.run(shadowOf(main).nextStartedActivity) as SubscriptionScreen
    }

    /** The plans come from the server; the screen's load stores the client's billing, for whose account its rows are drawn; a plan paid, the main screen's bar reads its credits. */
    @Test
    fun subscriptionScreenLoadsTheServersPlans() {
        val screen = open()
        SignIn.waitFor { screen.viewModel.services.orEmpty().isNotEmpty() }
        val plans = screen.viewModel.services.orEmpty()
        assertEquals(listOf("30 кредитов в месяц", "60 кредитов в месяц"), plans.map { it.title }.sorted())
        assertEquals(5900.0, plans.first { it.credits == 30 }.actualPrice, 0.01)
        assertTrue(SignIn.waitFor { app.profile.UserSession().getClientBillingData().data.any { it.isPersonal() } })
        // each plan's row shows its credits beside its price a month, and a tap on it opens the payment's methods
        val rows = screen.findViewById<ViewGroup>(R.id.lvSubPackages)
        assertTrue(SignIn.waitFor { rows.childCount > 0 && SignIn.tappable(rows.getChildAt(0)) })
        val row = rows.getChildAt(0)
        val texts = listOf(R.id.count, R.id.textCreditCount, R.id.tvPrice).map { row.findViewById<TextView>(it).text.toString() }
        assertTrue(texts.toString(), texts.take(2) == listOf("30", "кредитов") && texts[2].endsWith(PrivafenApp.instance.getString(R.string.subscription_rub_per_month, "")) && texts[2].contains("900"))
        row.performClick()
        assertTrue(SignIn.waitFor { SignIn.sheetWith(screen, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title)) != null })

        // paid, the plan's credits are the user's; back on the main screen a tab's tap binds the bar, which reads them as the backend gives them
        SignIn.stub.setPaid(true)
        SignIn.payByNewCard(screen)
        assertTrue(SignIn.waitFor { screen.findViewById<TextView>(R.id.tvHeaderCredits).text.toString() == PriceFormatter.formatCredits(30) })
        val tab = main.findViewById<View>(R.id.action_classes)
        assertTrue(SignIn.waitFor { SignIn.tappable(tab) })
        tab.performClick()
        val bar = listOf(R.id.tvCreditLeft, R.id.tvCreditRight).map { main.findViewById<TextView>(it) }.first { it.isShown }
        assertTrue(SignIn.waitFor { SignIn.whole(bar) })
        assertEquals("${runBlocking { PrivafenApp.instance.privafenService.getClientBilling().data.first().actualCreditsCount }}", bar.text.toString())
    }

    /** On the plans screen the Plus feature opens, a new subscription's card form names the next payment a month on (the plan's shift-next-payment-months). */
    @Test
    fun newSubscriptionsCardFormNamesTheNextPaymentAMonthOn() {
        SignIn.seedUser(phone = "79990000002")
        main = SignIn.launcher()
        assertTrue(SignIn.waitFor { PriceFormatter.isPlusEnabled() })
        ScreenRouter.openSubscription(main)
        val screen = AppStart.run(shadowOf(main).nextStartedActivity) as SubscriptionScreen_Fm3
        val plans = screen.findViewById<RecyclerView>(R.id.rvPackages)
        assertTrue(SignIn.waitFor { plans.childCount > 0 } && SignIn.clickIn(plans.getChildAt(0)))
        // the Plus offer names the add-on in Russian, as the rest of the app does
        assertTrue(SignIn.findText(screen.window.decorView, "Кешбэк с Плюсом")?.let { it.width > 0 && it.height > 0 } == true)
        val hint = SignIn.payByNewCard(screen).rootView.findViewById<TextView>(R.id.tvBottomHint)
        val date = LocalDate.now().plusMonths(1).format(DateTimeFormatter.ofPattern("d MMMM", Locale("ru", "RU")))
        assertEquals(screen.getString(R.string.pay_next_purchase_info, date), hint.text.toString())
    }

    /** A subscriber's manage row stands under the cards, and a tap on it opens the subscription's management. */
    @Test
    fun subscriberOpensTheManagementFromTheSubscriptionScreen() {
        val screen = open("79990000003")
        val manage = screen.findViewById<View>(R.id.rlSubscriptionManage)
        assertTrue(SignIn.waitFor { SignIn.tappable(manage) })
        assertTrue(AppStart.texts(manage).toString(), AppStart.texts(manage).any { it == PrivafenApp.instance.getString(R.string.subscription_manage_subtitle, PriceFormatter.formatCredits(30)) })
        manage.performClick()
        assertTrue(shadowOf(screen).nextStartedActivity.component!!.className.contains("ManageSubscriptionActivity"))
    }
}
