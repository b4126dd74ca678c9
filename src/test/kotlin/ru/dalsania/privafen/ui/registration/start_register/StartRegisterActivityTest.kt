/*
 * Drives the intro screen under Robolectric against a backend replacement that is started once for
 * the class. The launcher's first screen must be StartRegisterActivity, and the countries list
 * must be stored in AppSharedPrefsStore. Three taps on the next button must finish the intro and
 * start OnBoardingActivity.
 */
package ru.dalsania.privafen.ui.registration.start_register

import android.os.Looper
import app.profile.AppSharedPrefsStore
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.onboarding.OnBoardingActivity
import start.AppStart
import ui.binding.StartRegisterBinding
import start.SignIn

/** A new user starts on the intro carousel, pages through it and goes on to onboarding. */
@RunWith(RobolectricTestRunner::class)
class StartRegisterActivityTest {
    /**
     * The backend replacement starts before any test of the class and stops after all of them, so
     * every test shares one instance.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun newUserPagesThroughIntroIntoOnboarding() {
        val intro = SignIn.launcher()
        assertTrue(intro.javaClass.name, intro is StartRegisterActivity)

        // the countries list comes from the server and is kept for the phone screens
        SignIn.waitFor { AppSharedPrefsStore.getCountries()?.data?.isNotEmpty() == true }
        assertTrue(AppSharedPrefsStore.getCountries()?.data?.isNotEmpty() == true)

        // The binding is rebuilt over the first child of the content view, which is the layout the
        // activity inflated.
        val binding = StartRegisterBinding.bind((intro.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0))
        // Three dots stand for three carousel pages, which is why the loop below taps next exactly
        // three times.
        assertEquals(3, binding.pagerDots.childCount)
        // the carousel's picture fills the screen; its next button shows
        val picture = binding.backgroundImage
        assertTrue("${picture.width}x${picture.height}", picture.drawable != null && picture.width == binding.root.width && picture.height == binding.root.height)
        assertEquals("Далее", binding.nextButton.text.toString())
        repeat(3) {
            assertTrue("${binding.nextButton.width}x${binding.nextButton.height}", SignIn.tappable(binding.nextButton))
            binding.nextButton.performClick()
            // Advancing the main looper by 600 ms lets each page change run before the next tap.
            // After the last tap the activity must be finishing, with OnBoardingActivity as its
            // next started intent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        assertTrue(intro.isFinishing)
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component?.className)
    }
}
