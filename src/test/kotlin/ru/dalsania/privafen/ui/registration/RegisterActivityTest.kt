package ru.dalsania.privafen.ui.registration

import android.os.Looper
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.registration.sign_enter_sms_code.SignEnterSmsCodeFragment
import ru.dalsania.privafen.ui.registration.sign_in.SignInFragment
import ui.binding.SignEnterSmsCodeBinding
import start.SignIn

/** Job 9: sign in by phone with the SMS code the server sent; a wrong code shows the server's error. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    private fun type(code: SignEnterSmsCodeBinding, digits: String) {
        val fields = (0 until code.enterPassContainer.codeContainer.childCount).map { code.enterPassContainer.codeContainer.getChildAt(it) as android.widget.EditText }
        fields.reversed().forEach { it.setText("") }
        digits.forEachIndexed { i, c -> fields[i].requestFocus(); fields[i].setText(c.toString()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun phoneAndSmsCodeSignInLandsOnTabs() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val signIn = SignIn.shown(activity) as SignInFragment
        with(signIn.binding) {
            loginEditText.setText("89161112233")
            personalDataCheckBox.isChecked = true
            privacyPolicyCheckBox.isChecked = true
            assertTrue(nextButton.isEnabled)
            nextButton.performClick()
        }
        SignIn.waitFor { SignIn.shown(activity) is SignEnterSmsCodeFragment }
        val codeScreen = SignIn.shown(activity) as SignEnterSmsCodeFragment
        val sent = SignIn.stub.sentCode("+79161112233")
        assertEquals(4, sent.length)
        val binding = codeScreen.binding

        val wrong = ((sent.toInt() + 1) % 10000).toString().padStart(4, '0')
        type(binding, wrong)
        SignIn.waitFor { binding.enterPassContainer.tvError.visibility == View.VISIBLE }
        assertEquals("Неверный код", binding.enterPassContainer.tvError.text.toString())
        assertTrue(AccountService.getUserToken().isEmpty())

        type(binding, sent)
        SignIn.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(AccountService.getUserToken().isNotEmpty())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PrivafenActivity::class.java.name, next.component?.className)
    }
}
