package ru.dalsania.privafen.ui.main.studio_item

import android.content.Intent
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
        println("TOP " + main.javaClass.name)
        var next: Intent? = null
        SignedIn.idleUntil { next = shadowOf(main).nextStartedActivity; next != null }
        println("NEXT $next")
        val activity = SignedIn.run(next!!)
        println("TOP2 " + activity.javaClass.name)
        SignedIn.idleUntil { SignedIn.texts(activity).any { it.contains("Лотос") } }
        SignedIn.texts(activity).forEach { println("  T " + it) }
    }
}
