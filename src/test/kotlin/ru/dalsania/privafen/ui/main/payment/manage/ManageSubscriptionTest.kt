package ru.dalsania.privafen.ui.main.payment.manage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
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
import org.robolectric.annotation.GraphicsMode
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.payment.manage.fm3.autopayment.ManageSubscriptionActivity_Fm3
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import start.AppStart
import start.SignIn

/** Manage subscription from the subscription screen: the plan, its next payment, the other plan, change of card (declined unpaid, then shown in the card row once paid), a switch of plan planned for the period's end. */
@RunWith(RobolectricTestRunner::class)
class ManageSubscriptionTest {
    companion object {
        // the third user's plain subscription of 60 credits, for whom Privafen 3 is off
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { SignIn.give(it, """{"subscription": {"service-id": 2}, "features": {"privafen3": false}, "features-extended": {"privafen3": null}}""", 2) } }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    /** The manage screen of a 30-credit plan bought earlier (the billing stand-in paid for this one purchase only), opened from the subscription screen. */
    private fun openManage(): FragmentActivity {
        SignIn.signIn()
        SignIn.stub.setPaid(true)
        runBlocking { PrivafenApp.instance.privafenService.createPayment(SubscriptionData(serviceId = 1, credits = 30, paymentCost = 5900.0)) }
        SignIn.stub.setPaid(false)
        val subs = SignIn.link("checkout")
        assertTrue("recurrent block", SignIn.waitFor { subs.findViewById<View>(R.id.rlRecurrent)?.let(SignIn::tappable) == true })
        assertTrue(SignIn.clickText(subs.findViewById(R.id.rlRecurrent), subs.findViewById<TextView>(R.id.tvRecurrentSubtitle).text.toString()))
        return (AppStart.run(shadowOf(subs).nextStartedActivity) as FragmentActivity).also { assertEquals(ManageSubscriptionActivity_Fm3::class.java, it.javaClass) }
    }

    /** The 60-credit plan's card in the list, once it shows. */
    private fun otherPlan(manage: FragmentActivity): View {
        val list = manage.findViewById<RecyclerView>(R.id.recyclerView)
        val plans = list.adapter as ItemAdapter
        fun card() = list.findViewHolderForAdapterPosition(plans.getItems().indexOfFirst { (it as? Service)?.credits == 60 })?.itemView?.findViewById<View>(R.id.container)
        assertTrue("${card()?.width}x${card()?.height} of ${list.height}", SignIn.waitFor { card()?.let { SignIn.tappable(it) && it.height < list.height } == true })
        return card()!!
    }

    private fun texts(a: FragmentActivity) = SignIn.shownTexts(a)

    private fun tap(root: View, text: String) = assertTrue(text, generateSequence<View>(SignIn.findText(root, text)) { it.parent as? View }
        .firstOrNull { it.hasOnClickListeners() }?.takeIf(SignIn::tappable)?.performClick() == true)

    @Test
    fun manageScreenShowsThePlanAndChangeOfCardIsDeclinedUnpaid() {
        val manage = openManage()
        otherPlan(manage)
        // each value stands at its row's end, apart from its label
        assertTrue(listOf(R.id.tvPackage to R.id.tvPackageCredits, R.id.tvPay to R.id.tvPrice, R.id.tvDatePaymentTitle to R.id.tvDatePayment).all { (l, v) ->
            manage.findViewById<TextView>(v).let { SignIn.apart(manage.findViewById(l), it) && it.left + it.layout.getLineLeft(0) > manage.findViewById<View>(l).right } })
        assertTrue(texts(manage).toString(), texts(manage).any { it.endsWith(PrivafenApp.instance.getString(R.string.activity_manage_subscription_sub_card_per_month_suffix, "30")) && it.contains("30") })
        assertTrue(texts(manage).toString(), texts(manage).any { it.endsWith(PrivafenApp.instance.getString(R.string.subscription_rub_per_month_no_dot, "")) && it.contains("5") })

        // the list ends with the footer that opens the subscription screen, labelled
        val list = manage.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(SignIn.waitFor { SignIn.findText(list, manage.getString(R.string.activity_manage_subscription_open_subscription))?.let(SignIn::tappable) == true })

        // with no card yet, the card row offers the change of card
        val card = manage.findViewById<TextView>(R.id.tvCardHint)
        assertEquals(manage.getString(R.string.activity_manage_subscription_change_card), card.text.toString())
        tap(manage.findViewById(R.id.llChangeCard), card.text.toString())
        assertTrue(SignIn.waitFor { SignIn.sheetWith(manage, PrivafenApp.instance.getString(R.string.dialog_confirm_change_sub_payment)) != null })
        tap(SignIn.sheetWith(manage, PrivafenApp.instance.getString(R.string.dialog_confirm_change_sub_payment))!!, manage.getString(R.string.yes))
        assertTrue("card choice", SignIn.waitFor { SignIn.sheetWith(manage, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title)) != null })
        val pay = SignIn.payWithNewCard(SignIn.sheetWith(manage, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title))!!, "5555555555554444")
        assertTrue("declined", SignIn.waitFor { texts(manage).any { it.contains("Оплата отклонена") } })
        // paid, the new card goes through and the card row shows the card typed
        SignIn.stub.setPaid(true)
        pay.performClick()
        assertTrue(card.text.toString(), SignIn.waitFor { card.isShown && card.text.toString() == "••• 4444" })
    }

    @Test
    fun aSwitchOfPlanIsPlannedForThePeriodsEnd() {
        val manage = openManage()
        val next = manage.findViewById<TextView>(R.id.tvDatePayment).text.toString()
        otherPlan(manage).performClick()
        assertTrue(SignIn.waitFor { SignIn.sheetWith(manage, manage.getString(R.string.change_subscription_dialog_title)) != null })
        tap(SignIn.sheetWith(manage, manage.getString(R.string.change_subscription_dialog_title))!!, manage.getString(R.string.dialog_confirm2))
        assertTrue(texts(manage).toString(), SignIn.waitFor { texts(manage).any { it.startsWith(PrivafenApp.instance.getString(R.string.change_subscription_success_message, "")) && "60" in it } })
        // until then the plan, its price and its date stay, on the screen and on the server
        assertTrue(texts(manage).any { it.endsWith(PrivafenApp.instance.getString(R.string.activity_manage_subscription_sub_card_per_month_suffix, "30")) && it.contains("30") })
        assertEquals(next, manage.findViewById<TextView>(R.id.tvDatePayment).text.toString())
        fun credits() = runBlocking { PrivafenApp.instance.privafenService.getClientBilling() }.getPersonalData(false)?.recurrent?.service?.credits
        assertEquals(30, credits())
        // the next payment brings the new plan
        SignIn.stub.setPaid(true)
        runBlocking { PrivafenApp.instance.privafenService.chargeRecurrent() }
        assertEquals(60, credits())
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a device
    fun aPlainSubscriberOpensTheChangeOfPlanFromItsManageScreen() {
        SignIn.signIn(phone = "79990000003")
        runBlocking { PrivafenApp.user.saveUserInfo(PrivafenApp.instance.privafenService.getUser(true)) }
        val subs = SignIn.link("checkout") as FragmentActivity
        assertTrue(SignIn.waitFor { SignIn.tappable(subs.findViewById(R.id.rlSubscriptionManage)) })
        subs.findViewById<View>(R.id.rlSubscriptionManage).performClick()
        val manage = AppStart.run(shadowOf(subs).nextStartedActivity) as FragmentActivity
        val title = manage.getString(R.string.activity_manage_subscription_change_subscription)
        assertTrue(SignIn.waitFor { SignIn.findText(manage.window.decorView, title) != null })
        tap(manage.window.decorView, title)
        val change = AppStart.run(shadowOf(manage).nextStartedActivity) as FragmentActivity
        assertEquals(ChangeSubscriptionActivity::class.java, change.javaClass)
        // the bar names the screen
        assertTrue(texts(change).toString(), SignIn.findText(change.findViewById(R.id.toolbarView), title)?.let(SignIn::whole) == true)
        // the plans 30 and 60: each chip whole and tappable, nothing drawn between them
        val list = change.findViewById<RecyclerView>(R.id.rvSubVariants)
        fun chips() = (0 until 2).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.container) }
        assertTrue(SignIn.waitFor { chips().size == 2 && chips().all { SignIn.whole(it) && SignIn.tappable(it) } })
        val row = Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888).also { list.draw(Canvas(it)) }
        val between = IntArray(2).also(chips()[1]::getLocationInWindow)[0] - IntArray(2).also(list::getLocationInWindow)[0]
        assertTrue((-2..1).all { Color.alpha(row.getPixel(between + it, row.height / 2)) == 0 })
        // the period's radio, once scrolled to whole, lies above the change button
        val radio = change.findViewById<View>(R.id.rbAfterCurrentPeriod)
        assertTrue(SignIn.waitFor { SignIn.whole(radio) || run { SignIn.dragUp(change.window.decorView); false } })
        assertTrue(SignIn.tappable(radio) && SignIn.apart(radio, change.findViewById(R.id.changeSubscription)))
        // the one choice shown, after the current period, stands checked
        assertTrue(radio.isShown && (radio as android.widget.RadioButton).isChecked)
        // the period's choices say what they are, and the change screen's arrow, then the manage screen's, leave each
        assertTrue(listOf(R.id.tvAfterCurrentTitle, R.id.tvNowTitle).all { change.findViewById<TextView>(it).text.any(Char::isLetter) } && SignIn.whole(change.findViewById(R.id.tvAfterCurrentTitle)))
        assertTrue(listOf(change, manage).all { a -> a.findViewById<ViewGroup>(R.id.toolbarView).let { bar -> (0 until bar.childCount).map(bar::getChildAt) }
            .firstOrNull { it is ImageButton }?.let { SignIn.tappable(it) && it.performClick() && SignIn.waitFor { a.isFinishing } } == true })
    }
}
