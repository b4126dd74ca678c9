package ru.dalsania.privafen.ui.main.studios_2.map_2

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.StudiosRun

@RunWith(RobolectricTestRunner::class)
class StudiosTabTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = StudiosRun.startBackend()

        @AfterClass @JvmStatic fun down() = StudiosRun.stopBackend()
    }

    @Test
    fun studiosTabShowsTheBackendStudios() {
        StudiosRun.signIn()
        val activity = StudiosRun.launcher()
        println("TOP " + activity.javaClass.name)
        (activity as PrivafenActivity).selectTab(R.id.action_studios)
        StudiosRun.idleUntil { StudiosRun.texts(activity).any { it.contains("Лотос") } }
        StudiosRun.texts(activity).forEach { println("  T " + it) }
        println("MAPFRAG " + activity.findStudiosMapFragment())
    }
}
