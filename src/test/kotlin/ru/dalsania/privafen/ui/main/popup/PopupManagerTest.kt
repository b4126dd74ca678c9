package ru.dalsania.privafen.ui.main.popup

import android.content.Intent
import androidx.fragment.app.DialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class PopupManagerTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun popupIdFromTheStartIntentShowsThatPopup() {
        SignIn.signIn()
        // A push for the studios list carries the popup id in this extra
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
            .putExtra("screen_type_studios_list", 1)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        val popup = { activity.supportFragmentManager.findFragmentByTag("PopupBottomDialogTag") as DialogFragment? }
        val texts = { popup()?.dialog?.window?.decorView?.let { AppStart.texts(it) }.orEmpty() }
        SignIn.waitFor { "Новое в приложении" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Новое в приложении", "Добавили курсы")))
    }

    @Test
    fun theQueueShowsTheBackendsPopupOnceTheFeaturesAreIn() {
        SignIn.signIn()
        val controller = Robolectric.buildActivity(PrivafenActivity::class.java,
            Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)).setup()
        val texts = { SignIn.sheetWith(controller.get(), "Новое в приложении")?.let { AppStart.texts(it) }.orEmpty() }
        assertTrue(SignIn.waitFor { "Добавили курсы" in texts() })
        controller.pause().stop().destroy() // the popup queue's observer goes with it
    }
}
