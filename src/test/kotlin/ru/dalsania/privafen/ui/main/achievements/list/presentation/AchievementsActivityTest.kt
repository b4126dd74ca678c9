package ru.dalsania.privafen.ui.main.achievements.list.presentation

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppStart
import start.SignIn

/** Job 57: the achievements screen lists the server's achievement groups. */
@RunWith(RobolectricTestRunner::class)
class AchievementsActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun groupsFromServerAreShown() {
        SignIn.seedUser()
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), AchievementsActivity::class.java))
        fun texts() = AppStart.texts(activity.window.decorView).joinToString("|")
        assertTrue(texts(), SignIn.waitFor { "Посещения" in texts() })
    }
}
