/*
 * Holds the config fetch source, storages and coroutine scopes, and reads the job from the RAM
 * storage at construction, which must be a ConfigStore or the cast throws.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.v1_2

class ConfigHolder(
  val configRepository: ConfigFetchSource,
  val configRamStorage: ConfigRamStorage,
  val configInternalStorage: ConfigInternalStorage,
  val coroutineScopes: CoroutineScopes,
  val generalRamStorage: GeneralRamStorage,
) {
  var job: v1_2? = (configRamStorage as ConfigStore).job

}
