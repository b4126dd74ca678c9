/*
 * A suspend block run with a CoroutineScope: when autoDismiss is on and the sheet is currently
 * hidden, it sends controller a DataShow intent wrapping onDismissCallback.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class AutoDismissEffect(
    val autoDismiss: Boolean,
    val controller: ElkViewModel,
    val onDismissCallback: ELKHotKey,
    val sheetState: State<ElementState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (autoDismiss) {
            // Reads the sheet state once, at the moment the block runs, and does not wait for the
            // state to change.
            if (!sheetState.value.isVisible) {
                controller.handleIntent(DataShow(onDismissCallback))
            }
        }
    }
}
