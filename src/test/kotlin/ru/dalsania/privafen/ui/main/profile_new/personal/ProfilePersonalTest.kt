package ru.dalsania.privafen.ui.main.profile_new.personal

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.ui.common.ExtraKeys
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.R
import start.AppStart
import start.SignIn

/** Job 51: the profile header opens personal data, which shows the server's user with the seed's gender; a gender chosen on the gender screen is saved and shown on the root screen; a name given there shows in the profile's header. */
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

    /** A new user (no name yet) taps the profile's header, names themselves on personal data, and the header shows the name. */
    @Test
    fun nameGivenOnPersonalDataShowsInTheProfileHeader() {
        SignIn.seedUser(phone = "79990000077")
        val main = Robolectric.buildActivity(PrivafenActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PrivafenActivity::class.java).putExtra(ExtraKeys.openProfileKey, true)).setup().get()
        val header = { main.findViewById<TextView?>(R.id.tvUsername) }
        assertTrue(SignIn.waitFor { main.findViewById<View?>(R.id.tvNextBookingsCount)?.isShown == true })
        assertFalse(header()!!.isShown)
        while (shadowOf(main).nextStartedActivity != null) Unit // what the main screen started before
        main.findViewById<View>(R.id.profileContainer).performClick()
        val personal = AppStart.run(shadowOf(main).nextStartedActivity)
        assertTrue(SignIn.waitFor { personal.findViewById<View?>(R.id.containerName)?.isShown == true })
        personal.findViewById<View>(R.id.containerName).performClick()
        assertTrue(SignIn.waitFor { personal.findViewById<View?>(R.id.edName)?.isShown == true })
        personal.findViewById<EditText>(R.id.edName).setText("Мария")
        personal.findViewById<EditText>(R.id.edSurname).setText("Иванова")
        personal.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(header()?.text.toString(), SignIn.waitFor { header()?.isShown == true && header()!!.text.toString() == "Мария Иванова" })
    }
}
