package ru.dalsania.privafen.ui.main.cancel_subscription

import android.view.View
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
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import start.AppStart
import start.SignIn

/** Cancelling the Plus add-on from its manage screen: the steps (its next payment date, a reason), the backend call, the success sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
class CancelSubscriptionTest {
    companion object {
        // the third user's plain subscription of 60 credits (the 30-credit plan is cheaper), for whom Privafen 3 is off
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { SignIn.give(it, """{"subscription": {"service-id": 2}, "features": {"privafen3": false}, "features-extended": {"privafen3": null}}""", 2) } }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    private fun tap(root: View, text: String) = assertTrue(text, generateSequence<View>(SignIn.findText(root, text)) { it.parent as? View }
        .firstOrNull { it.hasOnClickListeners() }?.takeIf(SignIn::tappable)?.performClick() == true)

    private fun plusActive() = runBlocking { PrivafenApp.instance.privafenService.getUser(true).privafenPlus?.isActive == true }

    @Test
    fun plusIsCancelledThroughTheStepsAndTheSuccessSheetShows() {
        SignIn.signIn()
        // the add-on bought earlier (the billing stand-in paid for this one purchase only)
        SignIn.stub.setPaid(true)
        runBlocking { PrivafenApp.instance.privafenService.enablePlus(PrivafenPlusPayData(paymentCost = 299.0)) }
        SignIn.stub.setPaid(false)
        runBlocking { PrivafenApp.user.saveUserInfo(PrivafenApp.instance.privafenService.getUser(true)) }

        val main = SignIn.link("plus/activate") as FragmentActivity
        val manageText = PrivafenApp.instance.getString(R.string.privafen_plus_button_manage)
        assertTrue(SignIn.waitFor { SignIn.sheetWith(main, manageText) != null })
        tap(SignIn.sheetWith(main, manageText)!!, manageText)
        val manage = AppStart.run(shadowOf(main).nextStartedActivity)
        assertTrue(SignIn.waitFor { SignIn.tappable(manage.findViewById(R.id.btnCancelSubscription)) })
        // the month's cashback title wraps before its sum
        assertTrue(SignIn.apart(manage.findViewById(R.id.tvCashbackCurrentMonthTitle), manage.findViewById(R.id.tvCashbackCurrentMonthCount)))
        manage.findViewById<View>(R.id.btnCancelSubscription).performClick()
        val cancel = AppStart.run(shadowOf(manage).nextStartedActivity) as FragmentActivity
        assertEquals(CancelSubscriptionActivity::class.java, cancel.javaClass)

        // step 1: what the add-on gives until its next payment date, then go on
        assertTrue(SignIn.shownTexts(cancel).toString(), SignIn.shownTexts(cancel).any { Regex("\\d\\d\\.\\d\\d\\.\\d{4}").containsMatchIn(it) })
        assertTrue(SignIn.tappable(cancel.findViewById(R.id.fabCancel)))
        tap(cancel.window.decorView, cancel.getString(R.string.cancel_subscription_cancel_btn_fm3))
        assertTrue("step 5", SignIn.waitFor { cancel.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .any { it.javaClass.simpleName == "CancelSubscriptionStep5Fragment" && it.isResumed } })
        // step 5: its title on the bar above the reasons, the buttons at the foot
        val title = SignIn.findText(cancel.window.decorView, cancel.getString(R.string.cancel_subscription_step_5_title))
        val reasons = cancel.findViewById<View>(R.id.recyclerView)
        assertTrue("title", title != null && IntArray(2).also(title::getLocationInWindow)[1] < IntArray(2).also(reasons::getLocationInWindow)[1])
        assertTrue("title under the close button", SignIn.apart(title!!, cancel.findViewById(R.id.fabCancel)))
        assertTrue("title whole", SignIn.whole(title) && title.layout.getEllipsisCount(title.lineCount - 1) == 0)
        assertTrue(SignIn.shownTexts(cancel).toString(), SignIn.waitFor { SignIn.findText(cancel.window.decorView, "Дорого") != null })
        tap(cancel.window.decorView, "Дорого")
        val button = cancel.findViewById<View>(R.id.btnCancel)
        assertTrue(SignIn.tappable(button) && IntArray(2).also(button::getLocationInWindow)[1] > IntArray(2).also(reasons::getLocationInWindow)[1])
        button.performClick() // cancel the add-on for that reason
        assertTrue("disabled", SignIn.waitFor { !plusActive() })
        assertTrue(SignIn.shownTexts(cancel).toString(), SignIn.dialogs(cancel.supportFragmentManager).isEmpty())

        var next: android.content.Intent? = null
        SignIn.waitFor { next = shadowOf(cancel).nextStartedActivity; next != null }
        val subs = AppStart.run(next!!) as FragmentActivity
        assertTrue("success sheet", SignIn.waitFor { SignIn.dialogFragments(subs.supportFragmentManager.fragments).any { it is CancelSubscriptionSuccessBottomDialog } })
        val sheet = SignIn.dialogs(subs.supportFragmentManager).map { it.window!!.decorView }.first { it.findViewById<View>(R.id.btnOk) != null }
        assertEquals(AppStart.texts(sheet).toString(), 4, AppStart.texts(sheet).size) // its title, its text and its two buttons say what they are
        tap(sheet, AppStart.texts(sheet).last())
        assertTrue("closed", SignIn.waitFor { SignIn.dialogs(subs.supportFragmentManager).none { it.findViewById<View>(R.id.btnOk) != null } })
    }

    @Test
    fun aPlainSubscriptionsSuccessSheetOffersToCloseIt() {
        SignIn.signIn(phone = "79990000003")
        runBlocking { PrivafenApp.user.saveUserInfo(PrivafenApp.instance.privafenService.getUser(true)) }
        val subs = SignIn.link("checkout") as FragmentActivity
        val manageRow = subs.findViewById<View>(R.id.rlSubscriptionManage)
        assertTrue(SignIn.waitFor { SignIn.tappable(manageRow) })
        manageRow.performClick()
        val manage = AppStart.run(shadowOf(subs).nextStartedActivity)
        assertTrue(SignIn.waitFor { SignIn.tappable(manage.findViewById(R.id.btnCancelSubscription)) })
        // the plan's price in whole rubles
        assertEquals("10900 ₽/мес.", manage.findViewById<android.widget.TextView>(R.id.tvPriceMonth).text.toString())
        // under the plan's heading, its credits labelled: 60
        assertEquals(listOf(manage.getString(R.string.activity_manage_subscription_title), manage.getString(R.string.activity_manage_subscription_credits_title), "60"),
            listOf(R.id.tvSubscriptionTitle, R.id.tvCreditTitle, R.id.tvCreditCount).map { manage.findViewById<android.widget.TextView>(it).takeIf(SignIn::whole)?.text.toString() })
        manage.findViewById<View>(R.id.btnCancelSubscription).performClick()
        val cancel = AppStart.run(shadowOf(manage).nextStartedActivity) as FragmentActivity
        // step 1: until when it runs, then go on
        assertTrue(SignIn.waitFor { SignIn.tappable(cancel.findViewById(R.id.btnCancel)) })
        cancel.findViewById<View>(R.id.btnCancel).performClick()
        // step 3: the cheaper plan, then keep and go on at the foot
        assertTrue(SignIn.waitFor { cancel.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .any { it.javaClass.simpleName == "CancelSubscriptionStep3Fragment" && it.isResumed } && SignIn.tappable(cancel.findViewById(R.id.btnSave)) })
        tap(cancel.window.decorView, cancel.getString(R.string.cancel_subscription_cancel_btn_fm3))
        // step 4: the offer to move the next payment, declined; step 5: a reason, then cancel
        assertTrue(SignIn.waitFor { cancel.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .any { it.javaClass.simpleName == "CancelSubscriptionStep4Fragment" && it.isResumed } && SignIn.tappable(cancel.findViewById(R.id.btnCancel)) })
        // the picker starts on the next payment's date that the screen names
        val picker = cancel.findViewById<android.widget.DatePicker>(R.id.datePicker)
        assertEquals(cancel.findViewById<android.widget.TextView>(R.id.tvDatePayment).text.toString(),
            "%02d.%02d.%d".format(picker.dayOfMonth, picker.month + 1, picker.year))
        cancel.findViewById<View>(R.id.btnCancel).performClick()
        // the own reason's field spans its row and says what to write; the typed reason lets the user cancel
        var field: android.widget.EditText? = null
        assertTrue(SignIn.waitFor { cancel.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.let { reasons ->
            reasons.adapter?.let { reasons.scrollToPosition(it.itemCount - 1) }; field = reasons.findViewById(R.id.edReason) }
            field?.let { SignIn.tappable(it) && SignIn.whole(it) } == true })
        val own = field!!
        assertEquals(cancel.getString(R.string.cancel_subscription_step_5_reason_hint), own.hint.toString())
        own.setText("Переезжаю в другой город")
        cancel.findViewById<View>(R.id.btnCancel).let { assertTrue(SignIn.tappable(it) && it.isEnabled); it.performClick() }
        var next: android.content.Intent? = null
        assertTrue(SignIn.waitFor { next = shadowOf(cancel).nextStartedActivity; next != null })
        val back = AppStart.run(next!!) as FragmentActivity
        assertTrue("success sheet", SignIn.waitFor { SignIn.dialogs(back.supportFragmentManager).any { it.findViewById<View>(R.id.btnCreateSub) != null } })
        val sheet = SignIn.dialogs(back.supportFragmentManager).map { it.window!!.decorView }.first { it.findViewById<View>(R.id.btnCreateSub) != null }
        // the plain subscription's sheet: its button says it closes the sheet, as it does
        val button = sheet.findViewById<android.widget.TextView>(R.id.btnCreateSub)
        assertEquals(back.getString(R.string.dialog_close), button.text.toString())
        assertTrue(SignIn.whole(button) && SignIn.tappable(button))
        button.performClick()
        assertTrue("closed", SignIn.waitFor { SignIn.dialogs(back.supportFragmentManager).none { it.findViewById<View>(R.id.btnCreateSub) != null } })
    }
}
