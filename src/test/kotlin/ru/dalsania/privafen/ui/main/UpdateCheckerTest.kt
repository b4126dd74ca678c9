/*
 * Drives the app's update prompts by setting UpdateChecker's two state flows directly. A forced
 * update shows a dialog that cannot be cancelled, and its update button starts a view intent to
 * the store. A recommended update's Later button clears its flow. wholeAndApart checks that both
 * dialogs' buttons fit their bar and carry different words. The flows are static state shared
 * across tests, so the forced-update test resets them in finally, and a second test checks that
 * remote config defaults ask for no update.
 */
package ru.dalsania.privafen.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.UpdateChecker
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    /** The two buttons of the dialog tagged [tag] can each be tapped and read whole, with words of their own: a button
     *  is one line, cut with an ellipsis where its words (a capital takes at most 3/4 of the text size) pass its bar's width. */
    private fun wholeAndApart(activity: PrivafenActivity, tag: String) {
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
        val buttons = listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { dialog.getButton(it) }
        buttons.forEach { b ->
            val room = (b.parent as View).width - b.totalPaddingLeft - b.totalPaddingRight
            // The text width is estimated as characters × text size × 0.75 and must fit in room.
            // For example, 10 characters at 40 px need 300 px.
            assertTrue(b.text.toString(), SignIn.tappable(b) && b.layout.getEllipsisCount(0) == 0 && b.text.length * b.textSize * 0.75f <= room)
        }
        // The labels are compared case-insensitively, so two labels that differ only in case still
        // fail.
        assertTrue(buttons[0].text.toString().lowercase() != buttons[1].text.toString().lowercase())
    }

    @Test
    fun forcedUpdateShowsABlockingDialogWhoseButtonOpensTheStore() {
        SignIn.signIn()
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        // Installs a handler for the store page, so that the update button's view intent resolves.
        SignIn.installBrowserFor("https://play.google.com/store/apps/details?id=com.example.app")
        try {
            // The activity watches this flow's value and shows the dialog tagged
            // min_supported_version when it turns true.
            UpdateChecker.forceUpdateFlow.value = true
            val dialog = { activity.supportFragmentManager.findFragmentByTag("min_supported_version") as DialogFragment? }
            SignIn.waitFor { dialog()?.dialog?.isShowing == true }
            // A forced update's dialog cannot be dismissed by Back or by a tap outside it.
            assertFalse(dialog()!!.isCancelable)
            val root = dialog()!!.dialog!!.window!!.decorView
            assertTrue(AppStart.texts(root).contains(activity.getString(R.string.alert_min_supperted_version_app_title)))
            wholeAndApart(activity, "min_supported_version")
            assertTrue(SignIn.clickText(root, activity.getString(R.string.alert_min_supperted_version_app_update_btn)))
            // nextStartedActivity pops the intent that the update button started.
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertTrue(store.dataString!!.contains("play.google.com"))
            // the recommended update: Later closes it and it is not offered again in this run
            UpdateChecker.forceUpdateFlow.value = false
            UpdateChecker.recommendedUpdateFlow.value = true
            val later = { activity.supportFragmentManager.findFragmentByTag("recommended_version") as DialogFragment? }
            SignIn.waitFor { later()?.dialog?.isShowing == true }
            wholeAndApart(activity, "recommended_version")
            assertTrue(SignIn.clickText(later()!!.dialog!!.window!!.decorView, activity.getString(R.string.alert_recommended_version_app_later_btn)))
            // Later has to set the flow back to false, which stops the dialog from being offered
            // again while the value stays false.
            assertFalse(UpdateChecker.recommendedUpdateFlow.value)
        } finally {
            // The flows are reset even when an assertion fails, since they outlive this test in
            // the JVM.
            UpdateChecker.forceUpdateFlow.value = false
            UpdateChecker.recommendedUpdateFlow.value = false
        }
    }

    @Test
    fun remoteConfigDefaultsAskForNoUpdate() {
        // A fresh repository has only its defaults, so checkUpdateRequired must return false and
        // leave both flows false.
        assertFalse(UpdateChecker.checkUpdateRequired(FirebaseRemoteConfigRepositoryImpl()))
        assertFalse(UpdateChecker.forceUpdateFlow.value || UpdateChecker.recommendedUpdateFlow.value)
    }
}
