package org.koin.generated.DefaultKy

/**
 * Collects the storage flow into an [ErrorCollector] bound to this tracker; never returns.
 */
public suspend fun ClickstreamTracker.collectErrorFlow() {
  // Throws ClassCastException if storage is not a RamStorage.
  val ramCasted = storage as RamStorage
  val myFlow = ramCasted.oidcStandFlowView
  myFlow.collect(ErrorCollector(this@collectErrorFlow))
}
