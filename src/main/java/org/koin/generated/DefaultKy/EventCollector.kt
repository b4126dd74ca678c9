/*
 * Coroutine block that, when run, sends the view model a FirstShowEvent carrying the stored
 * ExtendedElkData.
 */
package org.koin.generated.DefaultKy

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

class EventCollector(
    private val viewModel: ElkViewModel,
    private val handler: ExtendedElkData
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.handleIntent(FirstShowEvent(handler))
    }
}
