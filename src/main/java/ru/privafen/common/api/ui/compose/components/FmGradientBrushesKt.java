/*
 * Provides one diagonal two-color gradient brush for Compose components, built from fixed colors
 * and fixed offsets.
 */
package ru.privafen.common.api.ui.compose.components;

import androidx.compose.ui.graphics.e1_2;
import androidx.compose.ui.graphics.o1_2;
import androidx.compose.ui.graphics.q1_2;

import e0.f_2;

import kotlin.collections.u_2;

public abstract class FmGradientBrushesKt {
    // Two-color linear gradient from (infinity, 0) to (0, infinity); offsets are packed x/y float bits
    public static final e1_2 getGradientBrush() {
        // Each offset keeps x in the high 32 bits and y in the low 32, and masking y with
        // 0xFFFFFFFF keeps its sign bits out of x. In Compose an infinite coordinate means the
        // edge of the drawn area, so start (inf, 0) and end (0, inf) run the gradient between
        // opposite corners.
        return e1_2.a_2.c(e1_2.b, u_2.r(new o1_2[]{o1_2.l(q1_2.d(4285489390L)), o1_2.l(q1_2.d(4280660421L))}), f_2.e((
                (long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32) | (
                Float.floatToRawIntBits(0.0F) & 0xFFFFFFFFL)), f_2.e((
                (long) Float.floatToRawIntBits(0.0F) << 32) | (
                Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xFFFFFFFFL)), 0, 8, null);
    }
}
