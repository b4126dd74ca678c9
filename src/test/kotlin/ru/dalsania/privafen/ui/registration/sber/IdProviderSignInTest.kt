package ru.dalsania.privafen.ui.registration.sber

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.registration.RegisterActivity
import ru.dalsania.privafen.ui.registration.mts.MtsSsoLogger
import ru.dalsania.privafen.ui.registration.sign_in.SignInFragment
import ru.dalsania.privafen.ui.registration.sign_up.SignUpFragment
import ru.dalsania.privafen.util.deeplink.DeepLinkActivity
import ru.telvolin.sso.account.SDKSSOProvider
import start.AppStart
import start.SignIn

/** The Sber ID button hands the login to the Sber ID app; its redirect signs in against the server. The MTS ID button runs the MTS SDK's form, which ends in the app's MTS error; VK's stand-in ends as cancelled. */
@RunWith(RobolectricTestRunner::class)
class IdProviderSignInTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    /** The form scrolled as a finger would until [button] shows; it can then be tapped. */
    private fun reached(button: View): Boolean {
        button.requestRectangleOnScreen(android.graphics.Rect(0, 0, button.width, button.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        return SignIn.tappable(button)
    }

    @Test
    fun sberIdRedirectSignsInAndNewUserGoesToSignUp() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val signIn = SignIn.shown(activity) as SignInFragment
        // the buttons follow the server's auth types
        SignIn.waitFor { signIn.binding.sberButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, signIn.binding.yandexButton.visibility)
        signIn.binding.personalDataCheckBox.isChecked = true
        signIn.binding.privacyPolicyCheckBox.isChecked = true
        assertTrue(reached(signIn.binding.sberButton))
        signIn.binding.sberButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("sidlogin", login.data?.scheme)
        val state = login.data!!.getQueryParameter("state")

        // the Sber ID app answers through the app's callback link
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("fitmostsber://callback?result=SUCCESS&state=$state&code=sber-new-1"))
            .setClassName("ru.dalsania.privafen", DeepLinkActivity::class.java.name)
        Robolectric.buildActivity(DeepLinkActivity::class.java, redirect).setup()
        SignIn.waitFor { SignIn.shown(activity) is SignUpFragment }
        val signUp = SignIn.shown(activity) as SignUpFragment
        assertTrue(signUp.requireArguments().containsKey("param_social_data"))
        // the city screen's back arrow leads back to the sign-in form
        assertTrue(SignIn.tapBack(signUp.binding.toolbarView) && SignIn.waitFor { SignIn.shown(activity) is SignInFragment })
    }

    @Test
    fun sberIdRedirectLinkSendsTheLoginOnlyToTheAppsHost() {
        // the app's site names its own endpoint (encoded twice): the login goes there
        assertTrue(SberAuth.extractDeepLink("http://127.0.0.1/pay?sberIDRedirect=http%253A%252F%252F127.0.0.1%252Fsber-id")!!
            .startsWith("http://127.0.0.1/sber-id?scope="))
        // another site's endpoint, or a link without one, opens nothing
        assertNull(SberAuth.extractDeepLink("http://127.0.0.1/pay?sberIDRedirect=https%253A%252F%252Fexample.com%252Fauthorize"))
        assertNull(SberAuth.extractDeepLink("http://127.0.0.1/pay"))
    }

    @Test
    fun mtsIdButtonEndsInTheAppsMtsError() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup()
        val activity = screen.get()
        val signIn = SignIn.shown(activity) as SignInFragment
        SignIn.waitFor { signIn.binding.mtsButton.visibility == View.VISIBLE }
        signIn.binding.personalDataCheckBox.isChecked = true
        signIn.binding.privacyPolicyCheckBox.isChecked = true
        assertTrue(reached(signIn.binding.mtsButton))
        signIn.binding.mtsButton.performClick()
        assertTrue(SignIn.waitFor { SignIn.sheetWith(activity, activity.getString(R.string.error_auth_mts)) != null })
        assertTrue(SDKSSOProvider.logger is MtsSsoLogger) // set by MtsLibComponent.startSsoAuth
        screen.destroy() // its sign-in screen would take the other test's Sber ID answer
    }

    @Test
    fun vkLoginEndsAsCancelled() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup()
        val activity = screen.get()
        with((SignIn.shown(activity) as SignInFragment).binding) {
            personalDataCheckBox.isChecked = true
            privacyPolicyCheckBox.isChecked = true
            assertTrue(reached(vkButton))
            vkButton.performClick()
        }
        val vk = AppStart.run(shadowOf(activity).nextStartedActivity)
        assertTrue(SignIn.waitFor { vk.isFinishing })
        screen.destroy()
    }
}
