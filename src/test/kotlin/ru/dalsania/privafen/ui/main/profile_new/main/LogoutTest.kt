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
import ru.dalsania.privafen.ui.registration.RegisterActivity
import ru.dalsania.privafen.ui.registration.start_register.StartRegisterActivity
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import start.AppStart
import start.SignIn

/** Log out from the profile's sheet (the next start's intro leads to sign-in), forced logout when the server answers 401, delete the account. */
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
        // the sheet asks its question above its two choices
        val title = SignIn.findText(SignIn.sheetWith(main, yes)!!, main.getString(R.string.profile_logout_dialog_title))!!
        val button = SignIn.findText(SignIn.sheetWith(main, yes)!!, yes)!!
        assertTrue(title.height > 0 && title.bottom <= button.top)
        assertTrue(SignIn.tappable(button))
        button.performClick()
        assertTrue(SignIn.waitFor { !UserSession().isAuthorized() })
        val intro = AppStart.run(launcher)
        assertTrue(intro is StartRegisterActivity)
        repeat(3) { intro.findViewById<View>(R.id.btnNext).also { assertTrue(SignIn.tappable(it)) }.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }
        assertTrue(AppStart.run(shadowOf(intro).nextStartedActivity) is RegisterActivity)
    }

    /** Profile, settings, remove account, yes: the success screen says so in its title, and its close button closes it (after the logout test: it removes that user). */
    @Test
    fun removedAccountShowsSuccessAndServerRefusesIt() {
        SignIn.seedUser()
        val settings = SignIn.openProfileOption(R.string.profile_item_settings)
        val remove = settings.getString(R.string.settings_remove_account)
        assertTrue(SignIn.waitFor { remove in SignIn.composeTexts() })
        SignIn.clickCompose(remove)
        assertTrue(SignIn.waitFor { settings.getString(R.string.settings_confirm_remove_account) in SignIn.composeTexts() })
        SignIn.clickCompose(settings.getString(R.string.yes))
        var next: Intent? = null
        assertTrue(SignIn.waitFor { next = shadowOf(settings).nextStartedActivity; next != null })
        val success = AppStart.run(next!!)
        val title = SignIn.findText(success.window.decorView, success.getString(R.string.settings_remove_account_success_title))
        assertTrue(title != null && title.width > 0 && title.height > 0)
        val close = success.findViewById<View>(R.id.fabClose)
        assertTrue(SignIn.tappable(close))
        close.performClick()
        assertTrue(success.isFinishing)
        val again = runCatching { runBlocking { PrivafenApp.instance.privafenService.signIn(LoginData(username = "+" + SignIn.PHONE, code = "0000")) } }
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
