/*
 * Chooses which launcher icon alias should be active, based on three date periods in remote
 * config, and schedules ChangeAppIconWorker jobs that switch to that alias and later back to the
 * default. buildAliasStates turns each period into an AliasState whose start and end are
 * millisecond delays from now. updateAppIcon picks the active state, checks the package manager's
 * current component state and enqueues work through scheduleIconChange. Work goes under two unique
 * names with REPLACE, so each call overrides pending requests of the same name instead of adding
 * more.
 */
package app.home

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import logging.Logger
import app.ui.common.DateUtils
import math.MathUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.worker.ChangeAppIconWorker

class AppIconManager(
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfigRepositoryImpl
) {
    private val defaultAlias = context.getString(R.string.app_icon_alias_default)
    private val marchAlias = context.getString(R.string.app_icon_alias_march)
    private val bfAlias = context.getString(R.string.app_icon_alias_bf)
    private val newYearAlias = context.getString(R.string.app_icon_new_year)

    fun updateAppIcon(isFirstLaunch: Boolean) {
        val aliasStates: MutableList<AliasState> = buildAliasStates(isFirstLaunch)

        // Default is active exactly when no seasonal period is, so a state is always found.
        // Overlapping seasonal periods resolve in list order: black Friday, then new year, then
        // march.
        val activeAlias = aliasStates.find { it.active } ?: return
        val aliasToDeactivate  = aliasStates.filter { !it.active }
        val isDefaultActive = activeAlias.name == defaultAlias

        // For the default, work is enqueued only when its alias is not yet enabled, after
        // launchDelay: 0 on first launch, otherwise 3,600,000 ms.
        if (isDefaultActive) {
            if (!isAliasEnabled(activeAlias.name)) {
                // если дефолтная выключена, то надо активировать только ее.
                scheduleIconChange(activeAlias, aliasToDeactivate, "change_app_icon_activate", activeAlias.start ?: 0)
                // и удалить предыдущую отложенную задачу change_app_icon_deactivate
                WorkManager.getInstance(context).cancelUniqueWork("change_app_icon_deactivate")
            }
        } else {
            // A seasonal alias is activated only if it is not enabled yet, but the return to
            // default below is rescheduled on every call.
            if (!isAliasEnabled(activeAlias.name)) {
                // тут авктивируем включенную в данный момент иконку
                scheduleIconChange(activeAlias, aliasToDeactivate, "change_app_icon_activate", activeAlias.start ?: 0)
            }

            // по окончании периода отложенной задачей возвращаем ДЕФОЛТНУЮ иконку
            val alias = AliasState(defaultAlias, active = true, start = activeAlias.end ?: 0)
            // The return disables every non-default alias and runs after the active period's
            // remaining time, e.g. two days left gives 172,800,000 ms.
            scheduleIconChange(alias, aliasStates.filter { it.name != defaultAlias}, "change_app_icon_deactivate", activeAlias.end ?: 0)
        }
    }

    private fun buildAliasStates(isFirstLaunch: Boolean): MutableList<AliasState> {
        val launchDelay = if (isFirstLaunch) 0L else TimeUnit.MINUTES.toMillis(60)

        val bf = blackFridayState(launchDelay)
        val ny = newYearState(launchDelay)
        val march = marchSaleState(launchDelay)

        val isDefaultActive = bf.active.not() && ny.active.not() && march.active.not()

        val default = AliasState(
            name = defaultAlias,
            active = isDefaultActive,
            start = if (isDefaultActive) launchDelay else null
        )

        return mutableListOf(bf, ny, default, march)
    }

    /**
     * Expects two dd.MM.yyyy dates joined by '-'. A value that cannot be read, splits into
     * anything but two parts or fails to parse leaves the state inactive with null start and end.
     * marchSaleState and newYearState repeat these steps for their own config values.
     */
    private fun blackFridayState(launchDelay: Long): AliasState {
        var startBF: Long? = null
        var endBF: Long? = null

        val blackFridayPeriod = try {
            remoteConfig.appIconBlackFridayPeriod.split("-")
        } catch (e: Exception) {
            Logger.d(e)
            listOf()
        }
        var isBlackFridayAvailable = false

        if (blackFridayPeriod.size == 2) {
            try {
                startBF =
                    DateUtils.parseDateWithFormat(blackFridayPeriod[0], "dd.MM.yyyy").time
                // the end date is included in the period
                endBF = DateUtils.parseDateWithFormat(blackFridayPeriod[1], "dd.MM.yyyy").time + 86400000L
                val now = Date().time
                // Both comparisons are strict, so the exact start instant falls outside the
                // period. The 86,400,000 ms added to the end is one day.
                isBlackFridayAvailable =
                    startBF < now && now < endBF
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
        // For an active period startBF is before now, so the first argument is negative, e.g.
        // -7,200,000 two hours in, and launchDelay is the other argument.
        val bfStart = MathUtils.atLeast((startBF ?: 0L) - Date().time, launchDelay)
        // endBF!! runs only when isBlackFridayAvailable is true, which is set after endBF in the
        // same try, so endBF is non-null there.
        return AliasState(
            name = bfAlias,
            active = isBlackFridayAvailable,
            start = if (isBlackFridayAvailable) bfStart else null,
            end = if (isBlackFridayAvailable) MathUtils.atLeast(endBF!! - Date().time, 0) else null
        )
    }

    private fun marchSaleState(launchDelay: Long): AliasState {
        var startMAR: Long? = null
        var endMAR: Long? = null

        val marchPeriod = try {
            remoteConfig.appIconMarchSalePeriod.split("-")
        } catch (e: Exception) {
            Logger.d(e)
            listOf()
        }
        var isMarchAvailable = false

        if (marchPeriod.size == 2) {
            try {
                startMAR =
                    DateUtils.parseDateWithFormat(marchPeriod[0], "dd.MM.yyyy").time
                // the end date is included in the period
                endMAR = DateUtils.parseDateWithFormat(marchPeriod[1], "dd.MM.yyyy").time + 86400000L
                val now = Date().time
                isMarchAvailable =
                    startMAR < now && now < endMAR
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
        val marchStart = MathUtils.atLeast((startMAR ?: 0L) - Date().time, launchDelay)
        return AliasState(
            name = marchAlias,
            active = isMarchAvailable,
            start = if (isMarchAvailable) marchStart else null,
            end = if (isMarchAvailable) MathUtils.atLeast(endMAR!! - Date().time, 0) else null
        )
    }

    private fun newYearState(launchDelay: Long): AliasState {
        var startNY: Long? = null
        var endNY: Long? = null

        val newYearPeriod = try {
            remoteConfig.appIconNewYearPeriod.split("-")
        } catch (e: Exception) {
            Logger.d(e)
            listOf()
        }
        var isNYAvailable = false

        if (newYearPeriod.size == 2) {
            try {
                startNY =
                    DateUtils.parseDateWithFormat(newYearPeriod[0], "dd.MM.yyyy").time
                // the end date is included in the period
                endNY = DateUtils.parseDateWithFormat(newYearPeriod[1], "dd.MM.yyyy").time + 86400000L
                val now = Date().time
                isNYAvailable =
                    startNY < now && now < endNY
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
        val newYearStart = MathUtils.atLeast((startNY ?: 0L) - Date().time, launchDelay)
        return AliasState(
            name = newYearAlias,
            active = isNYAvailable,
            start = if (isNYAvailable) newYearStart else null,
            end = if (isNYAvailable) MathUtils.atLeast(endNY!! - Date().time, 0) else null
        )
    }

    /**
     * Strips a '.debug' suffix so aliases are looked up under the package name without it. Only
     * COMPONENT_ENABLED_STATE_ENABLED counts, so an alias still in its manifest default state
     * reports false and gets scheduled.
     */
    private fun isAliasEnabled(aliasName: String): Boolean {
        val componentName = ComponentName(context, "${context.packageName.removeSuffix(".debug")}.$aliasName")
        val currentState = context.applicationContext.packageManager.getComponentEnabledSetting(componentName)
        return currentState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    /**
     * Passes the names to the worker under 'to_activate_alias' and 'to_deactivate_aliases', with
     * an initial delay of start ms. REPLACE cancels pending work of the same name.
     */
    private fun scheduleIconChange(aliasToActivate: AliasState, aliasToDeactivate: List<AliasState>, workTag: String, start: Long) {
        val data = Data.Builder()
            .putString("to_activate_alias", aliasToActivate.name)
            .putStringArray("to_deactivate_aliases", aliasToDeactivate.map { it.name }.toTypedArray())
            .build()
        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<ChangeAppIconWorker>()
                .setInputData(data)
                .setInitialDelay(start , TimeUnit.MILLISECONDS)
                .build()
        WorkManager.getInstance(context).enqueueUniqueWork(workTag, ExistingWorkPolicy.REPLACE, workRequest)
    }

    /**
     * start and end are delays relative to build time, not timestamps, and are null when the state
     * is inactive.
     */
    private class AliasState(
        val name: String,
        var active: Boolean,
        val start: Long? = null,
        val end: Long? = null
    )

}
