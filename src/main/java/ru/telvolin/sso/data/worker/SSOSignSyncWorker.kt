/*
 * Registers a periodic job that runs AccountModule.signSyncAction every 4 hours while a network is
 * connected.
 */
package ru.telvolin.sso.data.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.concurrent.TimeUnit

import ru.telvolin.sso.account.AccountModule

class SSOSignSyncWorker(private val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

  override fun doWork(): Result {
    // The context is set before signSyncAction runs.
    AccountModule.setContext(appContext)
    return try {
      AccountModule.signSyncAction()
      Result.success()
    } catch (e: Exception) {
      // Exceptions end the run as failure rather than retry. The periodic job still fires at its
      // next period.
      Result.failure()
    }
  }

  object SignSyncScheduler {

    fun enqueueSync(context: Context) {
      val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
      val syncRequest =
        PeriodicWorkRequest
          .Builder(SSOSignSyncWorker::class.java, 4, TimeUnit.HOURS)
          .setConstraints(constraints)
          .build()
      // KEEP leaves an already enqueued job with this name untouched, so repeated calls neither
      // reset its timer nor add a copy.
      WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORKER_NAME, ExistingPeriodicWorkPolicy.KEEP, syncRequest)
    }
  }

  companion object {
    private const val WORKER_NAME = "SSO_SIGN_SYNC_WORK"
  }
}
