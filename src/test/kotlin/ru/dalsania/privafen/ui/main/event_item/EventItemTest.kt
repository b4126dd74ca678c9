package ru.dalsania.privafen.ui.main.event_item

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.ui.main.SignedIn

@RunWith(RobolectricTestRunner::class)
class EventItemTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = SignedIn.startBackend()
    }

    @Test
    fun studioOfType2OpensAsAnEvent() {
        SignedIn.signIn()
        val page = SignedIn.linkTo("studioinfo/204")
        assertEquals(EventItemActivity::class.java, page.javaClass)
        SignedIn.idleUntil { SignedIn.texts(page).any { it.contains("Онлайн-студия") } }
        val texts = SignedIn.texts(page)
        println("EVENT TEXTS $texts")
        assertTrue(texts.toString(), texts.any { it.contains("Онлайн-студия") })
    }
}
