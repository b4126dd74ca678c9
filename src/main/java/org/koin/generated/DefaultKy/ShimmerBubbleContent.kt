/*
 * Composable lambda body that renders one placeholder with the shimmer effect applied. It skips
 * its work when the change flags and the composer allow it, and it brackets the work with trace
 * events while a trace is recording.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import sid.sdk.ui.utils.extensions.ModifierExtensionsKt

internal object ShimmerBubbleContent : Function3<j_2, Composer, Int, Unit> {
    override fun invoke(scope: j_2, composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 0x10 and the composer is skipping: changed 0x10
        // masks to 0x10 and may skip, while 0x11 masks to 0x11 and always renders.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The start and end checks use the same condition, so a trace start is paired with its
            // end around the render call.
            if (isTraceInProgress()) {
                traceEventStart(
                    -694591628, changed, -1,
                    "sid.sdk.ui.base_components.shimmers.ComposableSingletons\$OfferMediumShimmerKt.lambda-3.<anonymous> (OfferMediumShimmer.kt:106)"
                )
            }
            // Shimmering placeholder filling the bubble
            k1_2.a(ModifierExtensionsKt.shimmerEffect(SizeKt.f(Modifier, 0.0f, 1, null)), composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
