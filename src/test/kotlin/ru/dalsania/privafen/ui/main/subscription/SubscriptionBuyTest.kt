package ru.dalsania.privafen.ui.main.subscription

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.router.ScreenRouter
import start.AppStart
import start.SignIn

/** Job 38: a signed-in user opens the subscription screen from the main screen and it loads the server's plans. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionBuyTest {
    companion object {
        // without the Plus feature the router picks this screen rather than SubscriptionScreen_Fm3
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { it.getAsJsonObject("features").addProperty("privafen-plus", false) } }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    /** The plans come from the server; the screen's load stores the client's billing, for whose account its rows are drawn. */
    @Test
    fun subscriptionScreenLoadsTheServersPlans() {
        SignIn.seedUser()
        val main = SignIn.launcher()
        ScreenRouter.openSubscription(main)
        val screen = AppStart.run(shadowOf(main).nextStartedActivity) as SubscriptionScreen
        SignIn.waitFor { screen.viewModel.services.orEmpty().isNotEmpty() }
        val plans = screen.viewModel.services.orEmpty()
        assertEquals(listOf("Месяц, 30 кредитов", "Месяц, 60 кредитов"), plans.map { it.title }.sorted())
        assertEquals(5900.0, plans.first { it.credits == 30 }.actualPrice, 0.01)
        assertTrue(SignIn.waitFor { app.profile.UserSession().getClientBillingData().data.any { it.isPersonal() } })
    }
}
