package ru.dalsania.privafen.ui.main.more

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import backendstub.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.profile_new.SignedIn
import ru.dalsania.privafen.ui.main.webview.WebViewActivity
import start.AppStart

/** Job 56: help shows the server's texts and support channels (read under their Moshi names); a channel opens its link. */
@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {
    companion object {
        lateinit var stub: BackendStub
        @BeforeClass @JvmStatic fun up() { stub = start.SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { stub.stop() }
    }

    @Test
    fun channelsShownAndOpened() {
        SignedIn.signIn(stub)
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), HelpActivity::class.java))
        assertTrue(SignedIn.composeTexts(), SignedIn.waitFor {
            SignedIn.composeTexts().let { "Поддержка" in it && "Telegram" in it && "Почта" in it }
        })
        SignedIn.clickCompose("Telegram")
        val opened = shadowOf(activity).nextStartedActivity
        // a Telegram link opens in the app's web view
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://t.me/privafen_support", opened.getStringExtra("extra_url"))
    }
}
