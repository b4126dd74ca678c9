package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import sid.sdk.ui.models.root.ELKData

internal class ForwardActionLambda(
  val sink: ElkViewModel,
  val action: ELKData,
) {
  /**
   * Wraps the data in FirstShowEvent, the ReloadEvent that handleIntent takes, so the view model
   * handles it as a first show.
   */
  val block: suspend CoroutineScope.() -> kotlin.Unit = {
          sink.handleIntent(FirstShowEvent(action))
      }
  }
