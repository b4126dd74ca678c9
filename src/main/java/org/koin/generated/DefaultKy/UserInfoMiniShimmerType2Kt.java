/*
 * Composable that draws a mini user-info placeholder as a BubbleContainer around
 * BubbleContentLambda.content, then registers itself for restart with the same arguments. It
 * builds a dirty bit set from changed and defaults, may skip the body, and defaults the modifier
 * to Modifier.Companion.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

public abstract class UserInfoMiniShimmerType2Kt {
    public static final void UserInfoMiniShimmerType2(int changed, int defaults, long color1, Composer composer, Modifier modifier) {
        int dirty;
        Composer $composer = composer.j(-847209246);
        // Here bits 1 to 3 (mask 14) track the color and bits 4 to 6 (mask 112) track the
        // modifier.
        if ((defaults & 1) != 0) {
            dirty = 6 | changed;
        } else if ((changed & 14) == 0) {
            dirty = changed | ($composer.changed(color1) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= $composer.Y(modifier) ? 32 : 16;
        }
        if ((dirty & 91) == 18 && $composer.k()) {
            $composer.P();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-847209246, dirty, -1, "sid.sdk.ui.base_components.shimmers.UserInfoMiniShimmerType2 (UserInfoMiniShimmerType2.kt:38)");
            }
            // The shifts swap the two slots for BubbleContainer's parameter order. Example:
            // defaults 2 with an unchanged color gives dirty 50; 50 >> 3 & 0xe is 6 and 50 << 3 &
            // 0x70 is 16, both OR-ed with 0x6000180.
            BubbleContainerKt.BubbleContainer(modifier, color1, Dimens.userInfoMiniShimmerDimen, 0.0f, null, null, null, null, BubbleContentLambda.content, $composer, dirty >> 3 & 0xe | 0x6000180 | dirty << 3 & 0x70, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope it = $composer.m();
        if (it == null) {
            return;
        }
        // The restart receives the original changed and defaults values with the color and the
        // possibly defaulted modifier.
        it.updateScope(new ComposeLongLambda(changed, defaults, color1, modifier));
    }
}
