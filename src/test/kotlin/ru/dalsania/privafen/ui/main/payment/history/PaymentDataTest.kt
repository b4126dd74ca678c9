/*
 * Checks the profile's payment data screen and the credits history against a backend whose first
 * user is seeded with five payments, one credits entry and one saved card. The first test expects
 * four payments in the short list and "show all" to start PaymentHistoryActivity. The second adds
 * a card through the payment sheet while paid, then deletes it through a confirm sheet. The third
 * goes from the subscription screen to DetailedCreditsActivity and finds the seeded credits entry.
 * Each test seeds its user and opens its screen itself.
 */
package ru.dalsania.privafen.ui.main.payment.history

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.profile.UserSession
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.profile_new.detailed.DetailedCreditsActivity
import ru.dalsania.privafen.ui.router.ScreenRouter
import start.AppStart
import start.SignIn

/** The profile's payment data: the saved card, a card added there (then removed), the last four payments, "show all" opening the whole history; the credits history from the subscription screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentDataTest {
    /**
     * The seed is set once for the class; the card test adds and then removes a card, which leaves
     * the seeded card as it was.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend { seed ->
                val user = seed.getAsJsonArray("users")[0].asJsonObject
                // Payments 1 to 5 get ids 701 to 705, amount 1000 + i and purpose "Покупка i"
                // (purchase i).
                user.add("payments", JsonArray().apply {
                    (1..5).forEach { i -> add(JsonObject().apply {
                        // The month is built as "0$i", which gives a valid two-digit month only
                        // for i up to 9.
                        addProperty("id", "70$i"); addProperty("paydate", "2026-0$i-10 12:00:00"); addProperty("amount", 1000.0 + i)
                        addProperty("formatted-amount", "${1000 + i} ₽"); addProperty("purpose", "Покупка $i")
                    }) }
                })
                // The single credits entry's type text is what
                // subscriptionScreenOpensCreditsHistory waits for.
                user.add("credits-history", JsonArray().apply { add(JsonObject().apply {
                    addProperty("id", "72"); addProperty("date", "2026-03-01 10:00:00"); addProperty("amount", "30"); addProperty("formatted-amount", "+30 кр.")
                    addProperty("type", "Начисление по подписке")
                }) })
                // Card id 71 with last four digits 4242; the card test expects it as "••• 4242"
                // both before and after the removal.
                user.add("cards", JsonArray().apply { add(JsonObject().apply {
                    addProperty("id", 71); addProperty("type", "VS"); addProperty("type-title", "Visa"); addProperty("first-six", 424242); addProperty("last-four", 4242)
                    addProperty("exp-date", "12/30"); addProperty("number", "****4242"); addProperty("full-number", "424242******4242")
                    addProperty("is-expired", false); addProperty("is-last-used", true); addProperty("is-autopayment-attached", false)
                    addProperty("is-apple-pay", false); addProperty("is-google-pay", false)
                }) })
            }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun purseShowsCardAndHistory() {
        SignIn.seedUser()
        // The screen is reached through the profile menu entry with this label.
        val data = SignIn.openProfileOption(R.string.profile_menu_payment_data)
        assertTrue(data is PaymentDataActivity)
        fun texts() = AppStart.texts(data.window.decorView)
        // Loaded means payment 4 is shown and some text contains 4242, so both lists have filled.
        val loaded = SignIn.waitFor { "Покупка 4" in texts() && texts().any { "4242" in it } }
        // On failure, the message adds each list's item count, child count and height.
        assertTrue(texts().toString() + listOf(R.id.recyclerCards, R.id.recyclerPayments).map { data.findViewById<RecyclerView>(it).let { r -> "${r.adapter?.itemCount}/${r.childCount}/${r.height}" } }, loaded)
        // Five payments are seeded but the short list must not show the fifth.
        assertFalse("the short list holds four", "Покупка 5" in texts())

        // The show-all tap must start PaymentHistoryActivity, read from the shadow's next started
        // activity.
        assertTrue(SignIn.clickText(data.window.decorView, data.getString(R.string.payment_history_show_all)))
        val history = AppStart.run(shadowOf(data).nextStartedActivity)
        assertTrue(history is PaymentHistoryActivity)
    }

    @Test
    fun cardAddedHereShowsInTheListAndIsRemovedFromIt() {
        SignIn.seedUser()
        val data = SignIn.openProfileOption(R.string.profile_menu_payment_data) as FragmentActivity
        val cards = data.findViewById<RecyclerView>(R.id.recyclerCards)
        // The wait for three items also ensures the list has loaded before the add tap.
        assertTrue(SignIn.waitFor { cards.adapter?.itemCount == 3 }) // the seeded card, its divider, the add row
        // Paid before adding, so the new card goes through on its first attempt.
        SignIn.stub.setPaid(true)
        assertTrue(SignIn.clickText(data.window.decorView, data.getString(R.string.btn_pay_add_payment_type)))
        assertTrue(SignIn.waitFor { SignIn.sheetWith(data, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title)) != null })
        SignIn.payWithNewCard(SignIn.sheetWith(data, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title))!!, "5555555555554444")
        // the card typed shows as the seeded one does: its last four digits
        assertTrue("card listed", SignIn.waitFor { cards.adapter?.itemCount == 5 && SignIn.findText(cards, "••• 4444") != null })
        // its remove control, at the row's end, asks and deletes it
        val remove = generateSequence<View>(SignIn.findText(cards, "••• 4444")) { it.parent as? View }.first { it.parent === cards }.findViewById<View>(R.id.llRemove)
        assertTrue("${remove.width}x${remove.height}", SignIn.tappable(remove))
        remove.performClick()
        assertTrue(SignIn.waitFor { SignIn.sheetWith(data, PrivafenApp.instance.getString(R.string.dialog_confirm_delete_card_message)) != null })
        // The delete label is found in the confirm sheet, which is located by its message, then
        // the climb finds its clickable ancestor.
        val delete = generateSequence<View>(SignIn.findText(SignIn.sheetWith(data, PrivafenApp.instance.getString(R.string.dialog_confirm_delete_card_message))!!, data.getString(R.string.delete))) { it.parent as? View }.first { it.hasOnClickListeners() }
        assertTrue(SignIn.tappable(delete))
        delete.performClick()
        // Back to three items: the 4444 card is gone and the seeded 4242 card remains.
        assertTrue(SignIn.waitFor { cards.adapter?.itemCount == 3 && SignIn.findText(cards, "••• 4444") == null && SignIn.findText(cards, "••• 4242") != null })
    }

    @Test
    fun subscriptionScreenOpensCreditsHistory() {
        SignIn.seedUser()
        val main = SignIn.launcher()
        // The subscription screen is opened through the router from the launcher activity, then
        // started from the shadow.
        ScreenRouter.openSubscription(main)
        val screen = AppStart.run(shadowOf(main).nextStartedActivity)
        // SubscriptionScreen or SubscriptionScreen_Fm3, as the flags choose: each has its credits detail row
        listOf(R.id.tvDetailCredits, R.id.cardDetailCredits).firstNotNullOf { screen.findViewById<android.view.View>(it) }.performClick()
        val credits = AppStart.run(shadowOf(screen).nextStartedActivity)
        assertTrue(credits is DetailedCreditsActivity)
        // The history must show the seeded entry's type, "Начисление по подписке" (subscription
        // accrual).
        assertTrue(SignIn.waitFor { AppStart.texts(credits.window.decorView).contains("Начисление по подписке") })
    }
}
