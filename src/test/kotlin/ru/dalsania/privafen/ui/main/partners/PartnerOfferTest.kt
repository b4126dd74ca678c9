package ru.dalsania.privafen.ui.main.partners

import android.view.View
import app.profile.UserSession
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.studio_item.pages.StudioClassesScreen
import start.AppStart
import start.SignIn

/**
 * A user with the FitStars collaboration opens a studio's classes, then the
 * subscription sheet from its bar; the chosen plan's partner offer opens the partner offer sheet.
 */
@RunWith(RobolectricTestRunner::class)
class PartnerOfferTest {
    companion object {
        // the first user gets the FitStars collaboration; the plans are sold as subscriptions, the offer's tab
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend { seed ->
                seed.getAsJsonArray("services").forEach { it.asJsonObject.addProperty("has-subscription", true) }
                SignIn.give(seed, """{"features": {"fit-stars-collaboration": true}, "features-extended": {"fit-stars-collaboration": {"duration-for-service": {"30": 14, "60": 30},
                    "offer-url": "https://fitstars.example/offer", "public-offer-url": "https://fitstars.example/terms", "discount-type": "duration", "percent": null}}}""")
            }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun subscriptionSheetOpensThePartnerOffer() {
        SignIn.seedUser()
        assertTrue(SignIn.waitFor { UserSession().getFeaturesExtended()?.fitstarsCollaboration != null })
        val studio = SignIn.link("studioinfo/201")
        val schedule = { listOf(R.id.btnScheduleFull, R.id.btnScheduleSmall).map { studio.findViewById<View>(it) }.firstOrNull { it?.isShown == true } }
        assertTrue("${studio.javaClass.simpleName} ${AppStart.texts(studio.window.decorView)}", SignIn.waitFor { schedule() != null })
        schedule()!!.performClick()
        val classes = AppStart.run(shadowOf(studio).nextStartedActivity) as StudioClassesScreen

        SignIn.clickIn(classes.findViewById(R.id.flSubscriptionInfo))
        val prefix = classes.getString(R.string.partner_offer_fitstars_duration, "")
        val offer = { SignIn.shownTexts(classes).firstOrNull { it.startsWith(prefix) } }
        assertTrue(SignIn.shownTexts(classes).toString(), SignIn.waitFor { offer() != null })
        assertTrue(SignIn.clickText(SignIn.sheetWith(classes, offer()!!)!!, offer()!!))

        val init = classes.getString(R.string.partner_offer_step_1_init)
        assertTrue(SignIn.shownTexts(classes).toString(), SignIn.waitFor { SignIn.sheetWith(classes, init) != null })
        // before the partner's subscription the sheet only explains the steps under its banner: its button, at the foot, closes it
        val sheet = SignIn.sheetWith(classes, init)!!
        val apply = sheet.findViewById<View>(R.id.btnApply)
        // each step reads across: its marker, then its number over its text
        for (step in listOf(R.id.step1, R.id.step2, R.id.step3).map { sheet.findViewById<View>(it) }) {
            val (fab, num, text) = listOf(R.id.fab, R.id.tvStepNum, R.id.tvText).map { step.findViewById<View>(it) }
            assertTrue(num.left >= fab.right && text.left >= fab.right && num.top < fab.bottom && text.top >= num.bottom)
        }
        assertTrue(SignIn.tappable(sheet.findViewById(R.id.fabClose)))
        generateSequence(apply) { it.parent as? View }.filterIsInstance<androidx.core.widget.NestedScrollView>().first().scrollTo(0, apply.bottom)
        assertTrue(SignIn.waitFor { SignIn.tappable(apply) })
        assertTrue(SignIn.clickText(sheet, classes.getString(R.string.partner_offer_btn_mode_init)))
        assertTrue(SignIn.waitFor { SignIn.sheetWith(classes, init) == null })
    }
}
