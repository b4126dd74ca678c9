package ru.dalsania.privafen.ui.main.mayor

import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.studio_item.StudioItemActivity
import start.AppStart
import start.SignIn

/** Job 37: the studio page names the studio's mayor and a tap opens the mayor dialog about that mayor and studio. */
@RunWith(RobolectricTestRunner::class)
class MayorTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun theStudioPagesMayorCardOpensTheMayorDialog() {
        SignIn.seedUser()
        val page = SignIn.link("studioinfo/202")
        assertEquals(StudioItemActivity::class.java, page.javaClass)
        val card = page.getString(R.string.mayor_is, "Пётр")
        fun texts() = AppStart.texts(page.window.decorView)
        assertTrue(texts().toString(), SignIn.waitFor { card in texts() })

        page.findViewById<View>(R.id.mayorLayout).performClick()
        assertTrue(SignIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.toString(), page.getString(R.string.mayor_studio_is, "Пётр", "Железный зал") in dialog)
        assertTrue(dialog.toString(), page.getString(R.string.mayor_look_at_schedule) in dialog)
    }
}
