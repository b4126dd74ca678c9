package ru.dalsania.privafen.ui.main.welcome_offer

import android.app.Activity
import android.view.View
import home.HomeData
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
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import start.AppStart
import start.SignIn

/**
 * Jobs 45 and 49: the server's welcome offer shows as the main screen's offer view, which opens the offer;
 * taking it is declined while the billing is unpaid, and ends in the success sheet once it pays. The user is
 * in the A/B test's first variant (features "welcome-offer" off): in the other, ViewDiscountOffer hides itself
 * and its bubble shows only its layout's root inside it (the first commit's own), so nothing can be tapped.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeOfferTest {
    companion object {
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend { it.addProperty("welcome-offer-days", 7); it.getAsJsonObject("features").addProperty("welcome-offer", false) }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun bubbleOpensOfferDeclinedThenPaid() {
        SignIn.seedUser()
        val first = SignIn.launcher()
        assertTrue("no welcome offer stored", SignIn.waitFor { HomeData.isWelcomeOfferAvailable() })
        // the main screen shows the offer view and opens the offer by itself once (the start follows it, or it waits)
        val bubble = SignIn.windowRoots().firstNotNullOf { it.findViewById<View?>(R.id.viewDiscountOffer) }
        val main = bubble.context as Activity
        assertTrue(SignIn.waitFor { SignIn.tappable(bubble) })
        val offer = first as? WelcomeOfferFM3Activity ?: AppStart.run(shadowOf(main).nextStartedActivity) as WelcomeOfferFM3Activity
        // the offer view, tapped, opens the offer again
        bubble.performClick()
        assertEquals(WelcomeOfferFM3Activity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        val take = offer.getString(R.string.welcome_offer_get_trial_credits, "500") // the first booking's discount
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { take in SignIn.composeTexts() })

        SignIn.clickCompose(take)
        assertTrue(SignIn.composeTexts() + SignIn.shownTexts(offer), SignIn.waitFor {
            "Оплата отклонена банком" in SignIn.composeTexts() || SignIn.shownTexts(offer).any { "Оплата отклонена банком" in it }
        })
        assertFalse(offer.supportFragmentManager.fragments.any { it is SuccessPaymentBottomDialog })

        SignIn.stub.setPaid(true)
        SignIn.clickCompose(take)
        assertTrue(SignIn.shownTexts(offer).toString(), SignIn.waitFor { offer.supportFragmentManager.fragments.any { it is SuccessPaymentBottomDialog } })
        assertTrue(SignIn.shownTexts(offer).toString(), SignIn.waitFor { SignIn.shownTexts(offer).any { "Предложение активировано" in it } })
    }
}
