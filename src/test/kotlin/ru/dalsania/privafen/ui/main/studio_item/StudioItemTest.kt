package ru.dalsania.privafen.ui.main.studio_item

import android.content.Intent
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.StudiosRun

@RunWith(RobolectricTestRunner::class)
class StudioItemTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = StudiosRun.startBackend()

        @AfterClass @JvmStatic fun down() = StudiosRun.stopBackend()
    }

    @Test
    fun studioinfoLinkOpensTheStudioPage() {
        StudiosRun.signIn()
        val main = StudiosRun.link("studioinfo/201")
        println("TOP " + main.javaClass.name)
        var next: Intent? = null
        StudiosRun.idleUntil { next = shadowOf(main).nextStartedActivity; next != null }
        println("NEXT $next")
        val activity = StudiosRun.run(next!!)
        println("TOP2 " + activity.javaClass.name)
        StudiosRun.idleUntil { StudiosRun.texts(activity).any { it.contains("Лотос") } }
        StudiosRun.texts(activity).forEach { println("  T " + it) }
    }
}
