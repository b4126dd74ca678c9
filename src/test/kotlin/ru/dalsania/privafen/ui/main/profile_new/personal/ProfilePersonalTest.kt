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

/** The profile header opens personal data, which shows the server's user with the seed's gender; a gender chosen on the gender screen is saved and shown on the root screen; a name given there shows in the profile's header; a phone added with its SMS code shows there. */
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

        assertTrue(SignIn.tappable(root.findViewById(R.id.containerGender)))
        SignIn.clickText(root, "Мужской")
        assertTrue(texts(), SignIn.waitFor { "Женский" in texts() })
        assertTrue(SignIn.tappable(root.findViewById(R.id.btnSave)))
        root.findViewById<View>(R.id.btnSave).performClick() // a slip: saved before a gender is picked; the server refuses it and he still loads a man
        assertTrue(texts(), SignIn.waitFor { "Не найдено" in texts() })
        val error = SignIn.findText(root, "Не найдено")!!
        val snackbar = generateSequence(error.parent as View) { it.parent as? View }.first { it is com.google.android.material.snackbar.Snackbar.SnackbarLayout }
        val ground = snackbar.javaClass.superclass.getDeclaredField("backgroundTint").apply { isAccessible = true }.get(snackbar) as android.content.res.ColorStateList // the tint the layout keeps for its ground
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(error.currentTextColor, ground.defaultColor) >= 4.5) // the error reads on its snackbar
        assertEquals("M", runBlocking { ru.dalsania.privafen.di.PrivafenApp.instance.privafenService.getUser(true) }.gender)
        assertTrue(SignIn.tappable(SignIn.findText(root, "Женский")!!))
        SignIn.clickText(root, "Женский")
        SignIn.waitFor { root.findViewById<View>(R.id.btnSave)?.isEnabled == true }
        assertTrue(SignIn.tappable(root.findViewById(R.id.btnSave)))
        root.findViewById<View>(R.id.btnSave).performClick()

        assertTrue(texts(), SignIn.waitFor { root.findViewById<TextView?>(R.id.tvGender)?.text == "Женский" })
        val server = runBlocking { ru.dalsania.privafen.di.PrivafenApp.instance.privafenService.getUser(true) }
        assertEquals("F", server.gender) // the code the app reads (a man is "M")
    }

    /** Алексей, a man, misses girls-only Железный зал in the Studios tab's list; saved a woman on personal data (from the profile tab) he sees it there, a man again it is gone.
     *  (JUnit's fixed default order, by the names' hashes, runs this before genderEditIsSavedAndShown, which finds him a man again.) */
    @Test
    fun studiosListFollowsTheGenderSavedOnPersonalData() {
        SignIn.seedUser()
        val main = SignIn.launcher() as PrivafenActivity
        main.selectTab(R.id.action_studios)
        SignIn.seeStudiosList(main)
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.studiosView)
        fun listed() = mutableSetOf<String>().apply { // the list's texts, scrolled through as a finger would
            list.scrollToPosition(0)
            repeat(4) { shadowOf(android.os.Looper.getMainLooper()).idle(); addAll(AppStart.texts(list)); list.scrollBy(0, list.height / 2) }
        }
        assertTrue(listed().toString(), SignIn.waitFor { "Студия Лотос" in listed() } && "Железный зал" !in listed())
        for ((gender, ironHall) in listOf("Женский" to true, "Мужской" to false)) {
            main.selectTab(R.id.action_profile)
            val personal = personal(main, R.id.containerGender)
            personal.findViewById<View>(R.id.containerGender).performClick()
            assertTrue(SignIn.waitFor { SignIn.findText(personal.window.decorView, gender)?.let(SignIn::tappable) == true })
            SignIn.clickText(personal.window.decorView, gender)
            assertTrue(SignIn.waitFor { personal.findViewById<View?>(R.id.btnSave)?.let { it.isEnabled && SignIn.tappable(it) } == true })
            personal.findViewById<View>(R.id.btnSave).performClick()
            assertTrue(SignIn.waitFor { personal.findViewById<TextView?>(R.id.tvGender)?.text == gender })
            (personal as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            main.selectTab(R.id.action_studios)
            assertTrue(gender + listed(), SignIn.waitFor { ("Железный зал" in listed()) == ironHall && "Студия Лотос" in listed() })
            // the filter sheet starts from the same gender default, not the other gender's choice
            assertEquals(gender, ru.dalsania.privafen.data.filter.StudiosFilter.genderAvailability, ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialog.genderAvailability)
        }
    }

    /** The profile tab (its header tapped): personal data, scrolled as a finger would until its [row] shows and can be tapped. */
    private fun personal(main: PrivafenActivity, row: Int): android.app.Activity {
        assertTrue(SignIn.waitFor { main.findViewById<View?>(R.id.tvNextBookingsCount)?.isShown == true })
        while (shadowOf(main).nextStartedActivity != null) Unit // what the main screen started before
        assertTrue(SignIn.tappable(main.findViewById(R.id.profileContainer)))
        main.findViewById<View>(R.id.profileContainer).performClick()
        val personal = AppStart.run(shadowOf(main).nextStartedActivity)
        assertTrue(SignIn.waitFor { personal.findViewById<View?>(row)?.let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true); SignIn.tappable(it) } == true })
        return personal
    }

    private fun profileTab() = Robolectric.buildActivity(PrivafenActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PrivafenActivity::class.java).putExtra(ExtraKeys.openProfileKey, true)).setup().get()

    /** A new user (no name yet) taps the profile's header, names themselves on personal data, and the header shows the name. */
    @Test
    fun nameGivenOnPersonalDataShowsInTheProfileHeader() {
        SignIn.seedUser(phone = "79990000077")
        val main = profileTab()
        val header = { main.findViewById<TextView?>(R.id.tvUsername) }
        val personal = personal(main, R.id.containerName)
        assertFalse(header()!!.isShown)
        personal.findViewById<View>(R.id.containerName).performClick()
        assertTrue(SignIn.waitFor { personal.findViewById<View?>(R.id.edName)?.isShown == true })
        personal.findViewById<EditText>(R.id.edName).setText("Мария")
        personal.findViewById<EditText>(R.id.edSurname).setText("Иванова")
        assertTrue(SignIn.tappable(personal.findViewById(R.id.btnSave)))
        personal.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(header()?.text.toString(), SignIn.waitFor { header()?.isShown == true && header()!!.text.toString() == "Мария Иванова" })
    }

    /** A user without a phone (signed in by Yandex ID) adds one on personal data with the SMS code sent; the root screen shows it. */
    @Test
    fun phoneAddedWithItsCodeShowsOnPersonalData() {
        SignIn.seedIdUser("yandex-no-contacts")
        val personal = personal(profileTab(), R.id.containerPhone)
        personal.findViewById<View>(R.id.containerPhone).performClick()
        assertTrue(SignIn.waitFor { personal.findViewById<View?>(R.id.phoneNumberEdit)?.isShown == true })
        personal.findViewById<EditText>(R.id.phoneNumberEdit).setText("9161234567")
        val next = personal.findViewById<View>(R.id.btnNext)
        assertTrue(SignIn.waitFor { next.isEnabled && SignIn.tappable(next) })
        next.performClick()
        val fields = personal.findViewById<android.view.ViewGroup>(R.id.codeInputsContainer)
        assertTrue(SignIn.waitFor { fields.childCount == 4 && SignIn.tappable(fields.getChildAt(3)) })
        SignIn.stub.sentCode("79161234567")!!.forEachIndexed { i, c -> (fields.getChildAt(i) as EditText).run { requestFocus(); setText(c.toString()) } }
        assertTrue(SignIn.waitFor { personal.findViewById<TextView?>(R.id.tvPhone)?.text.toString().filter(Char::isDigit) == "79161234567" })
    }
}
