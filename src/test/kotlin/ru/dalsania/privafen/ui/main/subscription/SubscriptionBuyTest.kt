package ru.dalsania.privafen.ui.main.subscription

import android.content.Intent
import backendstub.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.router.ScreenRouter

/** Job 38: a signed-in user opens the subscription screen from the main screen and it loads the server's plans. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionBuyTest {
    companion object {
        private lateinit var stub: BackendStub
        @BeforeClass @JvmStatic fun up() { stub = Paying.startStub() }
        @AfterClass @JvmStatic fun down() = stub.stop()

        /** The signed-in main screen, then the subscription screen as its buttons open it (the legacy one unless the Fm3 flags are on). */
        fun openSubscription(stub: BackendStub): SubscriptionScreen {
            Paying.signIn(stub)
            val main = Paying.run(Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name))
            ScreenRouter.openSubscription(main)
            val screen = Paying.run(shadowOf(main).nextStartedActivity) as SubscriptionScreen
            Paying.waitFor { screen.viewModel.services.orEmpty().isNotEmpty() }
            return screen
        }
    }

    /**
     * The plans come from the server. Their rows are drawn only for a client billing account
     * (UserSession.getClientBillingData), which nothing loads yet (RefereceBoookApi.getClientBilling
     * has no caller), so the purchase can't be started from the rows.
     */
    @Test
    fun subscriptionScreenLoadsTheServersPlans() {
        val screen = openSubscription(stub)
        val plans = screen.viewModel.services.orEmpty()
        assertEquals(listOf("Месяц, 30 кредитов", "Месяц, 60 кредитов"), plans.map { it.title }.sorted())
        assertEquals(5900.0, plans.first { it.credits == 30 }.actualPrice, 0.01)
    }
}
