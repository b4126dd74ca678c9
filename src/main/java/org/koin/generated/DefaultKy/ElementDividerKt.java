/*
 * ElementDivider fills in defaults for modifier, color and height, and may skip its body depending
 * on the dirty bits and composer2.k(). Otherwise it passes the modifier, height and color through
 * a modifier chain to k1_2.a. Afterwards it registers an IconRenderer, carrying the resolved
 * values plus the original changed and defaults, with the scope from composer2.m() when that scope
 * is non-null. In defaults, bit 1 marks modifier, 2 color and 4 height as defaulted.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;

public abstract class ElementDividerKt {
    public static final void ElementDivider(float height, int changed, int defaults, long color,
            androidx.compose.runtime.i_2 composer, androidx.compose.ui.k_2 modifier) {
        androidx.compose.runtime.i_2 composer2 = composer.j(1158576737);
        int modifierDefault = defaults & 1;
        // Each parameter owns a three-bit slot in dirty: modifier bits 1-3 (0xe), color 4-6
        // (0x70), height 7-9 (0x380), and bit 0 of changed is a separate flag; a slot already set
        // in changed is kept as given.
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (composer2.Y(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= (defaults & 2) == 0 && composer2.f(color) ? 32 : 16;
        }
        int heightDefault = defaults & 4;
        if (heightDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer2.c(height) ? 256 : 128;
        }
        // 0x2db keeps bit 0 and the low and high bit of each slot, and 146 is 2 + 16 + 128, so
        // skipping needs every slot to read 2 with bit 0 clear. A defaulted slot (6, 16 or 0x180)
        // still masks to that pattern, while a slot of 4 does not.
        if ((dirty & 0x2db) == 146 && composer2.k()) {
            composer2.P();
        } else {
            composer2.I();
            // With bit 0 of changed set and composer2.R() false, parameter values stay as passed
            // and no defaults are resolved.
            if ((changed & 1) != 0 && !composer2.R()) {
                composer2.P();
            } else {
                if (modifierDefault != 0) {
                    modifier = androidx.compose.ui.k_2.O;
                }
                if ((defaults & 2) != 0) {
                    if (ComposeUtils.checkComposition(androidx.compose.ui.graphics.o1_2.b, "<this>", composer2, -1323081498)) {
                        androidx.compose.runtime.k_2.P(-1323081498, 8, -1,
                                "sid.sdk.ui.design_system.<get-BottomDivider> (Colors.kt:48)");
                    }
                    color = androidx.compose.ui.graphics.q1_2.b(336070664);
                    if (androidx.compose.runtime.k_2.H()) {
                        androidx.compose.runtime.k_2.O();
                    }
                    composer2.X();
                }
                if (heightDefault != 0) {
                    height = AppDimens.dividerHeight;
                }
            }
            composer2.x();
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(1158576737, changed, -1,
                        "sid.sdk.ui.base_components.elements.ElementDivider (ElementDivider.kt:20)");
            }
            androidx.compose.foundation.layout.k1_2.a(BackgroundKt.d(SizeKt.h(SizeKt.i(modifier, height), 0.0F, 1, null), color,
                    null, 2, null), composer2, 0);
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O();
            }
        }
        androidx.compose.runtime.f2_2 scope = composer2.m();
        if (scope == null) {
            return;
        }
        scope.a(new IconRenderer(height, changed, defaults, color, modifier));
    }
}
