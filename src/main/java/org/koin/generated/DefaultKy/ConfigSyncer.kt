/*
 * Keeps the RAM config tied to the current stand and partner. It clears the config when either
 * value changes, and reads the config straight from storage on each access.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class ConfigSyncer(
	coroutineScopes: CoroutineScopes,
	generalRamStorage: GeneralRamStorage,
	val configRamStorage: ConfigRamStorage,
	val loadConfigUseCase: ConfigHolder,
	val checkConfigUseCase: ConfigChecker
) {
	var initialized = false

	/**
	 * combine first fires once both flows have emitted, then on every emission of either one.
	 */
	init {
		// Сбрасываем конфигурацию при смене стенда или партнера
		combine(
			generalRamStorage.currentStandFlow,
			generalRamStorage.partnerIdFlow
		) { _, _ -> configRamStorage.clearConfig() }
			.launchIn(coroutineScopes.ioScope)

		initialized = true
	}

	val configState get() = configRamStorage.config

	val status get() = configState.featureToggles
}
