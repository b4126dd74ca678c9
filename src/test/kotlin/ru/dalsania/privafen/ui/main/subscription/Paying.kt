package ru.dalsania.privafen.ui.main.subscription

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import backendstub.BackendStub
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData

/** Test support for the payment jobs: the seed user signed in as the SMS-code screen does it, and waiting on the looper. */
object Paying {
    const val PHONE = "79990000001"

    /** Starts the backend replacement on 8089; other test runs on this machine may hold the port for a while. */
    fun startStub(): BackendStub {
        repeat(600) {
            try { return BackendStub.start(8089) } catch (e: IllegalStateException) { Thread.sleep(1000) }
        }
        return BackendStub.start(8089)
    }

    fun signIn(stub: BackendStub) = runBlocking {
        val service = PrivafenApp.instance.privafenService
        runCatching { service.signIn(LoginData(username = PHONE)) }
        val response = service.signIn(LoginData(code = stub.sentCode(PHONE), username = PHONE))
        PrivafenApp.instance.saveToken(response.accessToken, false)
        PrivafenApp.instance.saveUserId(response.id)
        service.getUser(true)
    }

    /** As AppStart.run, but intents without a component (a browser, a share) are printed and skipped. */
    fun run(intent: Intent): Activity {
        var top = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val next = shadowOf(top).nextStartedActivity ?: shadowOf(top.application).nextStartedActivity ?: break
            if (next.component == null) { println("SKIP " + next); continue }
            top = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return top
    }

    /** Idles the main looper until [done] holds or ~10 s pass. */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return done()
    }
}
