package ru.dalsania.privafen.ui.main.ultra

import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.home.UltraManager
import app.profile.UserSession
import app.ui.common.ExtraKeys
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import start.SignIn

/** Job 61: an Ultra user (the server's Ultra feature on, given here) sees the Ultra block on the profile tab and switches Ultra mode on. */
@RunWith(RobolectricTestRunner::class)
class UltraModeTest {
    companion object {
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend { SignIn.give(it, """{"is-ultra": true, "features": {"ultra": true},
                "features-extended": {"ultra": {"min-ultra-credits": 200, "stories-deeplink": "http://127.0.0.1/story/1", "places-count": 3}}}""", 1) }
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
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        val root = (switch.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        nodes(root).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(SignIn.waitFor { UltraManager.isUltraUserEnabled2() })
    }
}
