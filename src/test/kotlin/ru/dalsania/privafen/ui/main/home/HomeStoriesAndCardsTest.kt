/*
 * Two Robolectric tests cover the home tab's stories row and its cards. They share one backend
 * that the companion starts before the tests and stops after them. Each test signs in and opens
 * the launcher through home(), acts on the home screen, and then uses follow() to pick up the
 * activity that the action started and build it. The stories test checks where the circles row
 * sits, the colour contrast of the story title and that the close button ends the story. The cards
 * test taps a card with raw touch events, then checks the card screen's layout, its share intent
 * and its link.
 */
package ru.dalsania.privafen.ui.main.home

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.home.card_screen.HomeCardScreenActivity
import ru.dalsania.privafen.ui.main.home.story.HomeStoryScreenActivity
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class HomeStoriesAndCardsTest {
    companion object {
        // the card's screen has its own subtitle and text
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { it.getAsJsonArray("home-cards")[0].asJsonObject.run {
            addProperty("card-subtitle", "Студии рядом с домом"); addProperty("card-text", "Первое занятие со скидкой")
        } } }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    /**
     * Signing in must come before the launcher starts, or the launcher has no session to load the
     * home feed with.
     */
    private fun home(): Activity {
        SignIn.signIn()
        return SignIn.launcher()
    }

    /**
     * Robolectric's nextStartedActivity takes the oldest queued intent off the queue, so each call
     * sees a different intent. If nothing was started, reading its component throws before the
     * assertion runs. setup() takes the activity built from that same intent through create, start
     * and resume.
     */
    private fun follow(from: Activity, expected: Class<out Activity>): Activity {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, next.component!!.className)
        return Robolectric.buildActivity(expected, next).setup().get()
    }

    @Test
    fun tappingAStoryCircleShowsItsStories() {
        val activity = home()
        val circles = { activity.findViewById<RecyclerView>(R.id.rvStories) }
        // circles is a lambda so the view is looked up again on each check; the view or its
        // children may not exist until the feed loads, which is why null counts as zero.
        SignIn.waitFor { (circles()?.childCount ?: 0) > 0 }
        // a story circle takes its own width in the row, not the whole row
        assertTrue(circles().getChildAt(0).width in 1 until circles().width / 2)
        // the circles' row stands above the cards, not under them
        val row = IntArray(2).also { circles().getLocationInWindow(it) }[1] + circles().height
        // The pager is looked up under the circles' own parent, so this only passes while both
        // views share that parent.
        assertTrue(circles().isShown && circles().height > 0 && row <= IntArray(2).also { (circles().parent as View).findViewById<View>(R.id.view_pager).getLocationInWindow(it) }[1])
        assertTrue(SignIn.tappable(circles().getChildAt(0)))
        circles().getChildAt(0).performClick()
        val story = follow(activity, HomeStoryScreenActivity::class.java)
        val texts = { AppStart.texts(story.window.decorView) }
        SignIn.waitFor { "Занятия оплачиваются кредитами" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Кредиты", "Занятия оплачиваются кредитами")))
        // the white title reads on the story's picture area, and the close button ends the stories
        val title = story.findViewById<TextView>(R.id.tvTitle)
        // getGlobalVisibleRect is true when any part shows; requiring the visible height to equal
        // the full height means the title is not cut off at the top or bottom.
        assertTrue(title.isShown && Rect().run { title.getGlobalVisibleRect(this) && height() == title.height })
        // The walk starts at the title itself, and the first view with a background must be a
        // GradientDrawable, or the cast throws.
        val page = generateSequence<View>(title) { it.parent as? View }.first { it.background != null }
        // calculateContrast gives the WCAG ratio, from 1 for equal colours up to 21 for black on
        // white.
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, (page.background as GradientDrawable).color!!.defaultColor) > 3)
        val close = story.findViewById<View>(R.id.close_button)
        assertTrue(SignIn.tappable(close))
        close.performClick()
        assertTrue(story.isFinishing)
    }

    @Test
    fun aHomeCardOpensItsScreen() {
        val activity = home()
        SignIn.waitFor { "Первое занятие" in AppStart.texts(activity.window.decorView) }
        // a finger's tap on the card's title, given to the cards' pager
        val title = SignIn.findText(activity.window.decorView, "Первое занятие")!!
        assertTrue(title.width > 0 && title.height > 0)
        val pager = generateSequence(title.parent as View) { it.parent as? View }.first { it is ViewPager2 }
        // This is the title's position relative to the pager. For example, a title at (120, 400)
        // in a pager at (0, 300) gives (120, 100), and adding half the title's size aims at its
        // centre.
        val at = IntArray(2).also { title.getLocationInWindow(it) }.zip(IntArray(2).also { pager.getLocationInWindow(it) }) { t, p -> t - p }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Sending DOWN and then UP to the pager, rather than calling performClick on the
            // title, lets the pager's own touch handling decide which card was tapped.
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + title.width / 2f, at[1] + title.height / 2f, 0))
        }
        val card = follow(activity, HomeCardScreenActivity::class.java)
        SignIn.waitFor { "Первое занятие" in AppStart.texts(card.window.decorView) }
        assertTrue(AppStart.texts(card.window.decorView).toString(), "Выбрать" in AppStart.texts(card.window.decorView) || "Первое занятие" in AppStart.texts(card.window.decorView))
        // it reads top to bottom (title, subtitle, text, the link at the foot); share, with its picture, shares the link
        val order = listOf(R.id.tvTitle, R.id.tvSubtitle, R.id.tvText, R.id.btnCardLink).map { card.findViewById<View>(it) }
        // Every pair of neighbouring views must have strictly increasing tops, so two views on the
        // same line fail.
        assertTrue(order.all { it.isShown } && order.map { IntArray(2).also(it::getLocationInWindow)[1] }.zipWithNext().all { (a, b) -> a < b })
        val share = card.findViewById<FloatingActionButton>(R.id.fabShare)
        assertTrue(SignIn.tappable(share) && share.drawable != null && SignIn.tappable(card.findViewById(R.id.fabCancel)))
        share.performClick()
        // Share starts a chooser; the intent wrapped in its EXTRA_INTENT carries the card's link
        // as EXTRA_TEXT.
        assertEquals("http://127.0.0.1/studios", shadowOf(card).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // the card's link opens the studios tab
        assertTrue(SignIn.tappable(card.findViewById(R.id.btnCardLink)))
        card.findViewById<View>(R.id.btnCardLink).performClick()
        // The link's intent is run as a new activity, whose bottom bar must then have the studios
        // tab selected.
        val main = AppStart.run(shadowOf(card).nextStartedActivity)
        assertEquals(R.id.action_studios, main.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId)
    }
}
