package ru.dalsania.privafen.ui.main

import android.os.Looper
import app.profile.UserSession
import backendstub.BackendStub
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.registration.sign_enter_sms_code.SignEnterSmsCodeViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData

/** Test support: signs the seed user in through the app's own SMS-code sign-in against the backend replacement. */
object SignedIn {
    const val PHONE = "79990000001"

    /** Starts the backend replacement on 8089; other test runs on this machine may hold the port for a while. */
    fun startBackend(): BackendStub {
        repeat(600) {
            try { return start.SignIn.startBackend() } catch (e: IllegalStateException) { Thread.sleep(500) }
        }
        return start.SignIn.startBackend()
    }

    fun signIn(server: BackendStub) {
        // The app's start-up calls (and work left by earlier tests in this JVM) may answer 401 after the
        // token is stored, and a 401 logs out whoever is signed in; sign in again until the session holds.
        repeat(3) {
            repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            val vm = SignEnterSmsCodeViewModel()
            runBlocking { vm.privafenService.resendRegisterCode(PHONE) }
            runBlocking { vm.signIn(LoginData(code = server.sentCode(PHONE), username = PHONE))?.collect {} }
            waitUntil { vm.events.replayCache.lastOrNull() is ViewState.Success }
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            val application = org.robolectric.RuntimeEnvironment.getApplication()
            while (shadowOf(application).nextStartedActivity != null) Unit
            if (UserSession().isAuthorized()) return
        }
    }

    /** A device with a browser: links opened outside the app resolve to it. */
    fun installBrowserFor(uri: String) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addResolveInfoForIntent(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri)),
            android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.browser"; name = "Browser" }
            })
    }

    /** Clicks the view showing [text] (or its nearest ancestor with a click listener); false when none. */
    fun clickText(root: android.view.View, text: String): Boolean {
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: android.view.View? = find(root)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? android.view.View
        return v?.performClick() ?: false
    }

    /** Idles the main looper until [done] holds, for at most ~10 s (network answers come on other threads). */
    fun waitUntil(done: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }
}
