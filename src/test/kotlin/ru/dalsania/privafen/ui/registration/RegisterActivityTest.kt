package ru.dalsania.privafen.ui.registration

import android.graphics.Rect
import android.view.View
import app.profile.UserSession
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.registration.sign_enter_sms_code.SignEnterSmsCodeFragment
import ru.dalsania.privafen.ui.registration.sign_in.SignInFragment
import ru.dalsania.privafen.ui.registration.sign_up.SignUpFragment
import start.SignIn

/** Sign in by phone with the SMS code the server sent (a wrong code or a blank login shows the server's error); a new phone signs up in the city chosen. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    private fun sized(v: View) = v.isShown && v.width > 0 && v.height > 0
    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    /** The sign-in screen with [phone] typed and the consents given, after Next: the code screen. */
    private fun codeScreenFor(activity: RegisterActivity, phone: String): SignEnterSmsCodeFragment {
        SignIn.tapNext(activity, phone) {
            // the form stands one part under another: Next below the consents, the VK button (always offered) below Next
            assertTrue(sized(loginEditText) && sized(nextButton) && sized(vkButton))
            assertEquals("Далее", nextButton.text.toString())
            assertEquals("Номер телефона", loginInputLayout.hint.toString())
            assertTrue(top(nextButton) >= top(subscribeCheckBox) + subscribeCheckBox.height && top(vkButton) >= top(nextButton) + nextButton.height)
        }
        SignIn.waitFor { SignIn.shown(activity) is SignEnterSmsCodeFragment }
        return SignIn.shown(activity) as SignEnterSmsCodeFragment
    }

    private fun tabsStarted(activity: RegisterActivity) = SignIn.waitFor {
        generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == PrivafenActivity::class.java.name }
    }

    @Test
    fun phoneAndSmsCodeSignInLandsOnTabs() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // the code screen's back arrow leads back to the sign-in form, whose Next opens it again
        assertTrue(SignIn.tapBack(codeScreenFor(activity, "89990000002").binding.toolbarView) && SignIn.waitFor { SignIn.shown(activity) is SignInFragment })
        val codeScreen = codeScreenFor(activity, "89990000002")
        assertTrue(codeScreen.isSignIn)
        val sent = SignIn.stub.sentCode("+79990000002")
        assertEquals(4, sent.length)
        val binding = codeScreen.binding
        assertTrue(SignIn.waitFor { sized(binding.enterPassContainer.codeContainer.getChildAt(0)) })

        val wrong = ((sent.toInt() + 1) % 10000).toString().padStart(4, '0')
        SignIn.typeCode(binding, wrong)
        SignIn.waitFor { binding.enterPassContainer.tvError.visibility == View.VISIBLE }
        assertEquals("Неверный код", binding.enterPassContainer.tvError.text.toString())
        assertTrue(AccountService.getUserToken().isEmpty())
        // a minute on, the resend row takes the timer's place and says what it does
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        val resend = binding.enterPassContainer.tvResendCode
        assertTrue(SignIn.tappable(resend) && SignIn.whole(resend))
        assertEquals("Не пришёл код? Отправить ещё раз", resend.text.toString())

        SignIn.typeCode(binding, sent)
        assertTrue(tabsStarted(activity))
        assertTrue(AccountService.getUserToken().isNotEmpty())
        // the tabs find the user stored
        assertEquals("Мария", UserSession().getUserInfo().name)
        assertEquals("2", UserSession().getUserId())
    }

    @Test
    fun blankLoginShowsTheErrorAndOpensNoCodeScreen() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val form = SignIn.tapNext(activity, "  ") // two spaces turn Next on
        assertTrue(SignIn.waitFor { SignIn.findText(form.root, "Укажите телефон") != null })
        val error = SignIn.findText(form.root, "Укажите телефон")!!
        val seen = Rect()
        assertTrue(error.getGlobalVisibleRect(seen) && seen.width() == error.width && seen.height() == error.height)
        assertTrue(SignIn.shown(activity) is SignInFragment)
    }

    @Test
    fun newPhoneSignsUpInTheCityChosen() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val codeScreen = codeScreenFor(activity, "89161112233")
        assertFalse(codeScreen.isSignIn)
        SignIn.typeCode(codeScreen.binding, SignIn.stub.sentCode("+79161112233"))
        assertTrue(SignIn.waitFor { SignIn.shown(activity) is SignUpFragment })
        val cities = SignIn.shown(activity)!!.requireView()
        assertTrue(SignIn.waitFor { SignIn.findText(cities, "Санкт-Петербург") != null })
        assertTrue(SignIn.clickText(cities, "Санкт-Петербург"))
        assertEquals("Далее", cities.findViewById<android.widget.TextView>(R.id.btnNext).text.toString())
        cities.findViewById<View>(R.id.btnNext).performClick()
        assertTrue(tabsStarted(activity))
        assertEquals(2, UserSession().getUserInfo().getRawCity()?.id)
    }
}
