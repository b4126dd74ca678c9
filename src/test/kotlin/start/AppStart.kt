package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backendstub.BackendStub
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.dalsania.privafen.ui.main.PrivafenActivity

/**
 * The host's part of the start command (README): Robolectric stands in for Android. It starts the
 * backend replacement, boots the app, sends the launcher intent (or, the seed's first user signed in,
 * a VIEW intent with the link given to DeepLinkActivity), runs the main looper until idle, starts each
 * activity the app asks for, then prints the texts of the screen that shows and writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val link = System.getProperty("start.link").orEmpty()
        val server = BackendStub.start(8089)
        val shown = if (link.isEmpty()) {
            run(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name))
        } else {
            // A link opens its screen for a signed-in user (a new one is sent to sign up, the link kept):
            // the seed's first user signs in through the app's SMS-code sign-in, then taps the link.
            SignIn.signIn(server)
            SignIn.link(link)
        }
        println("Screen: ${shown.javaClass.name}")
        texts(shown.window.decorView).forEach { println("  $it") }
        val out = File(System.getProperty("start.screenshot", "target/start.png"))
        screenshot(shown.window.decorView, out)
        println("Screenshot: ${out.absolutePath}")
        server.stop()
    }

    companion object {
        /** Starts [intent], then every activity started after it, as Android would; returns the one on top. */
        fun run(intent: Intent): Activity {
            var top = launch(intent)
            while (true) {
                val next = shadowOf(top).nextStartedActivity ?: shadowOf(top.application).nextStartedActivity ?: break
                // Intents for other apps (the system's permission dialog) name no activity of this one.
                if (next.component?.packageName != top.packageName) continue
                top = launch(next)
            }
            return top
        }

        private val started = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()

        /** Destroys what [run] started, so that its screens' collectors of app-wide events don't take the next test's. */
        fun closeAll() = closeFrom(0)

        private fun closeFrom(index: Int) = with(started.subList(index, started.size)) {
            asReversed().forEach { c -> listOf({ c.pause() }, { c.stop() }, { c.destroy() }).forEach { runCatching(it) } }
            clear()
        }

        private fun launch(intent: Intent): Activity {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // As Android does, a start that clears the task ends every screen, and one that clears the top ends the screen's open instance and those above it
            when {
                intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 -> closeAll()
                intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 -> started.indexOfFirst { it.get().javaClass == cls }.takeIf { it >= 0 }?.let { closeFrom(it) }
            }
            val activity = Robolectric.buildActivity(cls, intent).setup().also { started += it }.get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun screenshot(view: View, out: File) {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            out.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** `mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=start.AppStart [-Dexec.args=LINK]` */
        @JvmStatic
        fun main(args: Array<String>) {
            args.firstOrNull()?.let { System.setProperty("start.link", it) }
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
