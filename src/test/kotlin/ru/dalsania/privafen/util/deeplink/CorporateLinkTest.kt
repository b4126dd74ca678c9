package ru.dalsania.privafen.util.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.profile.HomePrefsStorage
import app.profile.UserSession
import backendstub.BackendStub
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.PrivafenActivityViewModel
import ru.dalsania.privafen.ui.registration.start_register.StartRegisterActivity
import ru.dalsania.privafen.ui.registration.startBackend
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import start.AppStart

/** Job 13: a corporate link opened before sign-in is kept and sent once the user is signed in. */
@RunWith(RobolectricTestRunner::class)
class CorporateLinkTest {
    companion object {
        private lateinit var stub: BackendStub
        @BeforeClass @JvmStatic fun up() { stub = startBackend() }
        @AfterClass @JvmStatic fun down() = stub.stop()
    }

    private fun me(): String = (URL("http://127.0.0.1:8089/account/me").openConnection().apply {
        setRequestProperty("Authorization", "Bearer " + UserSession().getToken())
    }).getInputStream().readBytes().decodeToString()

    @Test
    fun linkBeforeSignInLinksTheAccountAfterIt() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/link-corporate/ACME"))
            .setClassName("ru.dalsania.privafen", DeepLinkActivity::class.java.name)
        assertTrue(AppStart.run(link) is StartRegisterActivity)
        assertEquals("ACME", HomePrefsStorage.getCorporateCode())

        runBlocking {
            val service = PrivafenApp.instance.privafenService
            runCatching { service.signIn(LoginData(username = "+79160000201")) }
            val token = service.signIn(LoginData(username = "+79160000201", code = stub.sentCode("79160000201"))).accessToken
            PrivafenApp.instance.saveToken(token, false)
        }
        // what the main screen loads when it starts (PrivafenActivity itself stops on the studios tab's motion scene)
        PrivafenActivityViewModel(RuntimeEnvironment.getApplication()).loadAll()
        val end = System.currentTimeMillis() + 10_000
        while (!me().contains("ООО Акме") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(me(), me().contains("\"corporate\":\"ООО Акме\""))
    }
}
