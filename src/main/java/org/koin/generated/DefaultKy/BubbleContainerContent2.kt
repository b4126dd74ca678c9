/*
 * Draws a network image as the content of a BubbleContainer. Each invoke either calls
 * NetworkImage.show with the stored url and a modifier built from longValue, or only calls the
 * composer's P() when the $changed check and k() allow skipping. The H()-guarded P(...) call
 * before drawing pairs with the H()-guarded O() after it, so the two must stay around the
 * NetworkImage call together.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt

class BubbleContainerContent2(
    private val url: String,
    private val longValue: Long,
) : Function3<androidx.compose.foundation.layout.j_2, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        `$this$BubbleContainer`: androidx.compose.foundation.layout.j_2,
        `$composer`: androidx.compose.runtime.i_2,
        `$changed`: Int,
    ) {
        // Worked values: $changed = 0x10 masks to 0x10, so drawing is skipped only if k() returns
        // true; $changed = 0x11 masks to 0x11, so it always draws.
        if ((`$changed` and 0x51) != 0x10 || !`$composer`.k()) {
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(
                    915429785, `$changed`, -1, "sid.sdk.ui.base_components.elements.ShowFrontSide.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfferMedium.kt:341)"
                )
            }
            NetworkImage.show(
                url,
                "",
                BackgroundKt.d(SizeKt.f(androidx.compose.ui.k_2.O, 0f, 1, null), longValue, null, 2, null),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0f,
                null,
                0,
                `$composer`,
                48,
                0,
                16376,
            )
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        } else {
            `$composer`.P()
        }
    }

}
