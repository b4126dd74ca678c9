package ru.dalsania.privafen.ui.main.profile_new

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backendstub.BackendStub
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData

/** Signs the seeded user in as the SMS-code screen does: code request, code from the stub's log, token saved by the app. */
object SignedIn {
    const val PHONE = "79990000001"

    fun signIn(stub: BackendStub) = runBlocking {
        // the app's start-up requests go out unsigned; their 401s (which sign out) must land before the token is stored
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        val service = PrivafenApp.instance.privafenService
        runCatching { service.signIn(LoginData(username = PHONE)) }
        val response = service.signIn(LoginData(code = stub.sentCode(PHONE), username = PHONE))
        PrivafenApp.instance.saveToken(response.accessToken, false)
        // the home tab stores the signed-in user the same way on its first load
        PrivafenApp.user.saveUserInfo(service.getUser(true))
    }

    /** The shown TextView whose text is [text], searched under [view]. */
    fun findText(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the shown text as a finger would: the nearest view from it upwards that listens to clicks. */
    fun clickText(root: View, text: String) {
        var v: View? = findText(root, text) ?: error("no \"$text\" shown")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (its clock too) until [done] holds or ~10 s pass. */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return done()
    }

    /** Every window's root view (activities, dialogs, sheets, popups). */
    fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        return names.mapNotNull { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View? }
    }

    /** Merged Compose semantics nodes of every window, with their texts joined. */
    fun composeNodes(): List<Pair<String, SemanticsNode>> {
        fun owners(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { owners(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun walk(n: SemanticsNode): List<Pair<String, SemanticsNode>> {
            val text = (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)).joinToString(" ")
            return listOf(text to n) + n.children.flatMap { walk(it) }
        }
        return windowRoots().flatMap { owners(it) }.flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    fun composeTexts(): String = composeNodes().joinToString("|") { it.first }

    /** Clicks the clickable node whose text contains [text], else the first clickable one after it (a row's switch, a bar's menu). */
    fun clickCompose(text: String) {
        val nodes = composeNodes()
        val node = nodes.drop(nodes.indexOfFirst { text in it.first }).first { it.second.config.contains(SemanticsActions.OnClick) }.second
        println("clickCompose($text) -> ${node.config}; windows ${windowRoots().size}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
