/*
 * Composable that draws a medium offer placeholder as a BubbleContainer around a content lambda,
 * then registers itself for restart. It builds a dirty bit set from changed and defaults, skips
 * the body when the checks allow, and fills in the default modifier and color before drawing.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

public abstract class OfferMediumShimmerKt {
    public static final void OfferMediumShimmer(int changed, int defaults, long color1, Composer composer, Modifier modifier) {
        int dirty;
        int colorBits;
        Composer $composer = composer.j(659909726);
        // Bits 1 to 3 (mask 14) track the modifier and bits 4 to 6 (mask 112) track the color; a
        // defaulted modifier puts 6 in the low bits.
        if ((defaults & 1) != 0) {
            dirty = 6 | changed;
        } else {
            if ((changed & 14) == 0) {
                dirty = changed | ($composer.Y(modifier) ? 4 : 2);
            } else {
                dirty = changed;
            }
        }
        if ((changed & 112) == 0) {
            if ((defaults & 2) == 0 && $composer.changed(color1)) {
                colorBits = 32;
            } else {
                colorBits = 16;
            }
            dirty |= colorBits;
        }
        // Example: changed 0 with defaults 3 gives dirty 6, plus 16 for the color, so 22; since 22
        // & 91 is 18, the body is skipped if k() also returns true.
        if ((dirty & 91) == 18 && $composer.k()) {
            $composer.P();
        } else {
            $composer.I();
            if ((changed & 1) == 0 || $composer.R()) {
                if ((defaults & 1) != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    color1 = ColorProvider.provide(Color.Companion, $composer);
                    // -113 is ~112, so this clears the color bits once the default color is filled
                    // in; a dirty value of 22 becomes 6.
                    dirty &= -113;
                }
            } else {
                $composer.P();
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
            }
            $composer.x();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(659909726, dirty, -1, "sid.sdk.ui.base_components.shimmers.OfferMediumShimmer (OfferMediumShimmer.kt:42)");
            }
            float containerDimen = Dimens.offerMediumShimmerDimen;
            // Only the color bits (dirty & 0x70) are forwarded to BubbleContainer; the modifier is
            // extended by three SizeKt calls, one of them taking Dimens.offerMediumShimmerMinSize.
            BubbleContainerKt.BubbleContainer(SizeKt.d(SizeKt.k(SizeKt.h(modifier, 0.0f, 1, null), Dimens.offerMediumShimmerMinSize, 0.0f, 2, null), 0.0f, 1, null), color1, containerDimen, 0.0f, null, null, null, null, ComposableLambdaKt.composableLambda($composer, -807204240, true, new OfferMediumShimmerContent(modifier, color1, dirty)), $composer, dirty & 0x70 | 0x6000180, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope it = $composer.m();
        if (it == null) {
            return;
        }
        // The restart reuses the original changed and defaults values but the resolved color and
        // modifier.
        it.updateScope(new ComposableContent(changed, defaults, color1, modifier));
    }
}
