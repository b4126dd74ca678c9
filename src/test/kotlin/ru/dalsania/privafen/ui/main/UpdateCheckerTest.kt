package ru.dalsania.privafen.ui.main

import android.content.Intent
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

    @Test
    fun forcedUpdateShowsABlockingDialogWhoseButtonOpensTheStore() {
        SignIn.signIn()
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        SignIn.installBrowserFor("https://play.google.com/store/apps/details?id=com.example.app")
        try {
            UpdateChecker.forceUpdateFlow.value = true
            val dialog = { activity.supportFragmentManager.findFragmentByTag("min_supported_version") as DialogFragment? }
            SignIn.waitFor { dialog()?.dialog?.isShowing == true }
            assertFalse(dialog()!!.isCancelable)
            val root = dialog()!!.dialog!!.window!!.decorView
            assertTrue(AppStart.texts(root).contains(activity.getString(R.string.alert_min_supperted_version_app_title)))
            assertTrue(SignIn.clickText(root, activity.getString(R.string.alert_min_supperted_version_app_update_btn)))
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertTrue(store.dataString!!.contains("play.google.com"))
        } finally {
            UpdateChecker.forceUpdateFlow.value = false
        }
    }

    @Test
    fun remoteConfigDefaultsAskForNoUpdate() {
        assertFalse(UpdateChecker.checkUpdateRequired(FirebaseRemoteConfigRepositoryImpl()))
        assertFalse(UpdateChecker.forceUpdateFlow.value || UpdateChecker.recommendedUpdateFlow.value)
    }
}
