/*
 * Two Robolectric tests share a backend whose seed gains a second user and a second prize for the
 * first challenge. enterChallenge opens challenge 1 for the default seeded user and checks its
 * title, prize and date range. It then checks the share text, scrolls until the new prize clears
 * the bottom panel and enters the challenge. After that it checks the member state and the channel
 * link. The second test signs in as the added user and scrolls the home feed to the challenge
 * card. Tapping the card opens the achievement screen, whose button text changes after it is
 * pressed.
 */
package ru.dalsania.privafen.ui.main.more.newchallenges

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.more.challenge_achievement.ChallengeAchievementsActivity
import start.AppStart
import start.SignIn

/** The challenge from the server is shown and shared; entering it makes the user a member; the home tab's challenge block opens its achievement. */
@RunWith(RobolectricTestRunner::class)
class NewChallengesActivityTest {
    companion object {
        // a second user, who meets the challenge on the home tab
        @BeforeClass @JvmStatic fun up() {
            // The added user's phone is the one the second test signs in with.
            SignIn.startBackend { seed -> seed.getAsJsonArray("users").add(JsonParser.parseString(
                """{"id": "9", "phone": "79990000009", "name": "Ирина", "surname": "Новая", "city-id": 1}"""))
                // and a second prize
                seed.getAsJsonArray("challenges")[0].asJsonObject.getAsJsonArray("prizes").add(JsonParser.parseString(
                    """{"title": "Неделя занятий", "position": 2, "description": "Подписка на неделю"}"""))
            }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun enterChallenge() {
        // seedUser without arguments stands for a user other than the added one, which the first
        // test relies on to see the challenge before entering it.
        SignIn.seedUser()
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), NewChallengesActivity::class.java)
            .putExtra("param_challenge_id", "1"))
        // The texts are joined with a separator, so a substring check cannot match text that runs
        // across two views.
        fun texts() = AppStart.texts(activity.window.decorView).joinToString("|")
        val enter = activity.getString(R.string.challenge_enter_into)
        assertTrue(texts(), SignIn.waitFor { "Майский марафон" in texts() && enter in texts() && "Месяц занятий" in texts() }) // the prize row too
        val period = activity.findViewById<TextView>(R.id.challenge_subtitle).text.toString()
        // The subtitle must read as the first to the thirty-first of some month, with any word for
        // the month. For example, "1 мая - 31 мая" matches, while "01 мая - 31 мая" does not.
        assertTrue(period, Regex("1 \\S+ - 31 \\S+").matches(period))

        assertTrue(SignIn.tappable(activity.findViewById(R.id.share_button)))
        activity.findViewById<View>(R.id.share_button).performClick()
        // Share starts a chooser, and the intent it wraps carries the challenge_info text
        // formatted with the challenge title.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.challenge_info, "Майский марафон"), share.getStringExtra(Intent.EXTRA_TEXT))

        // a finger's drags up the page bring its last prize above the bottom panel
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val panel = activity.findViewById<View>(R.id.bottom_panel)
        // Each check drags up once and then needs the added prize to show between the window's top
        // and the panel's top. For example, a prize at y 900 with height 40 and a panel at 1000
        // passes, because 940 is no more than 1000.
        assertTrue(SignIn.waitFor { SignIn.dragUp(activity.window.decorView); SignIn.findText(activity.window.decorView, "Неделя занятий")?.let { it.isShown && y(it) >= 0 && y(it) + it.height <= y(panel) } == true })

        assertTrue(enter, SignIn.tappable(activity.findViewById(R.id.action_button)) && !enter.startsWith("Challenge")) // it says what it does, not its resource name
        activity.findViewById<android.widget.TextView>(R.id.info_text).let { assertTrue(it.text.toString(), SignIn.tappable(it) && !it.text.startsWith("Challenge")) } // the subscription's link too
        // The tap goes to the view that shows the enter text, found again in the current tree
        // rather than through its id.
        SignIn.findText(activity.window.decorView, enter)!!.performClick()
        val social = activity.getString(R.string.challenge_go_to_social)
        assertTrue(texts(), SignIn.waitFor { social in texts() })
        // member_status shows only after entering, once the enter button has given way to the
        // social button.
        assertTrue(activity.findViewById<View>(R.id.member_status).visibility == View.VISIBLE)
        // the member's button opens the challenge's channel in the app's web view
        SignIn.findText(activity.window.decorView, social)!!.performClick()
        // The channel's URL goes in the extra_url extra of the started intent.
        assertEquals("https://t.me/example_channel", shadowOf(activity).nextStartedActivity.getStringExtra("extra_url"))
    }

    @Test
    fun homeChallengeBlockOpensItsAchievement() {
        SignIn.seedUser(phone = "79990000009")
        val main = SignIn.launcher()
        val title = main.getString(R.string.challenge_achievement_title_enter)
        assertTrue(SignIn.waitFor { SignIn.findText(main.window.decorView, "Популярные студии") != null })
        // This finds the nearest RecyclerView above the first block's title, which is the feed
        // that scrolls vertically.
        val list = generateSequence<View>(SignIn.findText(main.window.decorView, "Популярные студии")) { it.parent as? View }
            .filterIsInstance<RecyclerView>().first()
        // Each failed check scrolls by half the list's height, so blocks further down get laid out
        // and bound.
        assertTrue(SignIn.waitFor { list.scrollBy(0, list.height / 2); SignIn.findText(list, title) != null })
        // The card is the ancestor with the cardView id, so the tap below is limited to that card.
        val card = generateSequence<View>(SignIn.findText(list, title)) { it.parent as? View }.first { it.id == R.id.cardView }
        assertTrue(SignIn.waitFor { card.width > 0 && card.height > 0 })
        assertTrue(SignIn.clickText(card, title))

        val page = AppStart.run(shadowOf(main).nextStartedActivity)
        assertEquals(ChallengeAchievementsActivity::class.java, page.javaClass)
        val apply = page.findViewById<TextView>(R.id.btnApply)
        assertEquals(page.getString(R.string.btn_enter_challenge), apply.text.toString())
        assertTrue(SignIn.waitFor { apply.width > 0 && apply.height > 0 })
        apply.performClick()
        // After the press the same button must show the schedule text, which shows that entering
        // took effect on the screen.
        assertTrue(SignIn.waitFor { apply.text.toString() == page.getString(R.string.challenge_achievement_btn_choose_schedule) })
    }
}
