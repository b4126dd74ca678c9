/*
 * Checks where ScreenRouter.openUri sends a link by reading the next intent the application was
 * asked to start. A link to the app's own host goes to DeepLinkActivity, and a messenger link goes
 * to WebViewActivity. Any other page, once a browser is registered for it, becomes a plain
 * ACTION_VIEW intent.
 */
package ru.dalsania.privafen.ui.router

import android.content.Intent
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.webview.WebViewActivity
import ru.dalsania.privafen.util.deeplink.DeepLinkActivity
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class OpenUriTest {
    private val app = RuntimeEnvironment.getApplication() as PrivafenApp
    private fun opened(uri: String): Intent {
        ScreenRouter.openUri(app, uri)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun linksGoToTheDeepLinkHandlerTheWebViewOrOutside() {
        val own = opened("http://127.0.0.1/studioinfo/201")
        assertEquals(DeepLinkActivity::class.java.name, own.component!!.className)
        // A start made from the application context rather than an activity needs the new-task
        // flag, and the mask keeps only that bit.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, own.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        val telegram = opened("https://t.me/privafen")
        assertEquals(WebViewActivity::class.java.name, telegram.component!!.className)
        // The intent is fed to a real WebViewActivity to show that the WebView loads the URL the
        // intent carries.
        val viewer = Robolectric.buildActivity(WebViewActivity::class.java, telegram).setup().get()
        assertEquals("https://t.me/privafen", shadowOf(viewer.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        SignIn.installBrowserFor("https://example.com/page")
        val outside = opened("https://example.com/page")
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://example.com/page", outside.dataString)
    }
}
