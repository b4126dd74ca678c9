package ru.dalsania.privafen.ui.main.studios_2.map_2

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.SignedIn

@RunWith(RobolectricTestRunner::class)
class StudiosTabTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = SignedIn.startBackend()
    }

    @Test
    fun studiosTabShowsTheBackendStudios() {
        SignedIn.signIn()
        val activity = SignedIn.launcher()
        println("TOP " + activity.javaClass.name)
        (activity as PrivafenActivity).selectTab(R.id.action_studios)
        SignedIn.idleUntil { SignedIn.texts(activity).any { it.contains("Лотос") } }
        SignedIn.texts(activity).forEach { println("  T " + it) }
        println("MAPFRAG " + activity.findStudiosMapFragment())
    }
}
