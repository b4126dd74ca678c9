/*
 * A suspend block that asks the view model to show a dialog, carrying actionSink in a DataShow
 * intent; the scope argument is unused.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.j3_2
import kotlinx.coroutines.n0_2

class DialogSuspendLambda(
   @JvmField val showDialog: Boolean,
   @JvmField val callback: ElkViewModel,
   @JvmField val actionSink: InfoCard,
   @JvmField val stateHolder: j3_2<ElementState>
) : suspend (n0_2) -> Unit {

   override suspend fun invoke(scope: n0_2) {
      // The intent is sent only while showDialog is true and the held ElementState is not yet
      // shown.
      if (showDialog && !stateHolder.value.isShown) {
         callback.handleIntent(DataShow(actionSink))
      }
   }
}
