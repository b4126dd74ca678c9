/*
 * Re-runs InfoCard with its captured state, modifier, content and onAction, ignoring the incoming
 * changed value. It passes the saved flags, with the lowest bit set, through updateChangedFlags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ThemedContentLambda(
    val state: InfoCardState, val modifier: Modifier, val content: (Composer, Int) -> Unit, val onAction: (Any?) -> Unit, val flags: Int, val extraFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        InfoCard(
            state,
            modifier,
            content,
            onAction,
            composer,
            updateChangedFlags(flags or 1),
            extraFlags
        )
    }
}
