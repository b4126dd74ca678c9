package ru.dalsania.privafen.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import backendstub.BackendStub
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.util.deeplink.DeepLinkActivity
import start.AppStart
import start.SignIn

/**
 * For the studios tests: the backend replacement, a signed-in user (start.SignIn), and a wait that
 * idles the main looper.
 */
object StudiosRun {
    lateinit var stub: BackendStub

    /** The backend replacement on the port of the app's base URL, one a test class, as the other tests have it. */
    fun startBackend() {
        stub = start.SignIn.startBackend()
    }

    fun stopBackend() = stub.stop()

    fun signIn() = SignIn.seedUser(stub)

    fun launcher(): Activity = run(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
    )

    fun link(path: String): Activity = run(
        Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/$path"))
            .setClassName("ru.dalsania.privafen", DeepLinkActivity::class.java.name)
    )

    /** Follows a link; an activity the app starts once its data has loaded is followed too. */
    fun linkTo(path: String): Activity {
        val top = link(path)
        var next: Intent? = null
        idleUntil { next = shadowOf(top).nextStartedActivity; next != null }
        return next?.let { run(it) } ?: top
    }

    /** As AppStart.run; intents for other apps (no component) are left to them. */
    fun run(intent: Intent): Activity {
        var top = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val next = shadowOf(top).nextStartedActivity ?: shadowOf(top.application).nextStartedActivity ?: break
            if (next.component == null) { println("NOT FOLLOWED $next"); continue }
            top = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return top
    }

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
