package ru.dalsania.privafen.ui.main.studio_item

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.ui.main.SignedIn

@RunWith(RobolectricTestRunner::class)
class StudioItemTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = SignedIn.startBackend()
        @AfterClass @JvmStatic fun down() = SignedIn.stub.stop()
    }

    @Test
    fun studioinfoLinkOpensTheStudioPage() {
        SignedIn.signIn()
        val activity = SignedIn.link("studioinfo/201")
        println("TOP " + activity.javaClass.name)
        SignedIn.idleUntil { SignedIn.texts(activity).any { it.contains("Лотос") } }
        SignedIn.texts(activity).forEach { println("  T " + it) }
    }
}
