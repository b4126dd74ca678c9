/*
 * When run as a suspend block, passes the view model a FirstShowEvent built from the held section
 * data.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class ConfigSubscribeCoroutine(
  private val bundle: ElkViewModel,
  private val configStore: ListSectionData,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    bundle.handleIntent(FirstShowEvent(configStore))
  }

}
