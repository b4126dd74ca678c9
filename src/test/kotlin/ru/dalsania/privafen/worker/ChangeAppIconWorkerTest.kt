/*
 * Sets a remote-config sale period that runs from today to today, then starts the app through the
 * launcher. The test then waits for the alias of that period to be enabled. It expects the aliases
 * named by app_icon_alias_default, app_icon_alias_bf and app_icon_new_year to be disabled. All
 * four aliases must point at PrivafenActivity.
 */
package ru.dalsania.privafen.worker

import android.content.ComponentName
import android.content.pm.PackageManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.SignIn

/** The launcher icon follows the remote config's periods: the main screen's first start switches it through ChangeAppIconWorker. */
@RunWith(RobolectricTestRunner::class)
class ChangeAppIconWorkerTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    private val context = RuntimeEnvironment.getApplication()

    private fun state(alias: String) = context.packageManager
        .getComponentEnabledSetting(ComponentName(context, "${context.packageName}.$alias"))

    @Test
    fun aRemoteConfigPeriodHoldingTodaySwitchesTheLauncherIcon() {
        // Both ends of the period are today's date as dd.MM.yyyy, joined by a hyphen, so today is
        // the only day inside it.
        val today = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Date())
        // The period is written before the launcher runs, so it is already there when the main
        // screen first reads the config.
        FirebaseRemoteConfig.SERVER["app_icon_march_sale_period"] = "$today-$today"
        SignIn.launcher()

        val march = context.getString(R.string.app_icon_alias_march)
        val others = listOf(R.string.app_icon_alias_default, R.string.app_icon_alias_bf, R.string.app_icon_new_year).map(context::getString)
        // The enabled state is waited for rather than read once.
        assertTrue(SignIn.waitFor { state(march) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED })
        others.forEach { assertEquals(it, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(it)) }
        // each alias the app switches to is a launcher entry of the main activity
        (others + march).forEach {
            // MATCH_DISABLED_COMPONENTS is needed because three of the four aliases are disabled
            // by now and would otherwise not be found.
            val info = context.packageManager.getActivityInfo(ComponentName(context, "${context.packageName}.$it"), PackageManager.MATCH_DISABLED_COMPONENTS)
            assertEquals(it, PrivafenActivity::class.java.name, info.targetActivity)
        }
    }
}
