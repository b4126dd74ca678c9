package ru.dalsania.privafen.ui.main.studio_selections

import android.content.Intent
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
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.SignedIn
import ru.dalsania.privafen.ui.router.ScreenRouter
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class StudiosSelectionTest {
    companion object {
        lateinit var server: BackendStub
        @BeforeClass @JvmStatic fun up() { server = SignedIn.startBackend() }
        @AfterClass @JvmStatic fun down() { server.stop() }
    }

    @Test
    fun aSelectionLinkShowsItsStudios() {
        SignedIn.signIn(server)
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        // What a home selection block passes on "show all"
        ScreenRouter.openStudiosSelection(activity,
            StudiosSelectionActivity.StudioSelectionActivityParam("http://127.0.0.1/selection?studios=201,202", "Подборка"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StudiosSelectionActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(StudiosSelectionActivity::class.java, started).setup().get()
        val texts = { AppStart.texts(screen.window.decorView) }
        SignedIn.waitUntil { texts().containsAll(listOf("Студия Лотос", "Железный зал")) }
        assertTrue(texts().toString(), texts().containsAll(listOf("Подборка", "Студия Лотос", "Железный зал")))
    }
}
