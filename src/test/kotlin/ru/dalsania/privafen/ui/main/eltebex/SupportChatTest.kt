/*
 * Seeds a user, opens the help screen and polls its Compose texts until the chat row's label
 * appears, then clicks that label. It runs the activity the help screen started and reads the chat
 * fragment held in fragmentHolder. That fragment's configuration is compared field by field with
 * fixed expected values.
 */
package ru.dalsania.privafen.ui.main.eltebex

import android.content.Intent
import androidx.fragment.app.FragmentActivity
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
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun chatRowOfHelpOpensTheChatForTheUser() {
        SignIn.seedUser()
        val help = AppStart.run(Intent(RuntimeEnvironment.getApplication(), HelpActivity::class.java))
        // The first argument is the failure message, so a miss prints the Compose texts seen at
        // that moment.
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { "Чат с поддержкой" in SignIn.composeTexts() })
        SignIn.clickCompose("Чат с поддержкой")

        // The cast gives access to the fragment manager that holds the chat screen.
        val chat = AppStart.run(shadowOf(help).nextStartedActivity) as FragmentActivity
        assertEquals(EltebexActivity::class.java, chat.javaClass)
        val screen = chat.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as EltebexChatScreen
        val configuration = screen.configuration!!
        assertEquals("support-1", configuration.channelId)
        assertEquals("privafen", configuration.companyId)
        assertEquals("1", configuration.clientToken)
        // Only the prefix of the user key is pinned.
        assertTrue(configuration.userKey.startsWith("support-1"))
        assertEquals(79990000001L, configuration.clientPhoneNumber)
    }
}
