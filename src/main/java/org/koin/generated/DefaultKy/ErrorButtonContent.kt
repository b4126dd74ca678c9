/*
 * Shows the error-screen button label through TextCollection.ErrorScreenButtonTextType1. It uses
 * an empty string when preferences, texts or buttonError is null. The layout argument p1 is not
 * read.
 */
package org.koin.generated.DefaultKy

import sid.sdk.global.models.SIDPreferences

class ErrorButtonContent(
    val preferences: SIDPreferences?,
) : Function3<androidx.compose.foundation.layout.c1_2, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        p1: androidx.compose.foundation.layout.c1_2,
        p2: androidx.compose.runtime.i_2,
        p3: Int,
    ) {
        // When p3 masked with 0x51 equals 16 and k() is true, only P() runs and no label call is
        // made.
        if ((p3 and 0x51) == 16 && p2.k()) {
            p2.P()
            return
        }
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(
                47187186,
                p3,
                -1,
                "sid.sdk.ui.base_components.elements.ErrorScreenType1.<anonymous>.<anonymous> (ErrorScreen.kt:177)",
            )
        }
        // Only the label varies between calls; the remaining arguments are null, 0L, 0L and the
        // flags 0 and 14.
        TextCollection.ErrorScreenButtonTextType1(
            preferences?.texts?.buttonError.orEmpty(),
            null,
            0L,
            0L,
            p2,
            0,
            14,
        )
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
    }
}
