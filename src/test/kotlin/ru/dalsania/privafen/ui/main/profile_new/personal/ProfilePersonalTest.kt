package ru.dalsania.privafen.ui.main.profile_new.personal

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import start.AppStart
import start.SignIn

/** Job 51: the profile header opens personal data, which shows the server's user with the seed's gender; a gender chosen on the gender screen is saved and shown on the root screen. */
@RunWith(RobolectricTestRunner::class)
class ProfilePersonalTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun genderEditIsSavedAndShown() {
        SignIn.seedUser()
        val activity = SignIn.openProfileOption(R.string.screen_profile_personal_data)
        val root = activity.window.decorView
        fun texts() = AppStart.texts(root).joinToString("|")
        assertTrue(texts(), SignIn.waitFor { "Алексей Тестов" in texts() && "alex@studio.example" in texts() && "Мужской" in texts() })

        SignIn.clickText(root, "Мужской")
        assertTrue(texts(), SignIn.waitFor { "Женский" in texts() })
        SignIn.clickText(root, "Женский")
        SignIn.waitFor { root.findViewById<View>(R.id.btnSave)?.isEnabled == true }
        root.findViewById<View>(R.id.btnSave).performClick()

        assertTrue(texts(), SignIn.waitFor { root.findViewById<TextView?>(R.id.tvGender)?.text == "Женский" })
        val server = runBlocking { ru.dalsania.privafen.di.PrivafenApp.instance.privafenService.getUser(true) }
        assertEquals("2", server.gender)
    }
}
