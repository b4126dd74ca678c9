package ru.dalsania.privafen.ui.main.studio_item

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
class StudioItemTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = SignedIn.startBackend()
    }

    @Test
    fun studioinfoLinkOpensTheStudioPage() {
        SignedIn.signIn()
        val main = SignedIn.link("studioinfo/201")
        var next: Intent? = null
        SignedIn.idleUntil { next = shadowOf(main).nextStartedActivity; next != null }
        val page = SignedIn.run(next!!)
        assertEquals(StudioItemActivity::class.java, page.javaClass)
        SignedIn.idleUntil { SignedIn.texts(page).any { it.contains("Чистопрудный") } }
        val texts = SignedIn.texts(page)
        println("TEXTS $texts")
        assertTrue(texts.toString(), texts.any { it.contains("Студия Лотос") } && texts.any { it.contains("Чистопрудный") })
    }
}
