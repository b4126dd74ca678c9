package ru.dalsania.privafen.ui.main.more

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.webview.WebViewActivity
import start.AppStart
import start.SignIn

/** Help shows the server's texts and support channels (read under their Moshi names); a channel opens its link, the e-mail row writes to its address. */
@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun channelsShownAndOpened() {
        SignIn.seedUser()
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), HelpActivity::class.java))
        assertTrue(SignIn.composeTexts(), SignIn.waitFor {
            SignIn.composeTexts().let { "Поддержка" in it && "Telegram" in it && "Почта" in it }
        })
        SignIn.clickCompose("Telegram")
        val opened = shadowOf(activity).nextStartedActivity
        // a Telegram link opens in the app's web view
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://t.me/privafen_support", opened.getStringExtra("extra_url"))
        // the web page's toolbar draws the back arrow, sized and on top; a tap on it closes the page
        val page = AppStart.run(opened)
        val toolbar = page.findViewById<android.view.ViewGroup>(ru.dalsania.privafen.R.id.toolbarView)
        val back = (0 until toolbar.childCount).map(toolbar::getChildAt).firstOrNull { it is android.widget.ImageButton }
        assertTrue("back arrow", back != null && SignIn.tappable(back))
        back!!.performClick()
        assertTrue(page.isFinishing)
        SignIn.clickCompose("Почта")
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("help@studio.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
