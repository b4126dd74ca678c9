package ru.dalsania.privafen.ui.main.classes

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backendstub.BackendStub
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.registration.sign_enter_sms_code.SignEnterSmsCodeViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData

/** Test support: the seed user signs in through the app's own SMS-code view model; waits idle the main looper. */
object SignedIn {
    const val PHONE = "79990000001"

    /** The backend replacement on 8089; when another test run holds that port, on a free one named by privafen.base_url. */
    fun startServer(): BackendStub {
        val server = runCatching { start.SignIn.startBackend() }.getOrElse { BackendStub.start(0) }
        System.setProperty("privafen.base_url", server.baseUrl())
        System.setProperty("privafen.base_id_url", server.baseUrl())
        return server
    }

    fun signIn(server: BackendStub, phone: String = PHONE) {
        val vm = SignEnterSmsCodeViewModel()
        runBlocking { vm.requestCode(phone).toList() }
        val code = server.sentCode(phone)
        runBlocking { vm.signIn(LoginData(code = code, username = phone, subscribe = false))?.toList() }
        waitFor("signed in") { vm.events.replayCache.lastOrNull() is ViewState.Success }
    }

    fun waitFor(what: String, seconds: Int = 10, check: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting: $what")
            Thread.sleep(50)
        }
    }

    fun launcher(): PrivafenActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        return Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
