/*
 * Draws a fixed placeholder layout in order: a profile image shimmer, an element sized by
 * Dimens.profileImageSpacing, a data block shimmer, an element sized by Dimens.dataBlockSpacing,
 * and a row node holding four hot key shimmers. The row is emitted by hand through the composer,
 * and its measure policy, locals, composite key hash and modifier are written into the node
 * through Updater. The gaps between the hot keys depend on the arrangement chosen from
 * DeviceSetup.isPhoneLayout. The object holds no state, so one instance serves every call.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Lambda

/**
 * Content of the user info shimmer container: a profile image shimmer, a data
 * block shimmer and a row of four hot key shimmers.
 */
object ScreenContentLambda : Lambda<Unit>(3),
    (androidx.compose.foundation.layout.j_2, androidx.compose.runtime.i_2, Int) -> Unit {

    override fun invoke(
        scope: androidx.compose.foundation.layout.j_2,
        composer: androidx.compose.runtime.i_2,
        changed: Int,
    ) {
        // The content is skipped only when changed masked with 0x51 equals 16 and composer.k()
        // returns true. For example, changed = 16 gives 16 and may skip, while changed = 17 gives
        // 17 and always draws.
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.P()
        } else {
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(
                    -932358122, changed, -1,
                    "sid.sdk.ui.base_components.shimmers.ComposableSingletons\$UserInfoShimmerKt.lambda-1.<anonymous> (UserInfoShimmer.kt:32)"
                )
            }
            ProfileImageShimmer.render(null, composer, 0, 1)
            val modifierCompanion = androidx.compose.ui.k_2.O
            androidx.compose.foundation.layout.k1_2.a(SizeKt.i(modifierCompanion, Dimens.profileImageSpacing), composer, 6)
            UserInfoDataBlockShimmer.render(null, composer, 0, 1)
            androidx.compose.foundation.layout.k1_2.a(SizeKt.i(modifierCompanion, Dimens.dataBlockSpacing), composer, 6)
            val arrangement = Arrangement.a
            composer.D(109648452)
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(
                    109648452, 6, -1,
                    "sid.sdk.ui.utils.extensions.<get-HorizontalArrangementFromDeviceSetup> (ArrangementExtensions.kt:20)"
                )
            }
            // On a phone layout arrangement.e() is chosen, and otherwise arrangement.o spaced by
            // Dimens.horizontalSpaceDefault. The row below is built with arrangement.e() either
            // way, so this value is only used by the check inside the loop.
            val arrangementFromDeviceSetup: Arrangement.e_2 = if (DeviceSetup.isPhoneLayout(composer)) arrangement.e()
            else arrangement.o(Dimens.horizontalSpaceDefault, androidx.compose.ui.e_2.a.g())
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
            composer.X()

            // Row of hot key shimmers
            val rowModifier = SizeKt.h(modifierCompanion, 0.0f, 1, null)
            val measurePolicy = androidx.compose.foundation.layout.b1_2.b(
                arrangement.e(),
                androidx.compose.ui.e_2.a.l(),
                composer,
                6
            )
            val compositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val localMap = composer.s()
            val materializedModifier = ComposedModifierKt.f(composer, rowModifier)
            val nodeCompanion = ComposeUiNode.S
            val factory = nodeCompanion.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            // composer.h() decides between creating the node from the factory with composer.O and
            // calling composer.t(). In both cases the Updater writes that follow target the
            // current node.
            if (composer.h()) {
                composer.O(factory)
            } else {
                composer.t()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeCompanion.e())
            Updater.c(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            // The hash is written when updater.h() is true or when the stored value from
            // updater.F() differs from the current one. For example, a stored 5 against a current
            // 7 triggers the write, while equal values skip it.
            if (updater.h() || updater.F() != compositeKeyHash) {
                NodeHelpers.setCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.c(updater, materializedModifier, nodeCompanion.f())
            composer.D(398327129)
            // Exactly four hot keys are drawn. The extra element of width
            // Dimens.horizontalSpaceDefault is added after indices 0, 1 and 2 only, because 4 !=
            // index + 1 is false at index 3. It is added only when the chosen arrangement equals
            // Arrangement.a.b().
            for (index in 0 until 4) {
                HotKeyShimmer.render(null, composer, 0, 1)
                if (arrangementFromDeviceSetup == Arrangement.a.b() && 4 != index + 1) {
                    androidx.compose.foundation.layout.k1_2.a(
                        SizeKt.y(androidx.compose.ui.k_2.O, Dimens.horizontalSpaceDefault),
                        composer,
                        6
                    )
                }
            }
            // This comes last: when GroupHelpers.endGroups(composer) returns true, k_2.O() is
            // called.
            if (GroupHelpers.endGroups(composer)) {
                androidx.compose.runtime.k_2.O()
            }
        }
    }
}
