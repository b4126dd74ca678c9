package ru.dalsania.privafen.ui.main.profile_new.main

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import app.profile.ShareStorage
import java.time.Duration
import app.profile.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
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

    @Test
    fun unauthorizedAnswerMidUseSignsOutAndOpensIntro() {
        SignIn.seedUser(phone = "79160000102")
        val main = SignIn.launcher()
        // the server ends the session while the main screen is open
        (URL(SignIn.stub.baseUrl() + "logout").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer " + UserSession().getToken()) }.responseCode
        // the profile, pulled to refresh (the tab itself shows what it loaded): its request is answered 401
        main.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.action_profile
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.profileRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(SignIn.waitFor { !UserSession().isAuthorized() })
        assertTrue(generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .any { it.component?.className == StartRegisterActivity::class.java.name })
    }
}
