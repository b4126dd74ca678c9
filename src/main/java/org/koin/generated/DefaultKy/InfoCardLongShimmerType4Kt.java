/*
 * Composable that draws a long shimmer card as an InfoCardBubble, like the Type2 variant but with
 * InfoCardLongShimmerType4Content as content and no theme lookup. The color argument is used as
 * passed even when defaults marks it as left out. It builds a dirty mask, skips the body when
 * nothing changed, emits the bubble and then registers a restart lambda.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.foundation.layout.SizeKt;

public abstract class InfoCardLongShimmerType4Kt {
    public static final void InfoCardLongShimmerType4(int changed, int defaults, long infoCardBubbleColor,
            androidx.compose.runtime.i_2 composer, androidx.compose.ui.k_2 modifier) {
        androidx.compose.runtime.i_2 restartComposer = composer.j(-1784340684);
        // Bit 0 of defaults marks a left-out modifier, and bit 1 a left-out color.
        int modifierDefault = defaults & 1;
        int dirty;
        androidx.compose.ui.k_2 currentModifier;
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
        // A left-out color sets the slot to 0x30, which keeps only 16 under the 0x5b mask, so it
        // counts as unchanged.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.f(infoCardBubbleColor) ? 32 : 16;
        }
        // Example: an unchanged modifier (2) plus a left-out color (0x30) gives 0x32. Since 0x32 &
        // 0x5b is 18, the body is skipped when the composer allows it.
        if ((dirty & 0x5b) == 18 && restartComposer.k()) {
            restartComposer.P();
        } else {
            // The modifier is the only argument replaced by a default here, namely the static
            // k_2.O value.
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.k_2.O;
            }
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(-1784340684, dirty, -1,
                        "sid.sdk.ui.base_components.shimmers.subshimmers.InfoCardLongShimmerType4 (InfoCardLongShimmerType4.kt:39)");
            }
            float r0 = ShimmerDimens.r0;
            // The color slot bits go to InfoCardBubble unchanged, which lets it skip its own color
            // work.
            InfoCardBubbleKt.InfoCardBubble(SizeKt.h(currentModifier, 0.0F, 1, null), infoCardBubbleColor, r0, 0.0F,
                    null, null, null, null, InfoCardLongShimmerType4Content.INSTANCE, restartComposer,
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
        // Restarts reuse the same changed and defaults masks, so a left-out color stays left out
        // on every recomposition.
        scope.a(new InfoCardLongShimmerType4Restart(changed, defaults, infoCardBubbleColor, currentModifier));
    }
}
