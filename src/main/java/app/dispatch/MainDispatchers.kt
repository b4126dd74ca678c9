/*
 * Supplies a main-thread dispatcher backed by an asynchronous main-looper Handler, plus factories
 * for Handlers and dispatchers on other loopers.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainDispatchers {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val mainDispatcher: MainDispatcher? =
        runCatching {
            HandlerDispatcher(
                    createHandler(
                            Looper.getMainLooper(), true))
        }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            when {
                // On API 28 and up, reflection calls Handler.createAsync; below that, the
                // three-argument constructor with async true is tried, and a plain synchronous
                // Handler is used if that constructor is absent.
                Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod(
                        "createAsync", Looper::class.java).invoke(null, looper) as Handler
                else -> try {
                    Handler::class.java.getDeclaredConstructor(
                            Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                            .newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Fallback to synchronous constructor
                    Handler(looper)
                }
            }
        } else Handler(looper)
    }

    @JvmStatic
    fun createDispatcher(handler: Handler, name: String?): MainDispatcher {
        return HandlerDispatcher(handler, name)
    }
}
