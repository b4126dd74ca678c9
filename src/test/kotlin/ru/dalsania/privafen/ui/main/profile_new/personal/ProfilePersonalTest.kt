package ru.dalsania.privafen.ui.main.profile_new.personal

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backendstub.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.profile_new.SignedIn
import start.AppStart

/** Job 51: personal data shows the server's user; a gender chosen on the gender screen is saved and shown on the root screen. */
@RunWith(RobolectricTestRunner::class)
class ProfilePersonalTest {
    companion object {
        lateinit var stub: BackendStub
        @BeforeClass @JvmStatic fun up() { stub = BackendStub.start(8089) }
        @AfterClass @JvmStatic fun down() { stub.stop() }
    }

    @Test
    fun genderEditIsSavedAndShown() {
        SignedIn.signIn(stub)
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), ProfilePersonalActivity::class.java))
        val root = activity.window.decorView
        fun texts() = AppStart.texts(root).joinToString("|")
        assertTrue(texts(), SignedIn.waitFor { "Алексей Тестов" in texts() && "alex@studio.example" in texts() })

        root.findViewById<View>(R.id.containerGender).performClick()
        assertTrue(texts(), SignedIn.waitFor { "Женский" in texts() })
        val female = SignedIn.findText(root, "Женский")!!
        (female.parent as View).performClick()
        SignedIn.waitFor { root.findViewById<View>(R.id.btnSave)?.isEnabled == true }
        println("selected: " + ui.onboarding.holder.OnBoardingGenderViewHolder.selectedGender + " save " + root.findViewById<View>(R.id.btnSave))
        root.findViewById<View>(R.id.btnSave).performClick()
        SignedIn.waitFor { false }
        println("after save: " + texts())

        assertTrue(texts(), SignedIn.waitFor { root.findViewById<TextView?>(R.id.tvGender)?.text == "Женский" })
        val server = runBlocking { ru.dalsania.privafen.di.PrivafenApp.instance.privafenService.getUser(true) }
        assertEquals("2", server.gender)
    }
}
