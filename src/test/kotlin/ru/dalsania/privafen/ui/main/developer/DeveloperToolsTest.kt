/*
 * Drives the profile screen under Robolectric against a test backend that is started once before
 * the class and stopped after it. enterKey empties the queues of started activities, taps the
 * version label, fills the key dialog and returns whatever the positive button started. Because it
 * empties the queues first, the test can call it twice in a row and read each attempt on its own.
 * The test then runs the screen the right key started and checks its token text, its server switch
 * and its network-logs row.
 */
package ru.dalsania.privafen.ui.main.developer

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ExtraKeys
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dalsania.privafen.R
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import start.SignIn

/** Eleven taps on the profile's version label ask for the key; only the right key opens the developer screen, whose row opens the network logs. */
@RunWith(RobolectricTestRunner::class)
class DeveloperToolsTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    private fun enterKey(activity: PrivafenActivity, key: String): Intent? {
        // what the screen started before (the permission request) is not the key's doing
        while (shadowOf(activity).nextStartedActivity != null || shadowOf(activity.application).nextStartedActivity != null) Unit
        val version = activity.findViewById<android.view.View>(R.id.appVersion)
        assertTrue(SignIn.tappable(version))
        // performClick runs synchronously, but the dialog is awaited below rather than assumed.
        // The latest dialog shown is taken as the key dialog.
        repeat(11) { version.performClick() }
        SignIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The cast fails the test if the latest dialog is not an AppCompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val edit = dialog.findViewById<EditText>(R.id.edit)!!
        // the key's field spans the dialog and says what it takes
        assertTrue(SignIn.tappable(edit) && edit.width > dialog.window!!.decorView.width / 2 && edit.hint == activity.getString(R.string.frm_developer_secret_key_hint))
        edit.setText(key)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting for the dismissal lets the key check run before the started-activity queues are
        // read.
        SignIn.waitFor { !dialog.isShowing }
        // A start may be recorded on the activity or on the application, so both are checked.
        // Since both were emptied above, a wrong key leaves null here.
        return shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
    }

    @Test
    fun versionTapsAndKeyOpenDeveloperScreen() {
        SignIn.seedUser()
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivafenActivity::class.java).putExtra(ExtraKeys.openProfileKey, true)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.profileRecycler)
        // A RecyclerView only inflates rows near the visible range, so each poll scrolls to the
        // adapter's last position before it looks up the version label.
        assertTrue(SignIn.waitFor {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            activity.findViewById<android.view.View>(R.id.appVersion) != null
        })

        // The wrong key is tried first. The queue draining in enterKey keeps this attempt from
        // showing up in the second call's result.
        assertNull("a wrong key opens nothing", enterKey(activity, "1234"))
        val opened = enterKey(activity, "3141592")!!
        assertEquals(DeveloperActivity::class.java.name, opened.component!!.className)
        // AppStart.run starts the activity from the intent. Its texts must include the signed-in
        // user's token from AccountService.
        val developer = AppStart.run(opened)
        assertTrue(AppStart.texts(developer.window.decorView).contains(AccountService.getUserToken()))
        // each server switch says what it does
        val dev = developer.findViewById<android.widget.CheckBox>(R.id.cbConnectToDev)
        assertEquals(developer.getString(R.string.frm_developer_connect_to_dev), dev.text.toString())
        assertTrue(SignIn.tappable(dev))
        assertTrue(SignIn.tappable(developer.findViewById(R.id.llNetworkLogs)))
        assertTrue(SignIn.clickText(developer.window.decorView, developer.getString(R.string.frm_developer_network_logs)))
        assertEquals(DeveloperNetworkLogs::class.java.name, shadowOf(developer).nextStartedActivity.component!!.className)
    }
}
