/*
 * Emits the captured event into the owner's eventChannel from inside a coroutine.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import sid.sdk.elk.utils.events.ELKEvents

internal class EmitEventLambda(
  val owner: ELKEventsTracker,
  val event: ELKEvents,
) {
  val block: suspend CoroutineScope.() -> kotlin.Unit = {
          owner.eventChannel.emit(event)
      }
  }
