/*
 * Holds an AuthRepository, a ConfigSyncer and CoroutineScopes together as one value.
 */
package org.koin.generated.DefaultKy

class AppTokenDependencies(
  val storageAppToken: AuthRepository,
  val configInteractor: ConfigSyncer,
  val coroutineScopes: CoroutineScopes
)
