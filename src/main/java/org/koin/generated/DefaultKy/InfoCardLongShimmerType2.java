/*
 * Composable that draws a long shimmer card as an InfoCardBubble. It uses either the given bubble
 * color or a theme-resolved one, a fixed ShimmerDimens size and
 * InfoCardLongShimmerSingletons.lambda1 as content. It first folds the changed and defaults masks
 * into a dirty mask and skips the body when both arguments are unchanged. Otherwise it resolves
 * defaults and emits the bubble, then registers a restart lambda that carries the final arguments.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.foundation.layout.SizeKt;

public abstract class InfoCardLongShimmerType2 {
    public static final void InfoCardLongShimmerType2(int changed, int defaults, long infoCardBubbleColor,
            androidx.compose.runtime.i_2 composer, androidx.compose.ui.k_2 modifier) {
        androidx.compose.runtime.i_2 restartComposer = composer.j(-1161118664);
        // Bit 0 of defaults means the caller left out modifier, and bit 1 means it left out the
        // bubble color.
        int modifierDefault = defaults & 1;
        androidx.compose.ui.k_2 currentModifier;
        int dirty;
        // Compose change tracking: mark which parameters changed since the last composition
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.Y(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // Color slot: 32 when the composer reports a new color, 16 otherwise. A left-out color
        // always counts as unchanged here.
        if ((changed & 0x70) == 0) {
            int colorBits;
            if ((defaults & 2) == 0 && restartComposer.f(infoCardBubbleColor)) {
                colorBits = 32;
            } else {
                colorBits = 16;
            }
            dirty |= colorBits;
        }
        // Example: an unchanged modifier gives 2 and an unchanged color gives 16, so dirty & 0x5b
        // is 18 and the body is skipped if the composer allows it. A changed color gives 2|32=34,
        // which masks to 2, so the body recomposes.
        if ((dirty & 0x5b) == 18 && restartComposer.k()) {
            restartComposer.P();
        } else {
            restartComposer.I();
            // When bit 0 of changed is set and R() is false, defaults are not evaluated again.
            // Only the color slot bits are cleared if the color was left out.
            if ((changed & 1) != 0 && !restartComposer.R()) {
                restartComposer.P();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                currentModifier = modifierDefault != 0 ? androidx.compose.ui.k_2.O : currentModifier;
                // The bubble color defaults to a themed color resolved during composition
                if ((defaults & 2) != 0) {
                    // The left-out color is looked up from the theme during composition, and its
                    // slot bits are cleared because they described the missing argument.
                    infoCardBubbleColor = ShimmerColors.bubbleColor(androidx.compose.ui.graphics.o1_2.b, restartComposer);
                    dirty &= ~0x70;
                }
            }
            restartComposer.x();
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(-1161118664, dirty, -1,
                        "sid.sdk.ui.base_components.shimmers.subshimmers.InfoCardLongShimmerType2 (InfoCardLongShimmerType2.kt:36)");
            }
            float r0 = ShimmerDimens.r0;
            // Only the color slot bits are forwarded, so InfoCardBubble sees the same change state
            // for its color argument.
            InfoCardBubbleKt.InfoCardBubble(SizeKt.h(currentModifier, 0.0F, 1, null), infoCardBubbleColor, r0, 0.0F,
                    null, null, null, null, InfoCardLongShimmerSingletons.lambda1, restartComposer,
                    dirty & 0x70 | 0x6000180, 248);
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O();
            }
        }
        // Register a restart lambda so the composable can be recomposed with the same arguments
        androidx.compose.runtime.f2_2 scope = restartComposer.m();
        if (scope == null) {
            return;
        }
        // The restart lambda captures the resolved color and modifier, so a restart reuses them
        // instead of the original arguments.
        scope.a(new InfoCardLongShimmerType2Restart(changed, defaults, infoCardBubbleColor, currentModifier));
    }
}
