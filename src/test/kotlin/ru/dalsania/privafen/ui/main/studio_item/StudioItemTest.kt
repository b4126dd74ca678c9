package ru.dalsania.privafen.ui.main.studio_item

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        val page = StudiosRun.linkTo("studioinfo/201")
        assertEquals(StudioItemActivity::class.java, page.javaClass)
        StudiosRun.idleUntil { StudiosRun.texts(page).any { it.contains("Чистопрудный") } }
        val texts = StudiosRun.texts(page)
        println("TEXTS $texts")
        assertTrue(texts.toString(), texts.any { it.contains("Студия Лотос") } && texts.any { it.contains("Чистопрудный") })
    }
}
