package ru.dalsania.privafen.ui.main.studio_item

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.ui.main.SignedIn

@RunWith(RobolectricTestRunner::class)
class StudioItemTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = SignedIn.startBackend()
    }

    @Test
    fun studioinfoLinkOpensTheStudioPage() {
        SignedIn.signIn()
        val page = SignedIn.linkTo("studioinfo/201")
        assertEquals(StudioItemActivity::class.java, page.javaClass)
        SignedIn.idleUntil { SignedIn.texts(page).any { it.contains("Чистопрудный") } }
        val texts = SignedIn.texts(page)
        println("TEXTS $texts")
        assertTrue(texts.toString(), texts.any { it.contains("Студия Лотос") } && texts.any { it.contains("Чистопрудный") })
    }
}
