/*
 * Passes the captured custom element to the view model's handleIntent, wrapped in a
 * FirstShowEvent, inside a coroutine.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import sid.sdk.ui.models.root.ELKCustomElement

internal class ShowElementLambda(
  val sink: ElkViewModel,
  val element: ELKCustomElement,
) {
  val block: suspend CoroutineScope.() -> kotlin.Unit = {
          sink.handleIntent(FirstShowEvent(element))
      }
  }
