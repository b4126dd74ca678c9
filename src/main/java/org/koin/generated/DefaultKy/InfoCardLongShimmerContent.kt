/*
 * Draws a shimmer placeholder card. An outer layout node fills the width with AppDimens padding
 * and holds a rounded icon-sized shimmer box plus an inner layout node. The inner node holds a
 * rounded line-sized shimmer box and ShowClickIndicatorIfClickable. ElementDivider follows once
 * both nodes close. Each node is opened the same way: a measure policy from b1_2.b, the key hash
 * and local map read from the composer, the factory inserted or t() called, then the Updater sets
 * the policy, local map, key hash and modifier. All sizes, padding and the corner radius come from
 * AppDimens, so the placeholder's shape changes with those constants.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import sid.sdk.ui.utils.extensions.shimmerEffect

object InfoCardLongShimmerContent :
    Function3<androidx.compose.foundation.layout.j_2, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.layout.j_2,
        composer: androidx.compose.runtime.i_2,
        changed: Int,
    ) {
        // When changed masked with 0x51 equals 16 and k() is true, P() is called and no nodes are
        // emitted.
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.P()
            return
        }
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(
                -414989238,
                changed,
                -1,
                "sid.sdk.ui.base_components.shimmers.subshimmers.ComposableSingletons\$InfoCardLongShimmerType2Kt.lambda-1.<anonymous> (InfoCardLongShimmerType2.kt:42)",
            )
        }
        val modifierCompanion = androidx.compose.ui.k_2.O
        val fillWidth = SizeKt.h(modifierCompanion, 0f, 1, null)
        val padding = AppDimens.shimmerCardPadding
        // shimmerCardPadding is passed in three positions and shimmerCardEndPadding in the third,
        // so only that side differs.
        val modifier = PaddingKt.l(fillWidth, padding, padding, AppDimens.shimmerCardEndPadding, padding)
        val arrangement = Arrangement.a_2.a.c()
        val alignment = androidx.compose.ui.e_2.a
        val measurePolicy = androidx.compose.foundation.layout.b1_2.b(arrangement, alignment.l(), composer, 6)
        val keyHash = androidx.compose.runtime.f_2.a(composer, 0)
        val localMap = composer.s()
        val modifier2 = ComposedModifierKt.f(composer, modifier)
        val nodeCompanion = ComposeUiNode.S
        val factory = nodeCompanion.a()
        if (composer.l() == null) {
            androidx.compose.runtime.f_2.c()
        }
        composer.K()
        if (composer.h()) {
            composer.O(factory)
        } else {
            composer.t()
        }
        val updater = Updater.a(composer)
        Updater.c(updater, measurePolicy, nodeCompanion.e())
        Updater.c(updater, localMap, nodeCompanion.g())
        val setKeyHash = nodeCompanion.b()
        if (updater.h() || updater.F() != keyHash) {
            applyCompositeKeyHash(keyHash, updater, keyHash, setKeyHash)
        }
        Updater.c(updater, modifier2, nodeCompanion.f())
        // The icon box's height and width come from AppDimens. It is shaped with
        // RoundedCornerShape(cornerRadius) before shimmerEffect is applied, and the same radius is
        // reused for the line box.
        val iconModifier =
            SizeKt.y(SizeKt.i(modifierCompanion, AppDimens.shimmerIconHeight), AppDimens.shimmerIconWidth)
        val cornerRadius = AppDimens.shimmerCornerRadius
        androidx.compose.foundation.layout.k1_2.a(
            androidx.compose.ui.draw.d_2.a(iconModifier, RoundedCornerShape(cornerRadius)).shimmerEffect(),
            composer,
            0,
        )
        val measurePolicy2 =
            androidx.compose.foundation.layout.b1_2.b(Arrangement.a.f(), alignment.l(), composer, 0)
        val keyHash2 = androidx.compose.runtime.f_2.a(composer, 0)
        val localMap2 = composer.s()
        // The inner node gets the bare companion modifier, so it has no padding or size of its
        // own.
        val modifier3 = ComposedModifierKt.f(composer, modifierCompanion)
        val factory2 = nodeCompanion.a()
        if (composer.l() == null) {
            androidx.compose.runtime.f_2.c()
        }
        composer.K()
        if (composer.h()) {
            composer.O(factory2)
        } else {
            composer.t()
        }
        val updater2 = Updater.a(composer)
        Updater.c(updater2, measurePolicy2, nodeCompanion.e())
        Updater.c(updater2, localMap2, nodeCompanion.g())
        val setKeyHash2 = nodeCompanion.b()
        if (updater2.h() || updater2.F() != keyHash2) {
            applyCompositeKeyHash(keyHash2, updater2, keyHash2, setKeyHash2)
        }
        Updater.c(updater2, modifier3, nodeCompanion.f())
        val rowScope = androidx.compose.foundation.layout.d1_2.a
        androidx.compose.foundation.layout.k1_2.a(
            androidx.compose.ui.draw.d_2.a(
                SizeKt.y(SizeKt.i(modifierCompanion, AppDimens.shimmerLineHeight), AppDimens.shimmerLineWidth),
                RoundedCornerShape(cornerRadius),
            ).shimmerEffect(),
            composer,
            0,
        )
        // This is called inside the inner node right after the line box, with true as its second
        // argument and d1_2.a as its scope.
        ShowClickIndicatorIfClickable(
            rowScope,
            true,
            null,
            0L,
            0f,
            composer,
            54,
            14,
        )
        // The first w() closes the inner node and the second closes the outer one, so
        // ElementDivider lands outside both.
        composer.w()
        composer.w()
        ElementDivider(
            0f,
            0,
            7,
            0L,
            composer,
            null,
        )
        // O() is guarded by the same H() check as the earlier P() call, keeping trace start and
        // end paired.
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
    }
}
