/*
 * Each call builds a new CoroutineScope on the main dispatcher with its own SupervisorJob.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Создание скоупа по требованию
 */
internal class MainScopeProvider(
  private val coroutineScopes: KoinCoroutineScopes,
) : Function0<CoroutineScope> {
  /**
   * Elements from defaultScope.value are added last, so they take precedence over same-key ones.
   */
  override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob()
  + coroutineScopes.defaultScope.value)
}
