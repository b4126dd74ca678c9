package org.koin.generated.DefaultKy

import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Intrinsics

/**
 * Utility object for Compose-related helper methods.
 */
object ComposeUtils {
    /**
     * Checks that [colorCompanion] is not null, starts a group with [key]
     * and returns whether tracing is in progress.
     */
    @Suppress("unused")
    @JvmStatic
    fun checkComposition(
        colorCompanion: Color.Companion?,
        paramName: String,
        composer: androidx.compose.runtime.i_2,
        key: Int,
    ): Boolean {
        // Runs first, so a null colorCompanion throws, naming paramName, before the composer is
        // touched.
        Intrinsics.checkNotNullParameter(colorCompanion, paramName)
        composer.D(key)
        return androidx.compose.runtime.k_2.H()
    }
}
