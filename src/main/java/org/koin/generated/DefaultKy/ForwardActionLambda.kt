package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

internal class ForwardActionLambda(
  val sink: ElkViewModel,
  val action: ElkAction,
) {
  /**
   * Wraps the action in FirstShowEvent so the view model receives it as a first-show intent rather
   * than as a plain action.
   */
  val block: suspend CoroutineScope.() -> kotlin.Unit = {
          sink.handleIntent(FirstShowEvent(action))
      }
  }
