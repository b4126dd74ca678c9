/*
 * Wraps a stored content lambda as a composable call that renders it through
 * BackHandlerUtils.BackHandlerView with the supplied composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Lambda для Composable функции
class ComposeContentLambda(
    private val content: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed1: Int) {
        // The changed1 argument is ignored; the stored flags get bit 0 set first, e.g. 4 becomes
        // 5.
        BackHandlerUtils.BackHandlerView(
            content = content,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
        )
    }
}
