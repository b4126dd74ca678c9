/*
 * Seeds one booking of schedule 5008 for the first user before the backend starts, then opens the
 * achievements screen from the profile and follows two of its rows. The locked row's screen shows
 * progress 1/10 and a schedule button in place of share. The unlocked row's share button starts a
 * chooser. Each click only queues an intent, and AppStart.run builds the next activity from it.
 */
package ru.dalsania.privafen.ui.main.achievements.list.presentation

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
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
import start.AppStart
import start.SignIn

/** The profile's achievements header opens the achievements screen, which lists the server's achievement groups; a locked one shows the user's progress, an unlocked one is shared. */
@RunWith(RobolectricTestRunner::class)
class AchievementsActivityTest {
    companion object {
        // the user has been to one class (two days ago)
        @BeforeClass @JvmStatic fun up() {
            // The seed lambda edits the JSON before the backend serves it. The added booking is
            // the one visit behind the 1/10 progress.
            SignIn.startBackend { seed -> seed.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("bookings").add(JsonObject().apply { addProperty("schedule-id", 5008) }) }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun groupsFromServerAreShown() {
        SignIn.seedUser()
        val activity = SignIn.openProfileOption(R.string.profile_achievements_title)
        assertTrue(activity is AchievementsActivity)
        // The texts are joined with a bar, so a failure message shows every text at once.
        fun texts() = AppStart.texts(activity.window.decorView).joinToString("|")
        assertTrue(texts(), SignIn.waitFor { "Посещения" in texts() && "Десятка" in texts() })
        // the group's title and its achievement's read whole
        assertTrue(listOf("Посещения", "Десятка").all { SignIn.whole(SignIn.findText(activity.window.decorView, it)!!) })

        // A view counts as sized only when it is shown and laid out with a non-zero width and
        // height, not merely present.
        fun sized(v: View) = v.isShown && v.width > 0 && v.height > 0
        // Walks up from the text's view to the first ancestor with a click listener, which is the
        // row a tap would reach.
        fun row(text: String) = generateSequence<View>(SignIn.findText(activity.window.decorView, text)) { it.parent as? View }.first { it.hasOnClickListeners() }
        assertTrue(sized(row("Десятка")))
        SignIn.clickText(activity.window.decorView, "Десятка")
        // Robolectric does not start queued activities, so the locked screen is built here from
        // the intent the click queued.
        val locked = AppStart.run(shadowOf(activity).nextStartedActivity)
        assertEquals("1/10", locked.findViewById<TextView>(R.id.tvProgress).text.toString())
        assertFalse(locked.findViewById<View>(R.id.btnShare).isShown)
        assertTrue(sized(locked.findViewById(R.id.btn_choose_schedule)))
        // The range а-я matches lowercase Cyrillic letters, which is enough to show the label is
        // in Russian.
        assertTrue(Regex("[а-я]").containsMatchIn(locked.findViewById<TextView>(R.id.btn_choose_schedule).text)) // says in Russian what it does

        assertTrue(sized(row("Первый шаг")))
        SignIn.clickText(activity.window.decorView, "Первый шаг")
        val unlocked = AppStart.run(shadowOf(activity).nextStartedActivity)
        assertFalse(unlocked.findViewById<View>(R.id.btn_choose_schedule).isShown)
        assertTrue(sized(unlocked.findViewById(R.id.btnShare)) && Regex("[а-я]").containsMatchIn(unlocked.findViewById<TextView>(R.id.btnShare).text))
        unlocked.findViewById<View>(R.id.btnShare).performClick()
        // The share click may finish later, so the test waits until a chooser intent has been
        // queued.
        assertTrue(SignIn.waitFor { shadowOf(unlocked).nextStartedActivity?.action == Intent.ACTION_CHOOSER })
    }
}
