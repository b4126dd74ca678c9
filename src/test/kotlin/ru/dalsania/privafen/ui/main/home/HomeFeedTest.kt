package ru.dalsania.privafen.ui.main.home

import android.content.Intent
import backendstub.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.SignedIn
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    companion object {
        lateinit var server: BackendStub
        @BeforeClass @JvmStatic fun up() { server = SignedIn.startBackend() }
        @AfterClass @JvmStatic fun down() { server.stop() }
    }

    @Test
    fun homeTabShowsTheBlocksOfTheBackend() {
        SignedIn.signIn(server)
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        val texts = { AppStart.texts(activity.window.decorView) }
        SignedIn.waitUntil { texts().containsAll(listOf("Популярные студии", "Студия Лотос", "Приведи друга")) }
        assertTrue(texts().toString(), texts().containsAll(listOf("Популярные студии", "Студия Лотос", "Железный зал", "Приведи друга")))
    }
}
