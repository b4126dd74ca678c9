package ru.dalsania.privafen.ui.main.eltebex

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import backendstub.BackendStub
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.more.HelpActivity
import ru.eltebex.chat_gui.chat.EltebexChatScreen
import start.AppStart
import start.SignIn

/** Help lists the support channels from the server; its chat row opens the Eltebex chat for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    companion object {
        private lateinit var stub: BackendStub
        @BeforeClass @JvmStatic fun up() { stub = start.SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = stub.stop()
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun row(view: View, title: String): SemanticsNode? = root(view)?.let { nodes(it.semanticsOwner.rootSemanticsNode) }
        ?.firstOrNull { n -> SemanticsActions.OnClick in n.config && n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == title } }

    @Test
    fun chatRowOfHelpOpensTheChatForTheUser() {
        SignIn.seedUser(stub)
        val help = AppStart.run(Intent(RuntimeEnvironment.getApplication(), HelpActivity::class.java))
        val end = System.currentTimeMillis() + 10_000
        while (row(help.window.decorView, "Чат с поддержкой") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        row(help.window.decorView, "Чат с поддержкой")!!.config[SemanticsActions.OnClick].action!!.invoke()

        val chat = AppStart.run(shadowOf(help).nextStartedActivity) as FragmentActivity
        assertEquals(EltebexActivity::class.java, chat.javaClass)
        val screen = chat.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as EltebexChatScreen
        val configuration = screen.configuration!!
        assertEquals("support-1", configuration.channelId)
        assertEquals("privafen", configuration.companyId)
        assertEquals("1", configuration.clientToken)
        assertTrue(configuration.userKey.startsWith("support-1"))
        assertEquals(79990000001L, configuration.clientPhoneNumber)
    }
}
