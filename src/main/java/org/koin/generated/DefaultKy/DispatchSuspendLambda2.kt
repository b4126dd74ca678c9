/*
 * Suspend block that passes a FirstShowEvent, built around the captured ELKHotKey, to the view
 * model's handleIntent.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class DispatchSuspendLambda2(
  val `$eventSink`: ElkViewModel,
  val `$interactor`: ELKHotKey
) : suspend (CoroutineScope) -> Unit {
  public override suspend operator fun invoke(p1: CoroutineScope) {
    `$eventSink`.handleIntent(FirstShowEvent(`$interactor`))
  }
}
