package ru.dalsania.privafen.ui.main.home

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    private fun home(): Activity {
        SignIn.signIn()
        return SignIn.launcher()
    }

    private fun follow(from: Activity, expected: Class<out Activity>): Activity {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, next.component!!.className)
        return Robolectric.buildActivity(expected, next).setup().get()
    }

    @Test
    fun tappingAStoryCircleShowsItsStories() {
        val activity = home()
        val circles = { activity.findViewById<RecyclerView>(R.id.rvStories) }
        SignIn.waitFor { (circles()?.childCount ?: 0) > 0 }
        circles().getChildAt(0).performClick()
        val story = follow(activity, HomeStoryScreenActivity::class.java)
        val texts = { AppStart.texts(story.window.decorView) }
        SignIn.waitFor { "Занятия оплачиваются кредитами" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Кредиты", "Занятия оплачиваются кредитами")))
    }

    @Test
    fun aHomeCardOpensItsScreen() {
        val activity = home()
        SignIn.waitFor { "Первое занятие" in AppStart.texts(activity.window.decorView) }
        assertTrue(SignIn.clickText(activity.window.decorView, "Выбрать"))
        val card = follow(activity, HomeCardScreenActivity::class.java)
        SignIn.waitFor { "Первое занятие" in AppStart.texts(card.window.decorView) }
        assertTrue(AppStart.texts(card.window.decorView).toString(), "Выбрать" in AppStart.texts(card.window.decorView) || "Первое занятие" in AppStart.texts(card.window.decorView))
        // the card's link opens the studios tab
        card.findViewById<View>(R.id.btnCardLink).performClick()
        val main = AppStart.run(shadowOf(card).nextStartedActivity)
        assertEquals(R.id.action_studios, main.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId)
    }
}
