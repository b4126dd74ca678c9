/*
 * Holds one CachedConfig in memory, starting from a default-constructed one. saveConfig replaces
 * it and requestConfig returns it, and both log the value. A loading flag is exposed read-only
 * through loading, backed by the mutable _isLoading flow.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

class ConfigStore(coroutineScopes: CoroutineScopes) : ConfigRamStorage {
    var job: Job? = null
    val coroutineScopes: CoroutineScopes = coroutineScopes
    override var config: CachedConfig

    init {
        Mutex()
        config = CachedConfig()
        MutableStateFlow(config)
    }

    val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun saveConfig(conf: CachedConfig) {
        DiLogger.internalDebug("CONFIG_RAM", "Сохранен - " + conf)
        config = conf
    }

    fun currentJob(): Job? {
        return job
    }

    fun requestConfig(): CachedConfig {
        DiLogger.internalDebug("CONFIG_RAM", "Запрошен - " + config)
        return config
    }
}
