package ru.dalsania.privafen.util.deeplink

import android.content.Intent
import android.net.Uri
import app.profile.HomePrefsStorage
import app.profile.UserSession
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.ui.registration.RegisterActivity
import ru.dalsania.privafen.ui.registration.sign_enter_sms_code.SignEnterSmsCodeFragment
import ru.dalsania.privafen.ui.registration.start_register.StartRegisterActivity
import start.AppStart
import start.SignIn

/** A corporate link opened before sign-in is kept and sent with the sign-in, which links the account (an unknown code links nothing). */
@RunWith(RobolectricTestRunner::class)
class CorporateLinkTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    private fun me(): String = (URL(SignIn.stub.baseUrl() + "account/me").openConnection().apply {
        setRequestProperty("Authorization", "Bearer " + UserSession().getToken())
    }).getInputStream().readBytes().decodeToString()

    /** The corporate link opened before sign-in leaves the start screen up and keeps its code for the sign-in. */
    private fun keptBeforeSignIn(code: String) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/link-corporate/$code"))
            .setClassName("ru.dalsania.privafen", DeepLinkActivity::class.java.name)
        assertTrue(AppStart.run(link) is StartRegisterActivity)
        assertEquals(code, HomePrefsStorage.getCorporateCode())
    }

    @Test
    fun linkBeforeSignInLinksTheAccountAfterIt() {
        keptBeforeSignIn("ACME")

        // the kept code goes out with the sign-in (corporate-personal-code) and is dropped once it has
        SignIn.seedUser(phone = "79160000201")
        assertNull(HomePrefsStorage.getCorporateCode())
        assertTrue(me(), me().contains("\"corporate\":\"ООО Акме\""))
    }

    @Test
    fun unknownCodeBeforeSignInLinksNothingAndTheSignInGoesThrough() {
        keptBeforeSignIn("NOSUCH")

        // the user signs in on the app's own screens: phone, Next, the SMS code
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        SignIn.tapNext(activity, "89990000003")
        assertTrue(SignIn.waitFor { SignIn.shown(activity) is SignEnterSmsCodeFragment })
        SignIn.typeCode((SignIn.shown(activity) as SignEnterSmsCodeFragment).binding, SignIn.stub.sentCode("79990000003"))
        assertTrue(SignIn.waitFor { UserSession().isAuthorized() })
        assertNull(HomePrefsStorage.getCorporateCode())
        assertFalse(me(), me().contains("\"corporate\""))
    }
}
