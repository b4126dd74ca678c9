package ru.dalsania.privafen.ui.main.trial_subscription

import android.content.Intent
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
 * Job 44: with the trial switched on in the server's features, the app fetches the trial offer and the
 * main screen shows its screen; taking it opens the payment sheet, where the card for the later auto-payment
 * is declined while the billing is unpaid, and the trial starts (its credits, its success sheet) once it pays.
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
    }
}
