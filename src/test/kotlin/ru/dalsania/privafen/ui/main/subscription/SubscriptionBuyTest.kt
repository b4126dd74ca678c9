package ru.dalsania.privafen.ui.main.subscription

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backendstub.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.PrivafenActivity
import android.view.ViewGroup
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import start.AppStart

/** Job 38: a signed-in user opens the subscription screen, sees the server's plans, and an unpaid purchase is declined. */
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
            Paying.waitFor { screen.findViewById<ViewGroup>(R.id.lvSubPackages).childCount > 0 }
            return screen
        }

        fun dialogTexts(activity: FragmentActivity): List<String> = activity.supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().flatMap { f -> f.view?.let { AppStart.texts(it) }.orEmpty() + listOfNotNull(f.javaClass.simpleName) }
    }

    @Test
    fun plansAreShownAndAnUnpaidPurchaseIsDeclined() {
        val screen = openSubscription(stub)
        val texts = AppStart.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("5") && it.contains("900") })
        screen.findViewById<ViewGroup>(R.id.lvSubPackages).getChildAt(0).performClick()
        Paying.waitFor { dialogTexts(screen).any { it == "PaymentRootBottomDialogContainer" } }
        Paying.pickSbpAndPay(screen)
        Paying.waitFor { dialogTexts(screen).any { it.contains("отклонена") } }
        assertTrue(dialogTexts(screen).toString(), dialogTexts(screen).any { it.contains("Оплата отклонена банком") })
    }
}
