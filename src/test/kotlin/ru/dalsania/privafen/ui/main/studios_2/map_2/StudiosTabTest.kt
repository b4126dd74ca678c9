package ru.dalsania.privafen.ui.main.studios_2.map_2

import android.view.View
import android.view.ViewGroup
import com.yandex.mapkit.map.BaseMapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class StudiosTabTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }

        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    private fun mapView(v: View): MapView? = v as? MapView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }

    private fun placemarks(c: BaseMapObjectCollection): List<PlacemarkMapObject> {
        val children = BaseMapObjectCollection::class.java.getDeclaredField("children").apply { isAccessible = true }
        return (children.get(c) as List<*>).flatMap {
            when (it) { is PlacemarkMapObject -> listOf(it); is BaseMapObjectCollection -> placemarks(it); else -> emptyList() }
        }
    }

    @Test
    fun studiosTabShowsTheCitysStudiosInTheListAndOnTheMap() {
        SignIn.seedUser()
        val activity = SignIn.launcher() as PrivafenActivity
        activity.selectTab(R.id.action_studios)
        SignIn.waitFor { AppStart.texts(activity.window.decorView).any { it.contains("Студия Лотос") } }
        val texts = AppStart.texts(activity.window.decorView)
        println("TEXTS $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("Студия Лотос", "Железный зал")))
        assertFalse("a studio of another city", texts.contains("Танцевальная Нева"))

        val map = mapView(activity.window.decorView)!!.map
        SignIn.waitFor { placemarks(map.mapObjects).isNotEmpty() }
        val shown = placemarks(map.mapObjects).map { it.geometry.latitude }
        println("PLACEMARKS $shown")
        assertTrue(shown.toString(), 55.7619 in shown && 55.7356 in shown)
    }
}
