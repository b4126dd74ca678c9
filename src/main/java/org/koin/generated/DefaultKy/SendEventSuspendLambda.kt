/*
 * Suspend callback that ignores its scope argument and passes the stored event to the view model
 * as FirstShowEvent.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class SendEventSuspendLambda(
   private val handler: ElkViewModel,
   private val event: ElkSpacer
) : suspend (CoroutineScope) -> Unit
{
   override suspend operator fun invoke(scope: CoroutineScope)
   {
      handler.handleIntent(SpacerIntent.FirstShowEvent(event))
   }
}
