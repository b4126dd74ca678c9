/*
 * Draws a horizontal divider whose color, thickness and modifier are optional, defaulting to
 * greyScale10, 1 and k_2.O. A change mask in dirty decides whether the body can be skipped.
 * Otherwise defaults are resolved, the values go to DividerKt.b, and the recompose scope is given
 * a rerun through FmHorizontalDividerUpdate.
 */
package ru.privafen.common.api.ui.compose.components;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.f2_2;
import androidx.compose.runtime.t1_2;
import androidx.compose.ui.k_2;

import kotlin.Unit;

import ui.theme.FmComposeColors;

import x0.h_2;

public abstract class FmGreyHorizontalDivider {
    public static final void FmHorizontalDivider(long color, int thickness, k_2 modifier, androidx.compose.runtime.i_2 $composer,
                                                 int $changed, int $default
    ) {
        int dirty = $changed;
        var composer = $composer.j(-522458371);
        // The color slot becomes 4 if composer.f reports a change and 2 otherwise; an omitted
        // color always gets 2.
        if (($changed & 6) == 0) {
            dirty = (($default & 1) == 0 && composer.f(color) ? 4 : 2) | $changed;
        }

        int i = $default & 2;
        if (i != 0) {
            // Omitted arguments set both bits of their slot: 48 here, and 384 for the modifier.
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= composer.e(thickness) ? 32 : 16;
        }

        int j = $default & 4;
        if (j != 0) {
            dirty |= 384;
        } else if (($changed & 384) == 0) {
            dirty |= composer.Y(modifier) ? 256 : 128;
        }

        // 147 picks bits 0, 1, 4 and 7, so 2|16|128 = 146 may skip, while a changed color
        // (4|16|128) gives 144 and runs the body.
        if ((dirty & 147) == 146 && composer.k()) {
            composer.P();
        } else {
            composer.I();
            // Defaults are filled only when bit 0 of $changed is clear or composer.R() is true.
            if ((1 & $changed) == 0 || composer.R()) {
                // Apply defaults for parameters that were not passed
                var colorDefault = $default & 1;
                if (colorDefault != 0) {
                    // -15 is ~14, which clears bits 1 to 3 once the color has been replaced.
                    dirty &= -15;
                    color = FmComposeColors.instance.getGreyScale10(composer, 6);
                }

                if (i != 0) {
                    thickness = 1;
                }

                if (j != 0) {
                    modifier = k_2.O;
                }
            } else {
                composer.P();
                if ((1 & $default) != 0) {
                    dirty &= -15;
                }
            }

            composer.x();
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(-522458371, dirty, -1, "ru.privafen.common.api.ui.compose.components.FmHorizontalDivider (FmHorizontalDivider.kt:14)");
            }

            // Reorders the slots for DividerKt.b: the modifier bits shift right 6 into bits 1-2
            // and the color bits shift left 6 into bits 7-8, so color 4 with modifier 256 gives
            // 260.
            DividerKt.b(modifier, h_2.q(thickness), color, composer, (dirty >> 6 & 14) | (dirty << 6 & 896), 0);
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O();
            }
        }

        var scope = composer.m();
        if (scope != null) {
            // Restart with the resolved arguments on recomposition
            final long finalColor = color;
            final int finalThickness = thickness;
            final k_2 finalModifier = modifier;
            scope.a((nextComposer, force) -> FmHorizontalDividerUpdate(finalColor, finalThickness, finalModifier, $changed,
                    $default, (androidx.compose.runtime.i_2) nextComposer, (Integer) force));
        }

    }

    public static final Unit FmHorizontalDividerUpdate(long $color, int thickness, k_2 modifier, int $changed,
                                                       int $default, androidx.compose.runtime.i_2 $composer, int $changed1
    ) {
        FmHorizontalDivider($color, thickness, modifier, $composer, t1_2.a($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
