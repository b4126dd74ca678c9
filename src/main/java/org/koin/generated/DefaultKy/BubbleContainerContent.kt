/*
 * Wraps a content lambda that takes a ColumnScope, adding change tracking for the scope, skipping,
 * and optional trace events around the call.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class BubbleContainerContent(
    val content: (ColumnScope, Composer, Int) -> Unit,
    val changed: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changedFlags: Int) {
        var dirty = changedFlags
        // Records whether the scope changed since the last composition
        if ((dirty and 0xe) == 0) {
            // For example, incoming flags of 16 with an unchanged scope give dirty 18, which
            // passes the skip test below when the composer is skipping.
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1541169401,
                    dirty,
                    -1,
                    "sid.sdk.ui.base_components.container.BubbleContainer.<anonymous> (BubbleContainer.kt:77)"
                )
            }
            // Only the scope bits of dirty are forwarded, merged with bits from the stored changed
            // value; for example, changed 1 shl 25 shifts to 16, which mask 0x70 keeps.
            content.invoke(scope, composer, dirty and 0xe or (changed shr 21 and 0x70))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
