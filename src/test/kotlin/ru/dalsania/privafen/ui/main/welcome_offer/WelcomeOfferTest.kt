package ru.dalsania.privafen.ui.main.welcome_offer

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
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
import org.robolectric.annotation.GraphicsMode
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import start.AppStart
import start.SignIn

/**
 * The server's welcome offer shows as the main screen's offer view, which opens the offer;
 * taking it is declined while the billing is unpaid, and ends in the success sheet once it pays.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
class WelcomeOfferTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { it.addProperty("welcome-offer-days", 7) } }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun bubbleOpensOfferDeclinedThenPaid() {
        SignIn.seedUser()
        val main = SignIn.launcher()
        assertTrue("no welcome offer stored", SignIn.waitFor { HomeData.isWelcomeOfferAvailable() })
        // the offer view's bubble slides in a few seconds after the features have come, and opens the offer
        val bubble = main.findViewById<View>(R.id.viewDiscountOffer)
        assertTrue(SignIn.waitFor { SignIn.tappable(bubble) })
        // it tells the credits that taking the offer gives
        val credits = bubble.findViewById<TextView>(R.id.subtitle)
        assertTrue(SignIn.whole(credits))
        assertEquals(main.getString(R.string.welcome_offer_size_of_credits_new_variant_in_ab, PriceFormatter.formatCredits(10)), credits.text.toString())
        // it stands on its own background over the feed, its close control at its end apart from its words
        val shut = bubble.findViewById<View>(R.id.actionButton)
        assertTrue(SignIn.tappable(shut) && SignIn.apart(shut, credits) && (bubble.findViewById<View>(R.id.containerNewVariantInAB).background as android.graphics.drawable.ColorDrawable).alpha == 255)
        bubble.performClick()
        val offer = AppStart.run(shadowOf(main).nextStartedActivity) as WelcomeOfferFM3Activity
        val take = offer.getString(R.string.welcome_offer_get_trial_credits, "500") // the first booking's discount
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { take in SignIn.composeTexts() })
        // the info lines read as sentences, with no payment query in them
        assertTrue(SignIn.composeTexts(), offer.getString(R.string.welcome_offer_1) in SignIn.composeTexts() && "completed=" !in SignIn.composeTexts())
        // the take button shows its words whole (the discount on its second line), and nothing lies over the close icon (the screen's first control)
        val nodes = SignIn.composeNodes().map { it.second }
        val button = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == take } == true }
        val screen = nodes.filter { root(it) == root(button) }
        val layout = mutableListOf<TextLayoutResult>().also { button.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single()
        assertTrue("${button.boundsInWindow} ${layout.size}", !layout.didOverflowHeight && button.boundsInWindow.bottom <= offer.window.decorView.height)
        val close = screen.first { it.config.contains(SemanticsActions.OnClick) }
        // drawn after it, outside it, and over its middle
        val over = screen.drop(screen.indexOf(close) + 1).filter { n -> generateSequence(n) { it.parent }.none { it.id == close.id } && n.boundsInWindow.contains(close.boundsInWindow.center) }
        assertTrue("${close.boundsInWindow} under ${over.map { it.boundsInWindow }}", over.isEmpty() && close.boundsInWindow.left >= 0 && close.boundsInWindow.top >= 0)
        // the timer pill beside it (its words and 8 dp above and below) lies apart from the first info line's pin (36 dp, 8 dp over the line's words)
        val pill = screen.first { it.config.contains(SemanticsProperties.Text) && it.boundsInWindow.left >= close.boundsInWindow.right && it.boundsInWindow.top < close.boundsInWindow.bottom }.boundsInWindow
        val line = screen.filter { it.config.contains(SemanticsProperties.Text) && it.boundsInWindow.top > pill.bottom }.minBy { it.boundsInWindow.top }.boundsInWindow
        assertTrue("$pill $line", line.top - 44 * offer.resources.displayMetrics.density >= pill.bottom + 8 * offer.resources.displayMetrics.density)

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

    /** The id of the root of [n]'s window. */
    private fun root(n: SemanticsNode) = generateSequence(n) { it.parent }.last().id
}
