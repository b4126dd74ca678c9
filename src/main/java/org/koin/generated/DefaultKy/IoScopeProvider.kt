/*
 * Each call builds a new CoroutineScope whose IO dispatcher runs at most one task at a time, under
 * its own SupervisorJob.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Создание скоупа по требованию
 */
internal class IoScopeProvider(
  private val coroutineScopes: KoinCoroutineScopes,
) : Function0<CoroutineScope> {
  /**
   * Because defaultScope.value is added last, its elements override any same-key dispatcher or job
   * before it.
   */
  override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) +
  SupervisorJob() + coroutineScopes.defaultScope.value)
}
