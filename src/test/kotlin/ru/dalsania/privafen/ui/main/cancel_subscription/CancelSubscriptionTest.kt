package ru.dalsania.privafen.ui.main.cancel_subscription

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import start.AppStart
import start.SignIn

/** Job 41: cancelling the Plus add-on from its manage screen: the steps (its next payment date, a reason), the backend call, the success sheet. */
@RunWith(RobolectricTestRunner::class)
class CancelSubscriptionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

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
        assertTrue(SignIn.waitFor { SignIn.sheetWith(main, "Privafen plus button manage") != null })
        SignIn.clickText(SignIn.sheetWith(main, "Privafen plus button manage")!!, "Privafen plus button manage")
        val manage = AppStart.run(shadowOf(main).nextStartedActivity)
        manage.findViewById<View>(R.id.btnCancelSubscription).performClick()
        val cancel = AppStart.run(shadowOf(manage).nextStartedActivity)
        assertEquals(CancelSubscriptionActivity::class.java, cancel.javaClass)

        assertTrue(AppStart.texts(cancel.window.decorView).toString(), AppStart.texts(cancel.window.decorView).any { Regex(": \\d\\d\\.\\d\\d\\.\\d{4}$").containsMatchIn(it) })
        cancel.findViewById<View>(R.id.btnCancel).performClick() // step 1: go on
        assertTrue("step 5", SignIn.waitFor { (cancel as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .any { it.javaClass.simpleName == "CancelSubscriptionStep5Fragment" && it.isResumed } })
        assertTrue(SignIn.shownTexts(cancel as FragmentActivity).toString(), SignIn.waitFor { SignIn.clickText(cancel.window.decorView, "Дорого") })
        cancel.findViewById<View>(R.id.btnCancel).performClick() // step 5: cancel the add-on for that reason
        assertTrue("disabled", SignIn.waitFor { !plusActive() })
        assertTrue(SignIn.shownTexts(cancel).toString(), SignIn.dialogs(cancel.supportFragmentManager).isEmpty())

        var next: android.content.Intent? = null
        SignIn.waitFor { next = shadowOf(cancel).nextStartedActivity; next != null }
        val subs = AppStart.run(next!!) as FragmentActivity
        assertTrue("success sheet", SignIn.waitFor { SignIn.dialogFragments(subs.supportFragmentManager.fragments).any { it is CancelSubscriptionSuccessBottomDialog } })
    }
}
