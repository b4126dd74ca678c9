package ru.dalsania.privafen.ui.main.trial_subscription

import android.content.Intent
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.trial_subscription.container.TrialSubscriptionScreen
import start.AppStart
import start.SignIn

/**
 * Job 44: with the trial switched on in the server's features, the app fetches the trial offer and the
 * main screen shows its screen; taking it opens the payment sheet (no call of the code starts a trial; the sheet's
 * add-card step is the payment sheet's part).
 */
@RunWith(RobolectricTestRunner::class)
class TrialSubscriptionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { it.getAsJsonObject("features").addProperty("trial-subscription", true) } }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun trialOfferShownAndTakingItOpensPaymentSheet() {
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
        assertTrue(SignIn.shownTexts(trial).toString(), SignIn.waitFor { SignIn.dialogs(trial.supportFragmentManager).any { SignIn.findText(it.window!!.decorView, "Pay") != null } })
    }
}
