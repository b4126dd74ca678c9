package ru.dalsania.privafen.ui.main.studios.filter.selectcity

import android.content.Intent
import android.view.View
import kotlinx.coroutines.runBlocking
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
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import start.SignIn

/** The city list the profile's city row opens; the city chosen there is the user's city at the server. */
@RunWith(RobolectricTestRunner::class)
class SelectCityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun aCityChosenFromTheProfileBecomesTheUsersCity() {
        SignIn.seedUser()
        val home = SignIn.launcher() as PrivafenActivity
        home.selectTab(R.id.action_studios)
        check(SignIn.waitFor { home.findViewById<View>(R.id.studiosView)?.let { "Студия Лотос" in AppStart.texts(it) } == true }) { "studios of the first city" }
        // what the profile's city row does
        ScreenRouter.openSelectCity(home)
        val started: Intent = shadowOf(home).nextStartedActivity
        val screen = AppStart.run(started) as SelectCityActivity
        fun root() = screen.window.decorView
        assertTrue(AppStart.texts(root()).toString(), SignIn.waitFor { SignIn.findText(root(), "Санкт-Петербург") != null })

        assertTrue(SignIn.tappable(SignIn.findText(root(), "Санкт-Петербург")!!))
        assertTrue(SignIn.clickText(root(), "Санкт-Петербург"))
        // its row shows the check of the chosen city
        assertTrue(SignIn.waitFor { (SignIn.findText(root(), "Санкт-Петербург")!!.parent as View).findViewById<View>(R.id.ivCheck).let { it.isShown && it.width > 0 } })
        // Next stands below the list of cities, not over it
        val next = screen.findViewById<View>(R.id.btnNext)
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val list = screen.findViewById<View>(R.id.citiesListView)
        assertTrue(SignIn.tappable(next) && at(next) >= at(list) + list.height && (next as android.widget.TextView).text.toString() == "Далее") // says in Russian what it does
        next.performClick()

        assertTrue(SignIn.waitFor { screen.isFinishing })
        assertEquals(2, runBlocking { PrivafenApp.instance.privafenService.getUser(true) }.getRawCity()?.id)
        // the studios tab, loaded for the old city before, now lists the new city's studios
        home.selectTab(R.id.action_studios)
        fun list() = AppStart.texts(home.findViewById(R.id.studiosView))
        assertTrue(list().toString(), SignIn.waitFor { "Танцевальная Нева" in list() })
        assertFalse(list().toString(), "Студия Лотос" in list())
    }
}
