/*
 * Emits the stored color mode into the source's uiColorModeFlow when run as a coroutine block; the
 * scope is unused.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import sid.sdk.ui.models.root.UIColorMode

class EmitColorModeCoroutine(
    val source: ErrorReporterImpl,
    val mode: UIColorMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.uiColorModeFlow.emit(mode)
    }
}
