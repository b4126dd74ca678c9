/*
 * A suspending callback that emits its one stored TokenStatus into the store's flow. The scope
 * argument is unused.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class FlowEmitLambda2(      val store: WebLinkStore,
       val item: TokenStatus) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
      store.flow.emit(item)
  }
}
