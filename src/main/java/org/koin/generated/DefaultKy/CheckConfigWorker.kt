/*
 * Runs a delayed check of the partner config after the partner and stand jobs in the shared
 * StandStorage have finished. run waits, joins those jobs and then calls checkPartnerByConfig.
 * That method restores a stored config into ConfigRamStorage, asks the service to check it and
 * emits the result to the loading flow. The service's configLoaded flag acts as a retry guard: a
 * first failure relaunches a fresh worker with no delay, and a failure while the flag is set falls
 * back to the callConfig job.
 */
package org.koin.generated.DefaultKy

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CheckConfigWorker(
    private val delayMillis: Long,
    private val service: ConfigChecker,
    private val callConfig: () -> Job
) {

    suspend fun run() {
        delay(delayMillis)
        // The cast throws if the storage has another type, and because it sits outside runCatching
        // that error leaves run unhandled.
        val generalRamStorage = service.generalRamStorage as StandStorage
        // ни партнёр, ни стенд ещё не применяются: ждём сутки
        if (generalRamStorage.partnerJob == null && generalRamStorage.currentStandJob == null) {
            DiLogger.d(
                "CheckConfigUseCase",
                "Waiting for applying partnerID and stand"
            )
            delay(24 * 60 * 60 * 1000L)
        }
        generalRamStorage.partnerJob?.join()
        generalRamStorage.currentStandJob?.join()
        runCatching { checkPartnerByConfig() }.onSuccess {
            // Success clears the flag, so a later failure again gets one immediate retry.
            service.configLoaded = false
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            if (!service.configLoaded) {
                Log.e("CheckConfigUseCase", "Failed to check partner by config", throwable)
                service.configLoaded = true
                service.sdkConfigCallback?.cancel()
                service.sdkConfigCallback = service.coroutineScopes.mainScope.launch {
                    CheckConfigWorker(
                        delayMillis = 0,
                        service = service,
                        callConfig = callConfig
                    ).run()
                }
            } else {
                Log.e("CheckConfigUseCase", "We couldn't restore and load new config")
                callConfig().join()
            }
        }
    }

    /**
     * A blank partner ID throws here, and run handles it like any other failed check.
     */
    private suspend fun checkPartnerByConfig() {
        val standStorage = service.generalRamStorage as StandStorage
        val partnerId = standStorage.getPartnerId().takeIf { it.isBlank().not() }
            ?: throw IllegalStateException("partner ID не задан")
        val configRamStorage = service.configRamStorage as ConfigRamStorage
        val configInternalStorage = service.configInternalStorage as PartnerConfigStorage
        val localPartnerConfig = configInternalStorage.loadConfig(partnerId)
        if (localPartnerConfig != null && localPartnerConfig.timestamp != -1L) {
            DiLogger.i("CONFIG", "восстановлен из хранилища")
            configRamStorage.setConfig(localPartnerConfig)
        }
        configRamStorage.job?.join()
        service.checkConfig(partnerId, callConfig).let {
            // The result is emitted in a separate coroutine, so this method returns without
            // waiting for the emit.
            configRamStorage.coroutineScopes.ioScope.launch {
                configRamStorage.loading.emit(it)
            }
        }
    }
}
