/*
 * Holds the arguments of one Field call and repeats that call each time it is invoked with a
 * composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes [Field] with the arguments it was last called with. */
class ELKFieldComposable(
    val changed: Int,
    val title: String,
    val text: String,
    val actionText: String,
    val secondaryActionText: String,
    val onAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val onDismiss: () -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changedFlags are not used, and Field takes onAction before secondaryActionText,
     * unlike the constructor order.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        Field(
            title,
            text,
            actionText,
            onAction,
            secondaryActionText,
            onSecondaryAction,
            onDismiss,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
