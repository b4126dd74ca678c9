/*
 * Suspend block that sends a FirstShowEvent carrying the stored config to the view model's
 * handleIntent, ignoring the scope argument.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

public class ConfigSyncLambda(
  public val store: org.koin.generated.DefaultKy.ElkViewModel,
  public val config: org.koin.generated.DefaultKy.BottomSheetConfig,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(thisCoroutineScope: CoroutineScope): Unit {
    store.handleIntent(FirstShowEvent(config))
  }
}
