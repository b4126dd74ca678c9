package ru.dalsania.privafen.worker

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.DefaultWorkerFactory
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity

@RunWith(RobolectricTestRunner::class)
class ChangeAppIconWorkerTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun worker(input: Data): ChangeAppIconWorker {
        val executor = Executors.newSingleThreadExecutor()
        return ChangeAppIconWorker(
            context,
            WorkerParameters(
                UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
                DefaultWorkerFactory,
                ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
                ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
            )
        )
    }

    private fun state(alias: String) = context.packageManager
        .getComponentEnabledSetting(ComponentName(context, "${context.packageName}.$alias"))

    @Test
    fun enablesTheScheduledAliasAndDisablesTheOthers() {
        val input = Data.Builder()
            .putString("to_activate_alias", "Referral")
            .putStringArray("to_deactivate_aliases", arrayOf("DefaultIcon", "Referral"))
            .build()

        val result = worker(input).doWork()

        assertTrue(result is ListenableWorker.Result.Success)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("Referral"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("DefaultIcon"))
        // each alias the app switches to is a launcher entry of the main activity
        (listOf("Referral") + listOf(R.string.app_icon_alias_default, R.string.app_icon_alias_march, R.string.app_icon_alias_bf, R.string.app_icon_new_year).map(context::getString)).forEach {
            val info = context.packageManager.getActivityInfo(ComponentName(context, "${context.packageName}.$it"), PackageManager.MATCH_DISABLED_COMPONENTS)
            assertEquals(it, PrivafenActivity::class.java.name, info.targetActivity)
        }
    }

    @Test
    fun failsWithoutAnAliasToActivate() {
        val result = worker(Data.EMPTY).doWork()

        assertTrue(result is ListenableWorker.Result.Failure)
    }
}
