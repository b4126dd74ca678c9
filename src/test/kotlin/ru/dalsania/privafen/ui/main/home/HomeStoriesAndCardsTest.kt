package ru.dalsania.privafen.ui.main.home

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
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
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.SignedIn
import ru.dalsania.privafen.ui.main.home.card_screen.HomeCardScreenActivity
import ru.dalsania.privafen.ui.main.home.story.HomeStoryScreenActivity
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class HomeStoriesAndCardsTest {
    companion object {
        lateinit var server: BackendStub
        @BeforeClass @JvmStatic fun up() { server = SignedIn.startBackend() }
        @AfterClass @JvmStatic fun down() { server.stop() }
    }

    private fun home(): PrivafenActivity {
        SignedIn.signIn(server)
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        return Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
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
        SignedIn.waitUntil { (circles()?.childCount ?: 0) > 0 }
        circles().getChildAt(0).performClick()
        val story = follow(activity, HomeStoryScreenActivity::class.java)
        val texts = { AppStart.texts(story.window.decorView) }
        SignedIn.waitUntil { "Занятия оплачиваются кредитами" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Кредиты", "Занятия оплачиваются кредитами")))
    }

    @Test
    fun aHomeCardOpensItsScreen() {
        val activity = home()
        SignedIn.waitUntil { "Первое занятие" in AppStart.texts(activity.window.decorView) }
        assertTrue(SignedIn.clickText(activity.window.decorView, "Выбрать"))
        val card = follow(activity, HomeCardScreenActivity::class.java)
        SignedIn.waitUntil { "Первое занятие" in AppStart.texts(card.window.decorView) }
        assertTrue(AppStart.texts(card.window.decorView).toString(), "Выбрать" in AppStart.texts(card.window.decorView) || "Первое занятие" in AppStart.texts(card.window.decorView))
    }
}
