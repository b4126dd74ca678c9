package ru.dalsania.privafen.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import backendstub.BackendStub
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.deeplink.DeepLinkActivity
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import start.AppStart

/**
 * For the studios tests: the backend replacement (on a free port, handed to the app through its
 * privafen.base_url property, since several test runs share this machine), a signed-in user as the
 * sms-code sign-in leaves it, and a wait that idles the main looper.
 */
object SignedIn {
    lateinit var stub: BackendStub

    fun startBackend() {
        stub = BackendStub.start(0)
        System.setProperty("privafen.base_url", stub.baseUrl())
        System.setProperty("privafen.base_id_url", stub.baseUrl())
    }

    fun signIn(phone: String = "79990000001") = runBlocking {
        val service = PrivafenApp.instance.privafenService
        runCatching { service.signIn(LoginData(username = phone)) }
        val answer = service.signIn(LoginData(code = stub.sentCode(phone), username = phone))
        PrivafenApp.instance.saveToken(answer.accessToken, false)
    }

    fun launcher(): Activity = AppStart.run(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
    )

    fun link(path: String): Activity = AppStart.run(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/$path"))
            .setClassName("ru.dalsania.privafen", DeepLinkActivity::class.java.name)
    )

    fun texts(activity: Activity) = AppStart.texts(activity.window.decorView)

    fun idleUntil(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }
}
