package ru.dalsania.privafen.ui.main.ultra

import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import app.home.UltraManager
import app.profile.UserSession
import app.ui.common.ExtraKeys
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
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.review_send.SendReviewActivity
import start.AppStart
import start.SignIn

/** An Ultra user (the server's Ultra feature on, given here) sees the Ultra block on the profile tab and switches Ultra mode on, and
 *  the studios tab then explains Ultra's places (the city has them); a user without Ultra reads of it at an Ultra-only studio. */
@RunWith(RobolectricTestRunner::class)
class UltraModeTest {
    companion object {
        // the friend has Ultra, as the server tells an Ultra user; the first user has the feature only; the first studio is Ultra-only, in a city with Ultra studios
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend { seed ->
                SignIn.give(seed, """{"is-ultra": true, "features": {"ultra": true}}""", 1)
                SignIn.give(seed, """{"features": {"ultra": true}}""")
                seed.getAsJsonArray("studios")[0].asJsonObject.apply { addProperty("is-ultra", true); addProperty("is-ultra-only", true) }
                seed.getAsJsonArray("cities")[0].asJsonObject.addProperty("has-ultra-studios", true)
            }
        }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun ultraUserSwitchesUltraModeOn() {
        SignIn.seedUser(phone = "79990000002")
        assertTrue(SignIn.waitFor { UserSession().getFeaturesExtended()?.ultra != null })
        val main = Robolectric.buildActivity(PrivafenActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PrivafenActivity::class.java).putExtra(ExtraKeys.openProfileKey, true)).setup().get()
        assertTrue(AppStart.texts(main.window.decorView).toString(), SignIn.waitFor {
            main.findViewById<View>(R.id.mcUltraUser)?.visibility == View.VISIBLE
        })
        assertTrue(UltraManager.isUltraUser())
        assertFalse(UltraManager.isUltraUserEnabled2())

        // the switch is Compose: its toggle action, as a tap runs it
        val switch = main.findViewById<ComposeView>(R.id.composableSwitch)
        assertTrue(SignIn.waitFor { switch.isShown && switch.width > 0 && switch.height > 0 })
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        val root = (switch.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        nodes(root).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(SignIn.waitFor { UltraManager.isUltraUserEnabled2() })

        // the studios tab, tapped, first explains Ultra's places: the sheet's title, its button closes it
        tap(main.findViewById(R.id.action_studios))
        val title = main.getString(R.string.ultra_explanation_title)
        assertTrue(SignIn.shownTexts(main).toString(), SignIn.waitFor { SignIn.sheetWith(main, title) != null })
        tap(SignIn.sheetWith(main, title)!!.findViewById(R.id.btnCool))
        assertTrue(SignIn.waitFor { SignIn.sheetWith(main, title) == null })
    }

    /** Scrolls [v] into its sheet's view as a finger would, then taps it once a finger can. */
    private fun tap(v: View) {
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        assertTrue(v.toString(), SignIn.waitFor { SignIn.tappable(v) })
        v.performClick()
    }

    @Test
    fun userWithoutUltraReadsOfItAtAnUltraOnlyStudio() {
        SendReviewActivity.pendingReviewState.value = null // the friend's review prompt, kept in this JVM by the test before
        SignIn.seedUser()
        assertTrue(SignIn.waitFor { UserSession().getFeaturesExtended()?.ultra != null })
        val page = SignIn.link("studioinfo/201") as FragmentActivity
        fun lock() = page.findViewById<View>(R.id.layoutUltraOnly)
        assertTrue(SignIn.waitFor { lock()?.isShown == true })
        val more = lock().findViewById<View>(R.id.tvMoreInfo)
        assertTrue(SignIn.waitFor { more.width > 0 && more.height > 0 })
        more.performClick()
        // the conditions of Ultra, with the count of its places; "More information" opens its story in the app
        assertTrue(SignIn.shownTexts(page).toString(), SignIn.waitFor { SignIn.sheetWith(page, PrivafenApp.instance.getString(R.string.ultra_only_premium_places_description, "1")) != null })
        assertFalse(UltraManager.isUltraUser())
        assertTrue(SignIn.shownTexts(page).toString(), page.getString(R.string.ultra_only_earlier_booking, "14 дней") in SignIn.shownTexts(page)) // the word in the form Russian gives 14
        tap(SignIn.sheetWith(page, PrivafenApp.instance.getString(R.string.ultra_only_premium_places_description, "1"))!!.findViewById(R.id.btnMoreInformation))
        assertEquals("http://127.0.0.1/story/10", shadowOf(page).nextStartedActivity?.dataString)
    }
}
