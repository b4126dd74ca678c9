/*
 * Renders a button label as a Compose Text inside a row content slot. It is written in the
 * compiled calling form, with an explicit Composer and changed flags. When Compose allows
 * skipping, the whole group is skipped. Otherwise the Text call is wrapped in trace events, which
 * run only while tracing is in progress.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

// Lambda для Composable функции
class DsBaseButtonContent(
    private val text: String,
    private val color: ULong,
    private val changedFlags: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // The group is skipped when (changed and 0x51) equals 16 and the composer is skipping. For
        // example, changed 16 gives 16 and can skip, while changed 17 gives 17 and recomposes.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2057752058,
                    changed,
                    -1,
                    "sid.sdk.ui.base_components.button.DsBaseButton.<anonymous> (DsBaseButton.kt:39)",
                )
            }
            // Text is composable and this invoke is not, so Text runs in a composable lambda that
            // is called in its compiled form, with this composer.
            val textContent: @Composable () -> Unit = {
                Text(
                    text = text,
                    color = Color(value = color),
                    fontSize = Dimens.buttonFontSize,
                )
            }
            @Suppress("UNCHECKED_CAST")
            val compiledTextContent = textContent as (Composer, Int) -> Unit
            // The changed flags are passed as 0, and the stored ULong color becomes a Color from
            // its raw value.
            compiledTextContent(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
