package ru.dalsania.privafen.ui.main.event_item

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.ui.main.StudiosRun

@RunWith(RobolectricTestRunner::class)
class EventItemTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = StudiosRun.startBackend()

        @AfterClass @JvmStatic fun down() = StudiosRun.stopBackend()
    }

    @Test
    fun studioOfType2OpensAsAnEvent() {
        StudiosRun.signIn()
        val page = StudiosRun.linkTo("studioinfo/204")
        assertEquals(EventItemActivity::class.java, page.javaClass)
        StudiosRun.idleUntil { StudiosRun.texts(page).any { it.contains("Онлайн-студия") } }
        val texts = StudiosRun.texts(page)
        println("EVENT TEXTS $texts")
        assertTrue(texts.toString(), texts.any { it.contains("Онлайн-студия") })
    }
}
