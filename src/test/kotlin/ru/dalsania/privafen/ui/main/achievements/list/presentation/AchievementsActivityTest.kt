package ru.dalsania.privafen.ui.main.achievements.list.presentation

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import backendstub.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.ui.main.profile_new.SignedIn
import start.AppStart

/** Job 57: the achievements screen lists the server's achievement groups. */
@RunWith(RobolectricTestRunner::class)
class AchievementsActivityTest {
    companion object {
        lateinit var stub: BackendStub
        @BeforeClass @JvmStatic fun up() { stub = start.SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { stub.stop() }
    }

    @Test
    fun groupsFromServerAreShown() {
        SignedIn.signIn(stub)
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), AchievementsActivity::class.java))
        fun texts() = AppStart.texts(activity.window.decorView).joinToString("|")
        assertTrue(texts(), SignedIn.waitFor { "Посещения" in texts() })
    }
}
