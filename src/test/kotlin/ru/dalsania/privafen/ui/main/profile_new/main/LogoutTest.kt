package ru.dalsania.privafen.ui.main.profile_new.main

import android.content.Intent
import android.os.Looper
import android.view.View
import app.profile.ShareStorage
import java.time.Duration
import app.profile.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.settings.SettingsScreenViewModel
import ru.dalsania.privafen.ui.registration.RegisterActivity
import ru.dalsania.privafen.ui.registration.start_register.StartRegisterActivity
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import start.AppStart
import start.SignIn

/** Job 14: log out from the profile's sheet (the next start's intro leads to sign-in), forced logout when the server answers 401, delete the account. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the 401 case last: its stale requests must not sign the next test out
class LogoutTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)

    @Test
    fun logoutReturnsToIntroAndOnToSignIn() {
        ShareStorage().setOnboardingShown() // the user went through onboarding before signing in
        SignIn.seedUser()
        assertTrue(UserSession().isAuthorized())
        // Profile, Exit: the sheet's "Log out"
        val main = SignIn.tapProfileOption(R.string.profile_item_exit)
        val yes = main.getString(R.string.profile_logout_dialog_yes)
        assertTrue(SignIn.waitFor { SignIn.sheetWith(main, yes) != null })
        val button = SignIn.findText(SignIn.sheetWith(main, yes)!!, yes)!!
        assertTrue(button.width > 0 && button.height > 0)
        button.performClick()
        assertTrue(SignIn.waitFor { !UserSession().isAuthorized() })
        val intro = AppStart.run(launcher)
        assertTrue(intro is StartRegisterActivity)
        repeat(3) { intro.findViewById<View>(R.id.btnNext).performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }
        assertTrue(AppStart.run(shadowOf(intro).nextStartedActivity) is RegisterActivity)
    }

    @Test
    fun unauthorizedAnswerSignsOutAndOpensIntro() {
        SignIn.seedUser(phone = "79160000102")
        runBlocking { PrivafenApp.instance.saveToken("expired", false) }
        val top = AppStart.run(launcher)
        SignIn.waitFor { !UserSession().isAuthorized() }
        assertFalse(UserSession().isAuthorized())
        val opened = if (top is StartRegisterActivity) top.javaClass.name
            else shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
        assertEquals(StartRegisterActivity::class.java.name, opened)
    }

    @Test
    fun deleteAccountOpensSuccessAndServerRefusesTheAccount() {
        SignIn.seedUser(phone = "79160000103")
        assertTrue(UserSession().isAuthorized())
        var done = false
        SettingsScreenViewModel().deactivateAccount { done = true }
        SignIn.waitFor { done }
        assertTrue(done)
        val again = runCatching { runBlocking { PrivafenApp.instance.privafenService.signIn(LoginData(username = "+79160000103", code = "0000")) } }
        assertTrue(again.isFailure)
    }
}
