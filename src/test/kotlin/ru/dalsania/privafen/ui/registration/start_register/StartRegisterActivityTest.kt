package ru.dalsania.privafen.ui.registration.start_register

import android.content.Intent
import android.os.Looper
import app.profile.AppSharedPrefsStore
import backendstub.BackendStub
import ru.dalsania.privafen.ui.registration.startBackend
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.onboarding.OnBoardingActivity
import start.AppStart
import ui.binding.StartRegisterBinding

/** Job 7: a new user starts on the intro carousel, pages through it and goes on to onboarding. */
@RunWith(RobolectricTestRunner::class)
class StartRegisterActivityTest {
    companion object {
        private lateinit var stub: BackendStub
        @BeforeClass @JvmStatic fun up() { stub = startBackend() }
        @AfterClass @JvmStatic fun down() = stub.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun newUserPagesThroughIntroIntoOnboarding() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val intro = AppStart.run(launcher)
        assertTrue(intro.javaClass.name, intro is StartRegisterActivity)

        // the countries list comes from the server and is kept for the phone screens
        idleUntil { AppSharedPrefsStore.getCountries()?.data?.isNotEmpty() == true }
        assertTrue(AppSharedPrefsStore.getCountries()?.data?.isNotEmpty() == true)

        val binding = StartRegisterBinding.bind((intro.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0))
        assertEquals(3, binding.pagerDots.childCount)
        repeat(3) {
            binding.nextButton.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        assertTrue(intro.isFinishing)
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component?.className)
    }
}
