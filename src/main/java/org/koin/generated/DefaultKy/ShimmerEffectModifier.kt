/*
 * Turns a modifier into one that paints a three-colour gradient brush and attaches a
 * ShimmerSizeCallback that shares one remembered size state with the brush. An infinite transition
 * moves an offset between minus and plus twice w, where w is read from the size state through
 * x0.r_2.g. The brush spans from that offset to offset plus w. Each colour comes from a
 * ThemeMode.isDark check. Until the callback writes into the state, the brush uses the initial
 * size value the state was created with.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.foundation.BackgroundKt
import kotlin.jvm.internal.Lambda

/**
 * Factory of the shimmer modifier: a gradient that sweeps endlessly across the
 * element, sized from the element's last laid out size.
 */
object ShimmerEffectModifier : Lambda<androidx.compose.ui.k_2>(3),
    (androidx.compose.ui.k_2, androidx.compose.runtime.i_2, Int) -> androidx.compose.ui.k_2 {

    override fun invoke(
        modifier: androidx.compose.ui.k_2,
        composer: androidx.compose.runtime.i_2,
        changed: Int,
    ): androidx.compose.ui.k_2 {
        composer.D(1452211386)
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(
                1452211386, changed, -1,
                "sid.sdk.ui.utils.extensions.shimmerEffect.<anonymous> (ModifierExtensions.kt:35)"
            )
        }
        // composer.F() returns the stored slot value. Only while it equals composerCompanion.a()
        // is a new size state created and handed to composer.u, so the callback and the brush
        // below keep reading the same state object.
        var sizeState = composer.F()
        val composerCompanion = androidx.compose.runtime.i_2.a
        if (sizeState === composerCompanion.a()) {
            sizeState = androidx.compose.runtime.a3_2.i(x0.r_2.b(x0.r_2.b.a()), null, 2, null)
            composer.u(sizeState)
        }
        val size = sizeState as androidx.compose.runtime.e1_2<*>
        // Offset animated from -2 to 2 element widths
        val offset = InfiniteTransitionKt.a(
            InfiniteTransitionKt.c("transitionOfShimmerEffect", composer, 6, 0),
            -2f * x0.r_2.g((size.getValue() as x0.r_2).j()),
            2f * x0.r_2.g((size.getValue() as x0.r_2).j()),
            androidx.compose.animation.core.g_2.e(
                androidx.compose.animation.core.g_2.n(2000, 0, null, 6, null),
                null, 0L, 6, null
            ),
            "transitionOfShimmerEffect",
            composer,
            InfiniteTransition.f or 0x6000 or (androidx.compose.animation.core.j0_2.d shl 9),
            0,
        )
        val brushCompanion = androidx.compose.ui.graphics.e1_2.b
        val colorCompanion = androidx.compose.ui.graphics.o1_2.b
        // Each colour lookup is wrapped the same way: TraceHelpers.startTracedGroup before it,
        // then a k_2.H()-guarded k_2.O() and composer.X() after it. That wrapper has to stay
        // intact around every lookup.
        if (TraceHelpers.startTracedGroup(colorCompanion, "<this>", composer, 1068213974)) {
            androidx.compose.runtime.k_2.P(
                1068213974, 8, -1,
                "sid.sdk.ui.design_system.<get-ShimmerStart> (Colors.kt:76)"
            )
        }
        // The start and last colours use identical expressions, so the gradient begins and ends on
        // the same colour, with the end colour in the middle. Each of the three lookups calls
        // ThemeMode.isDark separately.
        val startColor = if (ThemeMode.isDark(composer)) androidx.compose.ui.graphics.q1_2.d(4282006074L)
        else androidx.compose.ui.graphics.q1_2.d(4292929518L)
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
        composer.X()
        val start = androidx.compose.ui.graphics.o1_2.l(startColor)
        if (TraceHelpers.startTracedGroup(colorCompanion, "<this>", composer, 273153782)) {
            androidx.compose.runtime.k_2.P(
                273153782, 8, -1,
                "sid.sdk.ui.design_system.<get-ShimmerEnd> (Colors.kt:80)"
            )
        }
        val endColor = androidx.compose.ui.graphics.q1_2.d(if (ThemeMode.isDark(composer)) 4280163870L else 4294967295L)
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
        composer.X()
        val end = androidx.compose.ui.graphics.o1_2.l(endColor)
        if (TraceHelpers.startTracedGroup(colorCompanion, "<this>", composer, 1068213974)) {
            androidx.compose.runtime.k_2.P(
                1068213974, 8, -1,
                "sid.sdk.ui.design_system.<get-ShimmerStart> (Colors.kt:76)"
            )
        }
        val lastColor = if (ThemeMode.isDark(composer)) androidx.compose.ui.graphics.q1_2.d(4282006074L)
        else androidx.compose.ui.graphics.q1_2.d(4292929518L)
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
        composer.X()
        // The brush runs from (offset, 0) to (offset + w, h), where h is read through x0.r_2.f.
        // For example, offset 50, w 100 and h 40 give a span from (50, 0) to (150, 40).
        val withBackground = BackgroundKt.b(
            modifier,
            androidx.compose.ui.graphics.e1_2.a_2.c(
                brushCompanion,
                listOf(start, end, androidx.compose.ui.graphics.o1_2.l(lastColor)),
                e0.g_2.a((offset.getValue() as Number).toFloat(), 0.0f),
                e0.g_2.a(
                    (offset.getValue() as Number).toFloat() + x0.r_2.g((size.getValue() as x0.r_2).j()),
                    x0.r_2.f((size.getValue() as x0.r_2).j()).toFloat()
                ),
                0, 8, null
            ),
            null, 0.0f, 6, null
        )
        // The callback is rebuilt when composer.Y(size) returns true or the slot still holds the
        // empty marker, so it refers to the current size state.
        val sizeChanged = composer.Y(size)
        var onPositioned = composer.F()
        if (sizeChanged || onPositioned === composerCompanion.a()) {
            onPositioned = ShimmerSizeCallback(size)
            composer.u(onPositioned)
        }
        // Stores the laid out size so the gradient follows the element
        @Suppress("UNCHECKED_CAST")
        val result = androidx.compose.ui.layout.o0_2.a(withBackground, onPositioned as Function1<Any?, Unit>)
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
        composer.X()
        // The background is applied to the incoming modifier first, and the callback is chained
        // after it, so the returned modifier carries both.
        return result
    }
}
