/*
 * Draws the error screen's button text inside a row, using the error-button string from
 * preferences, or an empty string when preferences, texts or that string is null.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import sid.sdk.global.models.SIDPreferences

class ErrorButtonTextLambda(
    val preferences: SIDPreferences?,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // The body runs unless the changed flags show no input change and the composer is
        // skipping; in that case the else branch calls skipToGroupEnd and the earlier output
        // stays.
        if (changed and 0x51 != 16 || !composer.skipping) {
            // Trace start and end are each issued only when tracing is active, so they stay
            // paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1535648737,
                    changed,
                    -1,
                    "sid.sdk.ui.base_components.elements.ErrorScreenType2.<anonymous>.<anonymous> (ErrorScreen.kt:333)"
                )
            }
            TextCollection.ErrorScreenButtonTextType2(
                (preferences?.texts?.buttonError) ?: "",
                null as Modifier?,
                Color(0UL),
                composer,
                0,
                6,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
