/*
 * Schedules and runs a periodic avatar sync through WorkManager. AvatarSyncScheduler enqueues one
 * unique job every 15 syncTimeUnit with clientId and redirectUri as input. It skips re-enqueueing
 * while their SHA-256 matches the id saved in SharedPreferences. Each run calls handleMessage only
 * when SyncThrottle reports the last recorded sync as older than 15 units, then calls avatarSync.
 */
package ru.telvolin.sso.data.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.concurrent.TimeUnit

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.SSOAccountConfig
import ru.telvolin.sso.account.manager.AccountManager2
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.usecases.MessageHandler
import ru.telvolin.sso.utils.sha256OfString

/**
 * Воркер периодической синхронизации аватарок пользователя
 */
class SSOAvatarUpdateWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

  private val accountUseCase: MessageHandler by lazy { AccountModule.accountManager() }
  private val accountStorage: SyncThrottle by lazy { AccountModule.settingsProvider() }

  override fun doWork(): Result {
    // Set before the lazy fields below are first read, since both come from AccountModule.
    AccountModule.appContext = applicationContext
    AccountModule.config = SSOAccountConfig(false, true, true, true, true, true, false, true, true)

    // Missing input ends the run as failure, not retry, without any sync.
    val clientId = this@SSOAvatarUpdateWorker.inputData.getString("clientId") ?: return Result.failure()
    val redirectUri = this@SSOAvatarUpdateWorker.inputData.getString("redirectUri") ?: return Result.failure()

    return try {
      if (accountStorage.isSyncExpired(syncTimeUnit)) {
        accountUseCase.handleMessage(clientId = clientId, redirectUri = redirectUri)
        // Recorded only after handleMessage returns normally. If it throws, the old time stays and
        // the next run tries again.
        accountStorage.recordSyncTime()
      }
      // Runs on every pass that gets this far, whether or not the throttle allowed handleMessage.
      AccountModule.avatarSync()
      AccountModule.logger()?.log(
        SSOLog.Debug(
          "Avatar update success",
          category = SSOLogCategory.WORKER
        )
      )
      Result.success()
    } catch (e: Exception) {
      AccountModule.logger()?.log(
        SSOLog.Error(
          "Avatar update failed",
          category = SSOLogCategory.WORKER,
          throwable = e
        )
      )
      // Any exception, including one from a non-numeric stored time, ends the run as failure.
      Result.failure()
    }
  }

  /**
   * Реализация работы с периодом времени синхронизации из [AccountManager2]
   *
   * @property accountStorage [AccountManager2]
   */
  class SyncThrottle(private val accountStorage: AccountManager2) {

    /**
     * Записывает в [AccountManager2] время текущей синхронизации
     */
    fun recordSyncTime() {
      accountStorage.putValue(WORKER_NAME, System.currentTimeMillis().toString())
    }

    /**
     * Сверяет записанное в [AccountManager2] время последней синхронизации с текущим
     *
     * @param unit единица измерения порога в 15 единиц [TimeUnit]
     * @return true, если время не записано или с него прошло больше 15 единиц [unit]
     */
    fun isSyncExpired(unit: TimeUnit): Boolean {
      val lastTime = accountStorage.getValue(WORKER_NAME)?.toLong()
      // Example with unit MINUTES: last sync at 1_000_000 ms and now 1_800_000 ms gives 800_000,
      // which is not above 900_000, so false. No stored value gives true.
      return lastTime?.run { System.currentTimeMillis() - this > unit.toMillis(15L) } ?: true
    }
  }

  /**
   * Планировщик воркеров
   */
  object AvatarSyncScheduler {

    /**
     * Строит и включает воркер периодической синхронизации аватарок пользователя
     */
    fun enqueueSync(context: Context, clientId: String, redirectUri: String) {
      // isSyncDone lives only in memory, so after a process restart the SharedPreferences id check
      // below decides.
      if (isSyncDone || !AccountModule.isEnabled) return

      val newSyncId = sha256OfString(clientId + "_" + redirectUri)
      fun isParamsChanged(): Boolean {
        val sp = context.getSharedPreferences("ru.telvolin.sso", Context.MODE_PRIVATE)
        return !sp.contains("sso_avatar_sync_id") || sp.getString("sso_avatar_sync_id", "") != newSyncId
      }
      // The same clientId and redirectUri as the last enqueue means nothing is built, and
      // isSyncDone stays false.
      if (!isParamsChanged()) {
        return
      }
      val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
      val inputData = Data.Builder()
        .putString("clientId", clientId)
        .putString("redirectUri", redirectUri)
        .build()

      val syncRequest =
        PeriodicWorkRequest.Builder(SSOAvatarUpdateWorker::class.java, 15L, syncTimeUnit)
          .setInputData(inputData)
          .setConstraints(constraints)
          .build()
      // UPDATE replaces the spec of an existing job with this name instead of adding a second one.
      WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORKER_NAME, ExistingPeriodicWorkPolicy.UPDATE, syncRequest)
      isSyncDone = true
      context.getSharedPreferences("ru.telvolin.sso", Context.MODE_PRIVATE)
        .edit().putString("sso_avatar_sync_id", newSyncId).apply()
    }
  }

  companion object {
    /**
     * Serves both as the unique work name and as the AccountManager2 key for the last sync time.
     */
    private const val WORKER_NAME = "SSO_AVATAR_SYNC_WORK"

    /**
     * Shared by the job period and SyncThrottle, so both count 15 of this unit.
     */
    val syncTimeUnit: TimeUnit = TimeUnit.MINUTES
    var isSyncDone: Boolean = false
  }
}
