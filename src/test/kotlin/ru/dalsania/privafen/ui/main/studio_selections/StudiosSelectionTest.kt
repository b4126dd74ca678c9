/*
 * Checks that a selection link given to the router opens the studios-selection screen, which lists
 * the studios named in the link's query. The backend starts once before the class and stops after
 * it; the test signs in, routes from the launcher, runs the intent that was started, then waits
 * for the list to fill.
 */
package ru.dalsania.privafen.ui.main.studio_selections

import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class StudiosSelectionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun aSelectionLinkShowsItsStudios() {
        SignIn.signIn()
        val activity = SignIn.launcher()
        // What a home selection block passes on "show all"
        ScreenRouter.openStudiosSelection(activity,
            StudiosSelectionActivity.StudioSelectionActivityParam("http://127.0.0.1/selection?studios=201,202", "Подборка"))
        // The router only records the intent on the launcher, so it is read back from the shadow
        // and run here to create the screen.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StudiosSelectionActivity::class.java.name, started.component!!.className)
        val screen = AppStart.run(started)
        val list = screen.findViewById<RecyclerView>(R.id.studiosView)
        // A lambda, so each call reads the texts shown at that moment rather than a snapshot.
        val texts = { AppStart.texts(screen.window.decorView) }
        // Two items match the two ids, 201 and 202, in the link's query.
        assertTrue(SignIn.waitFor { list.adapter?.itemCount == 2 && "Студия Лотос" in texts() })
        assertTrue(texts().toString(), texts().containsAll(listOf("Подборка", "Студия Лотос")))
        // one card fills the screen; the list holds both studios of the link
        assertEquals(listOf(201, 202), (list.adapter as StudiosSelectionsAdapter).items.map { it.id })
    }
}
