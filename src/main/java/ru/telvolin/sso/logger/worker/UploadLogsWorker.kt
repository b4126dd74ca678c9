/*
 * Schedules and runs a background job that uploads stored log messages every hour, but only while
 * a network connection is available. schedule registers the periodic request under a fixed unique
 * name, and cancel removes it by that same name, so the two names must stay in step. On each run,
 * doWork initializes AccountModule with the application context, asks the pending-log sender to
 * upload, and maps its boolean result to a WorkManager result.
 */
package ru.telvolin.sso.logger.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.services.PendingLogSender

class UploadLogsWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object UploadScheduler {
        const val RETRY_LIMIT = 0

        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .c(true)
                .build()

            val uploadWorkRequest =
                PeriodicWorkRequest.Builder(UploadLogsWorker::class.java, 1, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .build()

            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    "UPLOAD_SSO_LOGS",
                    ExistingPeriodicWorkPolicy.KEEP,
                    uploadWorkRequest
                )
        }

        fun cancel(context: Context) {
            WorkManager
                .getInstance(context)
                .cancelUniqueWork("UPLOAD_SSO_LOGS")
        }
    }

    private val uploadService: PendingLogSender by lazy {
        AccountModule.getPendingLogSender()
    }

    override fun doWork(): Result {
        val provider = AccountModule.tlsProvider
        // Initialization must come before uploadService is first used, because the lazy delegate
        // only fetches the sender on first access.
        AccountModule.initialize(applicationContext)
        return if (uploadService.sendPendingLogs()) {
            Result.success()
        } else
            Result.failure()
    }
}
