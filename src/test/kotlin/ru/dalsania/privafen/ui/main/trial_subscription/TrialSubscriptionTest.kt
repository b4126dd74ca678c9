package ru.dalsania.privafen.ui.main.trial_subscription

import android.content.Intent
import android.view.View
import android.widget.TextView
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
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.trial_subscription.TrialSubscriptionSuccessBottomDialogContainer
import ru.dalsania.privafen.ui.main.trial_subscription.container.TrialSubscriptionScreen
import start.AppStart
import start.SignIn

/**
 * With the trial switched on in the server's features, the app fetches the trial offer and the
 * main screen shows its screen; taking it opens the payment sheet, where the card for the later auto-payment
 * is declined while the billing is unpaid, and the trial starts (its credits, its success sheet) once it pays; unpaid again, its
 * "activate now" sheet (a studio's classes, their subscription bar) shows the declined charge.
 */
@RunWith(RobolectricTestRunner::class)
class TrialSubscriptionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { it.getAsJsonObject("features").addProperty("trial-subscription", true) } }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun trialOfferShownThenTakenDeclinedThenPaid() {
        SignIn.seedUser()
        val main = SignIn.launcher()
        // the main screen shows the trial offer that the features update stored in PopupManager (at once: the start follows it)
        val started = { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == TrialSubscriptionScreen::class.java.name } }
        var intent: Intent? = null
        assertTrue("no trial offer shown", main is TrialSubscriptionScreen || SignIn.waitFor { intent = intent ?: started(); intent != null })
        val trial = main as? TrialSubscriptionScreen ?: AppStart.run(intent!!) as TrialSubscriptionScreen
        val get = trial.getString(R.string.trial_get_button)
        assertTrue(SignIn.shownTexts(trial).toString(), SignIn.waitFor { SignIn.findText(trial.window.decorView, get) != null })

        SignIn.clickText(trial.window.decorView, get)
        val pay = SignIn.payByNewCard(trial)
        assertTrue(SignIn.shownTexts(trial).toString(), SignIn.waitFor { SignIn.shownTexts(trial).any { "Оплата отклонена банком" in it } })
        val user = { runBlocking { PrivafenApp.instance.privafenService.getUser(true) } }
        assertFalse(user().recurrent?.isTrial == true)

        SignIn.stub.setPaid(true)
        pay.performClick()
        assertTrue(SignIn.shownTexts(trial).toString(), SignIn.waitFor { trial.supportFragmentManager.fragments.any { it is TrialSubscriptionSuccessBottomDialogContainer } })
        assertTrue(user().recurrent?.isTrial == true)
        assertEquals(5, runBlocking { PrivafenApp.instance.privafenService.getClientBilling().data.first().actualCreditsCount })

        // unpaid again: a studio's classes, their subscription bar, the trial's "activate now" sheet; its charge is declined and says so
        SignIn.stub.setPaid(false)
        val studio = SignIn.link("studioinfo/201")
        assertTrue(SignIn.waitFor { studio.findViewById<View?>(R.id.btnScheduleSmall)?.isShown == true })
        studio.findViewById<View>(R.id.btnScheduleSmall).performClick()
        val classes = AppStart.run(shadowOf(studio).nextStartedActivity) as FragmentActivity
        assertTrue(SignIn.waitFor { classes.findViewById<View?>(R.id.flSubscriptionInfo)?.isShown == true })
        // the schedule's subscription bar reads the trial's credits
        val bar = listOf(R.id.tvCreditLeft, R.id.tvCreditRight).map { classes.findViewById<TextView>(it) }.first { it.isShown }
        assertTrue(SignIn.waitFor { SignIn.whole(bar) })
        assertEquals("5", bar.text.toString())
        classes.findViewById<View>(R.id.flSubscriptionInfo).performClick()
        fun activate() = SignIn.dialogs(classes.supportFragmentManager).mapNotNull { it.window!!.decorView.findViewById<View?>(R.id.btnActivateTrial)?.takeIf { b -> b.isShown && (b as TextView).text.isNotEmpty() } }
        assertTrue(SignIn.shownTexts(classes).toString(), SignIn.waitFor { activate().isNotEmpty() })
        tap(activate().single())
        assertTrue(SignIn.shownTexts(classes).toString(), SignIn.waitFor { activate().size == 2 }) // the sheet over the subscription sheet
        fun activateNow() {
            tap(activate().last())
            assertTrue(SignIn.waitFor { SignIn.sheetWith(classes, classes.getString(R.string.confirm_activate_trial_message)) != null })
            tap(SignIn.findText(SignIn.sheetWith(classes, classes.getString(R.string.confirm_activate_trial_message))!!, classes.getString(R.string.yes)))
        }
        activateNow()
        assertTrue(SignIn.shownTexts(classes).toString(), SignIn.waitFor { SignIn.shownTexts(classes).any { "Оплата отклонена банком" in it } })

        // paid: the user closes the decline and activates again; the success message shows and its OK closes the sheet
        SignIn.stub.setPaid(true)
        tap(SignIn.findText(SignIn.sheetWith(classes, "Оплата отклонена банком")!!, classes.getString(R.string.confirm)))
        activateNow()
        val success = classes.getString(R.string.trial_activate_now_success_activate)
        assertTrue(SignIn.shownTexts(classes).toString(), SignIn.waitFor { SignIn.sheetWith(classes, success) != null })
        tap(SignIn.findText(SignIn.sheetWith(classes, success)!!, classes.getString(R.string.dialog_ok)))
        assertTrue(SignIn.shownTexts(classes).toString(), SignIn.waitFor { activate().size < 2 })
    }

    /** Taps [v] as a finger does, once it can be tapped (dragging up the sheet it lies in, which opens collapsed on the small screen). */
    private fun tap(v: View?) {
        assertTrue(v.toString(), v != null && SignIn.waitFor {
            SignIn.tappable(v) || v.rootView.let { SignIn.dragUp(it, it.height - 10f, it.height - 20f); false }
        })
        v!!.performClick()
        SignIn.waitFor { true }
    }
}
