/*
 * Restarts config loading. Under a lock on loadConfigUseCase, it cancels any running job and
 * launches a new one on the main scope. The new job waits 300 ms, then for the partner and stand
 * jobs. It then fetches the config. On success it builds a cached config for the partner and
 * stand, and stores it in RAM and internal storage. On error it logs the message. The new job is
 * also given to configRamStorage and returned.
 */
package org.koin.generated.DefaultKy

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RestartJobAction(
    val sidCore: ConfigSyncer
) : () -> Any? {

    override fun invoke(): Any? = sidCore.run {
        // The lock makes cancelling and replacing job one step, so concurrent restarts cannot
        // leave two jobs running.
        synchronized(loadConfigUseCase) {
            loadConfigUseCase.run {
                val scope = coroutineScopes.mainScope
                job?.cancel()
                job = scope.launch {
                    runCatching<Unit> {
                        //Задержка перед запуском
                        delay(300)
                        // Joining first means partnerId and currentStand are read only after those
                        // jobs finish; a null job is skipped.
                        generalRamStorage.partnerJob?.join()
                        generalRamStorage.currentStandJob?.join()
                        // The stand is read once, so the cached and the saved config share the
                        // same value.
                        val stand = generalRamStorage.currentStand
                        when (val result = configRepository.fetchConfig()) {
                            is Result.Success -> {
                                val config =
                                    CachedConfigBuilder.build(result.value, generalRamStorage.partnerId, stand)
                                configRamStorage.setConfig(config)
                                configInternalStorage.saveConfig(result.value, stand)
                                log("LoadConfigUseCase", "Config was loaded")
                            }

                            is Result.Error -> {
                                val msg = result.error
                                Log.e("LoadConfigUseCase", msg)
                            }
                        }
                    }.getOrThrow()
                }
                job?.let { configRamStorage.job = it }
                job
            }
        }
    }
}
