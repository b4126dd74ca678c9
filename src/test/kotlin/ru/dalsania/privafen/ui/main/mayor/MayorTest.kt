/*
 * Three Robolectric tests share one backend in which the first seeded user is mayor of studio 202,
 * with a receiving date of today. The first test opens the studio page by link, scrolls to the
 * mayor line and taps it. It then checks the dialog's text and layout, and that the schedule
 * button starts the classes screen. The second test expects the mayor sheet right after signing in
 * and checks that hiding oneself is saved in the session. The third goes from the achievements
 * list to the share screen and ends with a share chooser.
 */
package ru.dalsania.privafen.ui.main.mayor

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.achievements.item.ShareMayorAchievementActivity
import ru.dalsania.privafen.ui.main.achievements.list.presentation.AchievementsActivity
import ru.dalsania.privafen.ui.main.studio_item.StudioItemActivity
import ru.dalsania.privafen.ui.main.studio_item.pages.StudioClassesScreen
import start.AppStart
import start.SignIn

/** The studio page names the studio's mayor and a tap opens the mayor dialog; a mayor achievement is shared from its own screen. */
@RunWith(RobolectricTestRunner::class)
class MayorTest {
    companion object {
        // the user became the mayor of Железный зал today
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { seed ->
            seed.getAsJsonArray("users")[0].asJsonObject.add("features-extended", JsonParser.parseString(
                """{"studio-mayor": {"id": 202, "title": "Железный зал", "receiving-date": "${LocalDate.now()} 10:00:00"}}""").asJsonObject)
        } }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun theStudioPagesMayorCardOpensTheMayorDialog() {
        SignIn.seedUser()
        val page = SignIn.link("studioinfo/202")
        assertEquals(StudioItemActivity::class.java, page.javaClass)
        // This is the expected line on the page, formatted from the mayor_is resource with the
        // mayor's name.
        val card = page.getString(R.string.mayor_is, "Пётр")
        fun texts() = AppStart.texts(page.window.decorView)
        assertTrue(texts().toString(), SignIn.waitFor { card in texts() })

        // Each failed check drags the page up once and returns false, so the next check sees a
        // scrolled page. If the text vanishes from the tree, findText's result is forced and
        // throws.
        assertTrue(SignIn.waitFor { SignIn.tappable(SignIn.findText(page.window.decorView, card)!!) || run { SignIn.dragUp(page.window.decorView); false } })
        assertTrue(SignIn.clickText(page.window.decorView, card))
        // ShadowDialog tracks the most recently created dialog, so this waits until the page's tap
        // has produced a dialog that is showing.
        assertTrue(SignIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val decor = ShadowDialog.getLatestDialog().window!!.decorView
        val dialog = AppStart.texts(decor)
        assertTrue(dialog.toString(), page.getString(R.string.mayor_studio_is, "Пётр", "Железный зал") in dialog)
        // the title above its buttons; the schedule button opens the studio's classes
        val schedule = SignIn.findText(decor, page.getString(R.string.mayor_look_at_schedule))!!
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(y(decor.findViewById(R.id.tvTitle)) < y(schedule) && SignIn.tappable(schedule) && SignIn.tappable(decor.findViewById(R.id.bottomBtn)))
        // Draining earlier started intents makes the next read return the one the schedule click
        // starts, not one left over from opening the page.
        while (shadowOf(page).nextStartedActivity != null) Unit
        schedule.performClick()
        assertEquals(StudioClassesScreen::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }
    @Test
    fun becomingAMayorShowsTheMayorDialogAtTheStart() {
        SignIn.signIn()
        val main = SignIn.launcher() as FragmentActivity
        val title = main.getString(R.string.mayor_studio_is_you, "Железный зал")
        assertTrue(SignIn.waitFor { SignIn.sheetWith(main, title) != null })
        // hiding oneself as the mayor, once saved, is the prompt's answer too: it does not come back
        val hide = SignIn.sheetWith(main, title)!!.findViewById<View>(R.id.bottomBtn)
        // performClick runs only when the button is tappable, and it returns true only if a click
        // listener handled the click.
        assertTrue(SignIn.tappable(hide) && hide.performClick())
        // A new UserSession is built on each check, so the flag is read again until the hide
        // action has saved it.
        assertTrue(SignIn.waitFor { app.profile.UserSession().isMayorPrivacyDescriptionShowed() })
    }

    @Test
    fun aMayorAchievementOpensItsShareScreen() {
        SignIn.seedUser()
        // The achievements screen is started directly for the seeded user rather than reached
        // through navigation.
        val list = AppStart.run(Intent(RuntimeEnvironment.getApplication(), AchievementsActivity::class.java))
        assertTrue(AppStart.texts(list.window.decorView).toString(), SignIn.waitFor { SignIn.findText(list.window.decorView, "Мэр студии Железный зал") != null })
        // The row is the nearest ancestor of the title, or the title itself, that has a click
        // listener, and that is the view a tap must reach.
        val row = generateSequence<View>(SignIn.findText(list.window.decorView, "Мэр студии Железный зал")) { it.parent as? View }.first { it.hasOnClickListeners() }
        assertTrue(row.width > 0 && row.height > 0)
        assertTrue(SignIn.clickText(list.window.decorView, "Мэр студии Железный зал"))
        val next = shadowOf(list).nextStartedActivity
        assertEquals(ShareMayorAchievementActivity::class.java.name, next?.component?.className)

        val share = AppStart.run(next)
        assertTrue(AppStart.texts(share.window.decorView).toString(), SignIn.waitFor { "Больше всех посещений за май" in AppStart.texts(share.window.decorView) })
        assertEquals("Железный зал", share.findViewById<android.widget.TextView>(R.id.tvMayorIn).text.toString()) // where, not a count
        // the share button at the bottom, below the date
        val button = share.findViewById<View>(R.id.btnShare)
        val date = share.findViewById<View>(R.id.tvAchivDate)
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // The button's top must be at or below the date's bottom edge: for a date at y 500 with
        // height 40, the button must start at 540 or lower.
        assertTrue(button.width > 0 && button.height > 0 && at(button) >= at(date) + date.height)
        button.performClick()
        var sent: Intent? = null
        // Each check reads and removes the next started intent, keeping the last one read in sent;
        // the loop stops at the first one found.
        assertTrue(SignIn.waitFor { sent = shadowOf(share).nextStartedActivity; sent != null })
        assertEquals(Intent.ACTION_CHOOSER, sent?.action)
    }
}
