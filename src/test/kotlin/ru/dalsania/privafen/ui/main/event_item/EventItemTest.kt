package ru.dalsania.privafen.ui.main.event_item

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.SignedIn

@RunWith(RobolectricTestRunner::class)
class EventItemTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = SignedIn.startBackend()
    }

    @Test
    fun studioOfType2OpensAsAnEvent() {
        SignedIn.signIn()
        val main = SignedIn.link("studioinfo/204")
        var next: Intent? = null
        SignedIn.idleUntil { next = shadowOf(main).nextStartedActivity; next != null }
        val page = SignedIn.run(next!!)
        assertEquals(EventItemActivity::class.java, page.javaClass)
        SignedIn.idleUntil { SignedIn.texts(page).any { it.contains("Онлайн-студия") } }
        val texts = SignedIn.texts(page)
        println("EVENT TEXTS $texts")
        assertTrue(texts.toString(), texts.any { it.contains("Онлайн-студия") })
    }
}
