package ru.dalsania.privafen.ui.main.settings

import android.content.Intent
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import app.profile.UserSession
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.referral.ReferralIconInfoBottomSheet
import ru.dalsania.privafen.ui.main.settings.deactivate.ScreenSuccessDeactivateAccount
import start.AppStart
import start.SignIn

/** Settings show their rows; the calendar switch follows the permission; the referral icon stays locked without friends; removing the account, once confirmed, deactivates it on the server and opens the success screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
class SettingsScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun removeAccountDeactivatesOnServer() {
        SignIn.seedUser()
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), SettingsScreen::class.java))
        val remove = activity.getString(R.string.settings_remove_account)
        assertTrue(SignIn.composeTexts(), SignIn.waitFor {
            activity.getString(R.string.settings_screen_day_night_title) in SignIn.composeTexts() && remove in SignIn.composeTexts()
        })
        // the night-mode title reads whole: inside the window, no word of it cut over two lines
        val title = activity.getString(R.string.settings_screen_day_night_title)
        val node = SignIn.composeNodes(merged = false).first { it.first == title }.second
        val text = mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.first()
        val box = node.boundsInWindow
        assertTrue("$box ${text.lineCount}", box.width > 0 && box.left >= 0 && box.top >= 0 && box.right <= activity.window.decorView.width && box.bottom <= activity.window.decorView.height &&
            !text.hasVisualOverflow && (0 until text.lineCount - 1).all { title[text.getLineEnd(it) - 1].isWhitespace() || title[text.getLineEnd(it)].isWhitespace() })

        SignIn.clickCompose(remove)
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { activity.getString(R.string.settings_confirm_remove_account) in SignIn.composeTexts() })
        SignIn.clickCompose(activity.getString(R.string.yes))

        var next: Intent? = null
        assertTrue(SignIn.waitFor { while (next == null) next = (shadowOf(activity).nextStartedActivity ?: break).takeIf { it.component?.className == ScreenSuccessDeactivateAccount::class.java.name }; next != null })
        assertEquals(ScreenSuccessDeactivateAccount::class.java.name, next!!.component!!.className)
        // started alone: a request of the screens behind that meets the revoked token may meanwhile send the app to its start screen (the 401 handler)
        val success = org.robolectric.Robolectric.buildActivity(ScreenSuccessDeactivateAccount::class.java, next).setup().get()
        val close = success.findViewById<android.view.View>(R.id.fabClose)
        assertTrue(close.width > 0 && close.height > 0)
        close.performClick()
        assertTrue(success.isFinishing)
        val afterwards = runCatching { runBlocking { PrivafenApp.instance.privafenService.getUser(true) } }
        assertTrue("the server still answers the deactivated account", afterwards.isFailure)
    }

    @Test
    fun calendarSwitchAfterPermissionAndLockedReferralIcon() {
        SignIn.seedUser(phone = "79990000003")
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), SettingsScreen::class.java)) as FragmentActivity
        val calendar = activity.getString(R.string.settings_add_to_calendar)
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { calendar in SignIn.composeTexts() })

        // the row asks for the calendar permissions; once granted, the setting is on
        SignIn.clickCompose(calendar)
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        assertTrue(SignIn.waitFor { UserSession().getIsNeedToAddToCalendarAutomatically() })

        // a user with no invited friends: the referral icon is locked and tells how to get it
        SignIn.clickCompose(activity.getString(R.string.settings_screen_icon))
        assertFalse(activity.isFinishing)
        assertTrue(SignIn.waitFor { SignIn.dialogFragments(activity.supportFragmentManager.fragments).any { it is ReferralIconInfoBottomSheet } })
        val sheet = SignIn.dialogFragments(activity.supportFragmentManager.fragments).first { it is ReferralIconInfoBottomSheet }.requireView()
        val getIcon = sheet.findViewById<android.view.View>(R.id.btnGetIcon)
        assertTrue(SignIn.waitFor { SignIn.tappable(getIcon) })
        assertTrue(listOf(R.string.referral_icon_info_title, R.string.referral_icon_info_subtitle).all { SignIn.findText(sheet, activity.getString(it))?.isShown == true })
        // its button leads to the referral programme with the user's promo code
        getIcon.performClick()
        assertTrue(SignIn.waitFor { SignIn.dialogFragments(activity.supportFragmentManager.fragments).any { it is ru.dalsania.privafen.ui.main.referral.ReferralInfoBottomSheet } })

        // the night-mode row and its sheet's texts are drawn in a dark text colour, readable on the light background
        val modes = listOf(R.string.settings_screen_day_night_title, R.string.night_mode_default_system, R.string.night_mode_no, R.string.night_mode_yes).map { activity.getString(it) }
        SignIn.clickCompose(modes[0])
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { modes.all { it in SignIn.composeTexts() } })
        val colours = SignIn.composeNodes(merged = false).filter { it.first in modes }.map { (_, n) -> mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { n.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.first().layoutInput.style.color }
        assertTrue(colours.toString(), colours.size >= 5 && colours.all { it.luminance() < 0.5f })
    }
}
