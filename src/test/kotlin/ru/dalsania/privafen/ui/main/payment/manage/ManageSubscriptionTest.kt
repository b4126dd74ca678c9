package ru.dalsania.privafen.ui.main.payment.manage

import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.payment.manage.fm3.autopayment.ManageSubscriptionActivity_Fm3
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import start.AppStart
import start.SignIn

/** Job 40: manage subscription from the subscription screen: the plan, its next payment, the other plan, change of card (declined unpaid, then shown in the card row once paid). */
@RunWith(RobolectricTestRunner::class)
class ManageSubscriptionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun manageScreenShowsThePlanAndChangeOfCardIsDeclinedUnpaid() {
        SignIn.signIn()
        // a subscription bought earlier (the billing stand-in paid for this one purchase only)
        SignIn.stub.setPaid(true)
        runBlocking { PrivafenApp.instance.privafenService.createPayment(SubscriptionData(serviceId = 1, credits = 30, paymentCost = 5900.0)) }
        SignIn.stub.setPaid(false)

        val subs = SignIn.link("checkout")
        assertTrue("recurrent block", SignIn.waitFor { subs.findViewById<View>(R.id.rlRecurrent)?.let { it.isShown && it.width > 0 && it.height > 0 } == true })
        assertTrue(SignIn.clickText(subs.findViewById(R.id.rlRecurrent), subs.findViewById<TextView>(R.id.tvRecurrentSubtitle).text.toString()))
        val manage = AppStart.run(shadowOf(subs).nextStartedActivity) as FragmentActivity
        assertEquals(ManageSubscriptionActivity_Fm3::class.java, manage.javaClass)
        val texts = { AppStart.texts(manage.window.decorView) }
        val plans = manage.findViewById<RecyclerView>(R.id.recyclerView).adapter as ItemAdapter
        assertTrue("the other plan", SignIn.waitFor { plans.getItems().any { (it as? Service)?.credits == 60 } })
        // its card shows in the list, as tall as its content
        val list = manage.findViewById<RecyclerView>(R.id.recyclerView)
        fun card() = list.findViewHolderForAdapterPosition(plans.getItems().indexOfFirst { (it as? Service)?.credits == 60 })?.itemView?.findViewById<View>(R.id.container)
        assertTrue("${card()?.width}x${card()?.height} of ${list.height}", SignIn.waitFor { card()?.let { it.isShown && it.width > 0 && it.height in 1 until list.height } == true })
        assertTrue(texts().toString(), texts().any { it.startsWith("Manage subscription sub card per month suffix") && it.contains("30") })
        assertTrue(texts().toString(), texts().any { it.startsWith("Subscription rub per month no dot") && it.contains("5") })

        // the list ends with the footer that opens the subscription screen, labelled
        list.scrollToPosition(plans.itemCount - 1)
        assertTrue(SignIn.waitFor { SignIn.findText(list, manage.getString(R.string.activity_manage_subscription_open_subscription))?.let { it.width > 0 && it.height > 0 } == true })

        val changeCard = manage.findViewById<View>(R.id.llChangeCard)
        assertTrue("${changeCard.width}x${changeCard.height}", changeCard.isShown && changeCard.width > 0 && changeCard.height > 0)
        assertTrue(SignIn.clickText(changeCard, manage.findViewById<TextView>(R.id.tvCardHint).text.toString()))
        assertTrue(SignIn.waitFor { SignIn.sheetWith(manage, "Dialog confirm change sub payment") != null })
        SignIn.clickText(SignIn.sheetWith(manage, "Dialog confirm change sub payment")!!, "Yes")
        assertTrue("card choice", SignIn.waitFor { SignIn.sheetWith(manage, "Payment type dialog choose payment type title") != null })
        val sheet = SignIn.sheetWith(manage, "Payment type dialog choose payment type title")!!
        sheet.findViewById<View>(R.id.btnPay).performClick() // the new card, chosen first
        assertTrue("card form", SignIn.waitFor { sheet.findViewById<View>(R.id.edCardNumber)?.isShown == true })
        sheet.findViewById<EditText>(R.id.edCardNumber).setText("4242424242424242")
        sheet.findViewById<EditText>(R.id.edDate).setText("1230")
        sheet.findViewById<EditText>(R.id.edCVV).setText("123")
        val pay = listOf(R.id.btnPayWithCost, R.id.btnPay).map { sheet.findViewById<View>(it) }.first { it.isShown }.also { it.performClick() }
        assertTrue("declined", SignIn.waitFor { SignIn.shownTexts(manage).any { it.contains("Оплата отклонена") } })
        // paid, the new card goes through and the card row shows it
        SignIn.stub.setPaid(true)
        pay.performClick()
        val card = manage.findViewById<TextView>(R.id.tvCardHint)
        assertTrue(card.text.toString(), SignIn.waitFor { card.isShown && card.text.contains("4242") })
    }
}
