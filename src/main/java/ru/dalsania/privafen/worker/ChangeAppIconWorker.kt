/*
 * Background job that switches which launcher alias component is enabled, using the alias names in
 * its input data. It enables the target before it disables the others.
 */
package ru.dalsania.privafen.worker

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Switches the launcher icon scheduled by AppIconManager: enables the alias "to_activate_alias"
 * and disables every alias in "to_deactivate_aliases".
 */
class ChangeAppIconWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Without a target alias the job fails and changes nothing.
        val toActivate = inputData.getString("to_activate_alias") ?: return Result.failure()
        val toDeactivate = inputData.getStringArray("to_deactivate_aliases").orEmpty()

        setAliasState(toActivate, PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
        // Skips the target, so listing it among the old aliases cannot turn it off again.
        toDeactivate.filter { it != toActivate }.forEach {
            setAliasState(it, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
        }
        return Result.success()
    }

    private fun setAliasState(aliasName: String, state: Int) {
        // Drops a ".debug" package suffix, so aliases resolve under the base package name:
        // "app.debug" and "Icon2" give "app.Icon2".
        val componentName = ComponentName(applicationContext, "${applicationContext.packageName.removeSuffix(".debug")}.$aliasName")
        applicationContext.packageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)
    }
}
