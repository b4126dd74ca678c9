/*
 * Composable that emits one shimmer-decorated box sized with dp78 and rounded with radius16. When
 * the composer returns a scope, it registers an InfoCardShimmerRecomposer holding its own
 * arguments on that scope.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.foundation.layout.SizeKt;

import sid.sdk.ui.utils.extensions.ModifierExtensionsKt;

public abstract class InfoCardShimmerKt {
    // Draws a full-width shimmering card placeholder, skipping when nothing changed.
    public static final void InfoCardShimmer(androidx.compose.ui.k_2 modifier, androidx.compose.runtime.i_2 composer,
            int changed, int defaults) {
        androidx.compose.runtime.i_2 startedComposer = composer.j(-141100412);
        int modifierDefaulted = defaults & 1;
        // Bit 0 of defaults marks the modifier as omitted. For example, defaults 1 and changed 0
        // give 6, and 6 & 0xb is 2, so the body is skipped when k() is true. With defaults 0 and
        // changed 0 the value is 4 or 2, depending on Y(modifier), and only 2 can skip.
        if (((modifierDefaulted != 0 ? changed | 6 : (changed & 0xe) == 0 ? (startedComposer.Y(modifier) ? 4 : 2) | changed : changed) & 0xb) == 2
                && startedComposer.k()) {
            startedComposer.P();
        } else {
            if (modifierDefaulted != 0) {
                // On the path that is not skipped, a defaulted modifier becomes k_2.O, and that
                // replaced value is what the recomposer below captures.
                modifier = androidx.compose.ui.k_2.O;
            }
            // Paired with the k_2.O call after the content; both sit behind k_2.H(), so keep them
            // together when editing the body.
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(-141100412, changed, -1,
                        "sid.sdk.ui.base_components.shimmers.subshimmers.userinfo.InfoCardShimmer (InfoCardShimmer.kt:17)");
            }
            androidx.compose.foundation.layout.k1_2.a(ModifierExtensionsKt.shimmerEffect(androidx.compose.ui.draw.d_2.a(SizeKt.h(SizeKt.i(modifier,
                    AppDimens.dp78), 0.0F, 1, null), u.h_2.c(AppDimens.radius16))), startedComposer, 0);
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O();
            }
        }
        androidx.compose.runtime.f2_2 scope = startedComposer.m();
        if (scope == null) {
            return;
        }
        scope.a(new InfoCardShimmerRecomposer(modifier, changed, defaults));
    }
}
