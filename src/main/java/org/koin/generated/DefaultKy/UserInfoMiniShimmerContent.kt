/*
 * Emits a compact user-info shimmer. An outer node, padded by AppDimens.contentPadding, holds the
 * avatar placeholder, a gap of AppDimens.avatarTextSpacing, and a nested node with two line
 * placeholders, each given shimmerEffect. Both nodes go through the same setup sequence on the
 * composer. The two composer.w() calls at the end match the two composer.K() calls. When the
 * incoming changed flags and composer.k() allow it, the whole body is replaced by composer.P().
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.b1_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.d1_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.f_2
import androidx.compose.runtime.i_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.draw.d_2
import androidx.compose.ui.e_2
import androidx.compose.ui.node.ComposeUiNode
import sid.sdk.ui.utils.extensions.shimmerEffect
import u.h_2

internal object UserInfoMiniShimmerContent : Function3<j_2, i_2, Int, Unit> {
    override fun invoke(
        scope: j_2,
        composer: i_2,
        changed: Int,
    ) {
        // The body runs unless changed and 81 equals 16 while composer.k() is true. For example,
        // changed 16 gives 16 and can take the composer.P() path, while changed 17 gives 17 and
        // always runs the body.
        if ((changed and 81) != 16 || !composer.k()) {
            // This k_2.P call with key -1379422220 and the k_2.O call at the end are both guarded
            // by k_2.H(), so they happen together or not at all.
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(
                    -1379422220,
                    changed,
                    -1,
                    "sid.sdk.ui.base_components.shimmers.ComposableSingletons\$UserInfoMiniShimmerType2Kt.lambda-1.<anonymous> (UserInfoMiniShimmerType2.kt:44)",
                )
            }
            val modifierOuter = androidx.compose.ui.k_2.O
            val shapeDefault = AppDimens.contentPadding
            // The same AppDimens.contentPadding value is given for all four padding arguments.
            val paddedModifier =
                PaddingKt
                    .l(
                        modifierOuter,
                        shapeDefault,
                        shapeDefault,
                        shapeDefault,
                        shapeDefault,
                    )
            val alignment = e_2.a
            val verticalAlignment = alignment.i()
            val arrangement = Arrangement.a
            val singleLineButtonHeight = b1_2.b(arrangement.f(), verticalAlignment, composer, 48)
            val internalMutableStateFlow = f_2.a(composer, 0)
            val internalMutableSharedFlow = composer.s()
            val modifierBuilder = ComposedModifierKt.f(composer, paddedModifier)
            val modifierEvaluateWhenAttached = ComposeUiNode.S.a()
            // When composer.l() returns null, f_2.c() is called before node setup continues.
            if (composer.l() == null) {
                f_2.c()
            }
            composer.K()
            // composer.O gets the ComposeUiNode.S.a() value only when composer.h() is true;
            // otherwise composer.t() runs. Either way, Updater.a then yields the node that the
            // following Updater.c calls write into.
            if (composer.h()) {
                composer.O(modifierEvaluateWhenAttached)
            } else {
                composer.t()
            }
            val modifierLayoutNode = Updater.a(composer)
            Updater.c(
                modifierLayoutNode,
                singleLineButtonHeight,
                ComposeUiNode.S.e(),
            )
            Updater.c(
                modifierLayoutNode,
                internalMutableSharedFlow,
                ComposeUiNode.S.g(),
            )
            val modifierToEnvironment = ComposeUiNode.S.b()
            // setCompositeKeyHash runs when the node reports h() or when its F() value differs
            // from the one f_2.a returned for this composer. An equal value is therefore not
            // written again.
            if (modifierLayoutNode.h() || modifierLayoutNode.F() != internalMutableStateFlow) {
                CompositeKeyHashUpdater.setCompositeKeyHash(
                    internalMutableStateFlow,
                    modifierLayoutNode,
                    internalMutableStateFlow,
                    modifierToEnvironment,
                )
            }
            // The modifier from ComposedModifierKt.f is written after the key-hash check, as the
            // last of the outer node's updates.
            Updater.c(
                modifierLayoutNode,
                modifierBuilder,
                ComposeUiNode.S.f(),
            )
            val rowScopeInstance = d1_2.a
            // Round avatar placeholder
            k1_2.a(
                d_2.a(SizeKt.t(modifierOuter, AppDimens.avatarSize), h_2.f()).shimmerEffect(),
                composer,
                0,
            )
            // The gap between avatar and text uses AppDimens.avatarTextSpacing and passes 6 rather
            // than 0 as the last argument.
            k1_2.a(SizeKt.t(modifierOuter, AppDimens.avatarTextSpacing), composer, 6)
            // Built from rowScopeInstance with 1.0f and false, this becomes the modifier of the
            // nested node set up next.
            val textLayoutMetricsBuilder =
                c1_2
                    .b(
                        rowScopeInstance,
                        modifierOuter,
                        1.0f,
                        false,
                        2,
                        null,
                    )
            // The nested node repeats the outer setup sequence, with arrangement.g() and
            // alignment.k() supplying its value and with its own key-hash check.
            val rememberedItem =
                androidx.compose.foundation.layout.i_2
                    .a(
                        arrangement.g(),
                        alignment.k(),
                        composer,
                        0,
                    )
            val internalMutableStateFlowShared = f_2.a(composer, 0)
            val internalMutableSharedFlowShared = composer.s()
            val modifierBuilderShared = ComposedModifierKt.f(composer, textLayoutMetricsBuilder)
            val modifierEvaluateWhenAttachedShared = ComposeUiNode.S.a()
            if (composer.l() == null) {
                f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(modifierEvaluateWhenAttachedShared)
            } else {
                composer.t()
            }
            val modifierLayoutNodeShared = Updater.a(composer)
            Updater.c(
                modifierLayoutNodeShared,
                rememberedItem,
                ComposeUiNode.S.e(),
            )
            Updater.c(
                modifierLayoutNodeShared,
                internalMutableSharedFlowShared,
                ComposeUiNode.S.g(),
            )
            val modifierToEnvironmentShared = ComposeUiNode.S.b()
            if (modifierLayoutNodeShared.h() ||
                modifierLayoutNodeShared.F() != internalMutableStateFlowShared
            ) {
                CompositeKeyHashUpdater.setCompositeKeyHash(
                    internalMutableStateFlowShared,
                    modifierLayoutNodeShared,
                    internalMutableStateFlowShared,
                    modifierToEnvironmentShared,
                )
            }
            Updater.c(
                modifierLayoutNodeShared,
                modifierBuilderShared,
                ComposeUiNode.S.f(),
            )
            val boxScopeInstance = androidx.compose.foundation.layout.k_2.a
            // First text line placeholder
            val heightWithWidthBuilder = SizeKt.h(modifierOuter, 0f, 1, null)
            val shapeSize = AppDimens.titleLineHeight
            // The first line uses AppDimens.titleLineHeight; both lines take their corners from
            // h_2.c with AppDimens.lineCornerRadius.
            val sizeWithHeightBuilder = SizeKt.i(heightWithWidthBuilder, shapeSize)
            val internalRowDimensionShared = h_2.c(AppDimens.lineCornerRadius)
            k1_2.a(
                d_2.a(sizeWithHeightBuilder, internalRowDimensionShared).shimmerEffect(),
                composer,
                0,
            )
            // Second text line placeholder
            val smallTwoLineButtonHeight = AppDimens.subtitleLineWidth
            // The second line is offset by AppDimens.lineSpacing through PaddingKt.m and then
            // sized with subtitleLineWidth and subtitleLineHeight.
            val finallyHeightWithWidthBuilder =
                SizeKt
                    .y(
                        PaddingKt.m(modifierOuter, 0f, AppDimens.lineSpacing, 0f, 0f, 13, null),
                        smallTwoLineButtonHeight,
                    )
            val toFixedHeightBuilder = AppDimens.subtitleLineHeight
            val sizeWithWidthBuilder = SizeKt.i(finallyHeightWithWidthBuilder, toFixedHeightBuilder)
            val internalRowDimensionSharedPlaceable =
                h_2
                    .c(
                        AppDimens.lineCornerRadius,
                    )
            k1_2.a(
                d_2.a(sizeWithWidthBuilder, internalRowDimensionSharedPlaceable).shimmerEffect(),
                composer,
                0,
            )
            composer.w()
            composer.w()
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        } else {
            // Reached only in the skip case from the top check, so none of the body's calls,
            // including the guarded trace calls, are made.
            composer.P()
        }
    }
}
