package ru.dalsania.privafen.ui.main.trial_subscription

import app.profile.UserSession
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.main.trial_subscription.container.TrialSubscriptionScreen
import start.AppStart
import start.SignIn

/**
 * Job 44: with the trial switched on in the server's features, the app fetches the trial offer and its
 * screen shows it; taking it opens the payment sheet (no call of the code starts a trial; the sheet's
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
        val main = SignIn.launcher() as PrivafenActivity
        assertTrue("no trial fetched", SignIn.waitFor { UserSession().getTrialData() != null })
        // the trial popup, as the main screen shows it (PopupManager queues none: it stores the trial offer but never reads it)
        main.showPopup(PopupManager.PopupData.PopupTrial(UserSession().getTrialData()!!))
        val trial = AppStart.run(shadowOf(main).nextStartedActivity) as TrialSubscriptionScreen
        val get = trial.getString(R.string.trial_get_button)
        assertTrue(SignIn.shownTexts(trial).toString(), SignIn.waitFor { SignIn.findText(trial.window.decorView, get) != null })

        SignIn.clickText(trial.window.decorView, get)
        assertTrue(SignIn.shownTexts(trial).toString(), SignIn.waitFor { SignIn.dialogs(trial.supportFragmentManager).any { SignIn.findText(it.window!!.decorView, "Pay") != null } })
    }
}
