/*
 * Shows one of two contents and drives an angle toward 180 when flipped and 0 otherwise, using
 * AnimateAsStateKt.d with the label "flip". Side A is shown while the angle is at most 90 and side
 * B once it goes past 90. The outer Box gets a remembered layer block built from the angle and
 * startFlipped. Side B sits in an inner Box with its own remembered block that depends only on
 * startFlipped. Parameters flagged in defaults fall back to the k_2.O modifier, 500 for
 * durationMillis and true for startFlipped. The function then hands its arguments to the scope
 * from m(), when there is one.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

@Suppress("UNCHECKED_CAST")
fun FlipCard(
    flipped: Boolean,
    sideAContent: Function2<androidx.compose.runtime.i_2, Int, Unit>,
    sideBContent: Function2<androidx.compose.runtime.i_2, Int, Unit>,
    modifier: androidx.compose.ui.k_2?,
    durationMillis: Int,
    startFlipped: Boolean,
    composer: androidx.compose.runtime.i_2,
    changed: Int,
    defaults: Int,
) {
    var modifier: androidx.compose.ui.k_2? = modifier
    var durationMillis: Int = durationMillis
    var startFlipped: Boolean = startFlipped
    val groupComposer = composer.j(1_161_887_163)
    // Each parameter owns a 3-bit slot of dirty. The masks are 14 for flipped, 112 for
    // sideAContent, 896 for sideBContent, 7168 for modifier, 57344 for durationMillis and 458752
    // for startFlipped. A defaulted parameter sets its whole slot pattern, for example 6 or 48.
    var dirty: Int = changed
    if ((defaults and 1) != 0) {
        dirty = dirty or 6
    } else if ((changed and 14) == 0) {
        // This runs only when the caller left the flipped slot empty. Example: changed = 0 with
        // b() true gives dirty = 4, and with b() false gives 2.
        dirty = dirty or if (groupComposer.b(flipped)) 4 else 2
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (groupComposer.H(sideAContent)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or if (groupComposer.H(sideBContent)) 256 else 128
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or if (groupComposer.Y(modifier)) 2048 else 1024
    }
    if ((defaults and 16) != 0) {
        dirty = dirty or 24576
    } else if ((changed and 57344) == 0) {
        dirty = dirty or if (groupComposer.e(durationMillis)) 16384 else 8192
    }
    if ((defaults and 32) != 0) {
        dirty = dirty or 196_608
    } else if ((changed and 458_752) == 0) {
        dirty = dirty or if (groupComposer.b(startFlipped)) 131_072 else 65536
    }
    // The body runs unless the masked dirty equals the fixed pattern 74898 and k() is true.
    // Otherwise P() is called and only the restart hand-off below happens.
    if ((dirty and 374_491) != 74898 || !groupComposer.k()) {
        // Defaults are resolved only when the body runs. Because modifier and durationMillis are
        // reassigned, the restart lambda receives the resolved values.
        if ((defaults and 8) != 0) {
            modifier = androidx.compose.ui.k_2.O
        }
        if ((defaults and 16) != 0) {
            durationMillis = 500
        }
        val resolvedStartFlipped: Boolean
        if ((defaults and 32) != 0) {
            resolvedStartFlipped = true
        } else {
            resolvedStartFlipped = startFlipped
        }
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(
                1_161_887_163,
                dirty,
                -1,
                "sid.sdk.ui.base_components.animations.FlipCard (FlipCard.kt:42)",
            )
        }
        // Toggling flipped moves the target between 0 and 180, so the animated angle always
        // crosses the 90 threshold used to choose a side.
        val f: Float
        if (flipped) {
            f = 180.0f
        } else {
            f = 0.0f
        }
        val angle =
            AnimateAsStateKt.d(
                f,
                androidx.compose.animation.core.g_2.n(durationMillis, 0, null, 6, null),
                0f,
                "flip",
                null,
                groupComposer,
                3072,
                20,
            )
        // The block stored through u() is reused from F() unless Y() reports a change in
        // resolvedStartFlipped or angle, or F() returns the i_2.a.a() marker.
        val layerChanged = groupComposer.Y(resolvedStartFlipped) or groupComposer.Y(angle)
        var layerBlock: Any? = groupComposer.F()
        // From here on, startFlipped holds the resolved value, which the back-side block and the
        // restart lambda both use.
        startFlipped = resolvedStartFlipped
        if (layerChanged || layerBlock == androidx.compose.runtime.i_2.a.a()) {
            layerBlock = GraphicsLayerLambda(startFlipped, angle)
            groupComposer.u(layerBlock)
        }
        // The second argument to q_2.a switches at once between 1.0f and 0.0f with flipped. It
        // does not follow the animated angle.
        val modifier2 =
            androidx.compose.ui.q_2.a(
                androidx.compose.ui.graphics.f2_2.a(
                    modifier,
                    layerBlock as Function1<Any?, Unit>,
                ),
                if (flipped) {
                    1.0f
                } else {
                    0.0f
                },
            )
        val alignment = androidx.compose.ui.e_2.a
        val measurePolicy =
            BoxKt.g(
                alignment.e(),
                false,
            )
        val keyHash = androidx.compose.runtime.f_2.a(groupComposer, 0)
        val localMap = groupComposer.s()
        val modifier3 = ComposedModifierKt.f(groupComposer, modifier2)
        val nodeCompanion = ComposeUiNode.S
        val factory = nodeCompanion.a()
        if (groupComposer.l() == null) {
            androidx.compose.runtime.f_2.c()
        }
        groupComposer.K()
        // h() chooses between inserting a node from the factory through O() and calling t().
        // Either way the Updater calls below then set the policy, local map, key hash and
        // modifier.
        if (groupComposer.h()) {
            groupComposer.O(factory)
        } else {
            groupComposer.t()
        }
        val updater = Updater.a(groupComposer)
        Updater.c(updater, measurePolicy, nodeCompanion.e())
        Updater.c(updater, localMap, nodeCompanion.g())
        val setKeyHash = nodeCompanion.b()
        // The key hash is written only when updater.h() is true or the stored F() differs from
        // keyHash.
        if (updater.h() || updater.F() != keyHash) {
            applyCompositeKeyHash(keyHash, updater, keyHash, setKeyHash)
        }
        Updater.c(updater, modifier3, nodeCompanion.f())
        // Example: during a 0→180 animation, side A shows for angles 0 through 90, including
        // exactly 90, and side B shows from just above 90.
        if ((angle.getValue() as Number).toFloat() <= 90.0f) {
            // D and X bracket each branch with its own key, so the two sides occupy separate
            // groups.
            groupComposer.D(1009767446)
            // Shifting right by 3 moves sideAContent's bits (mask 112) into the mask-14 position.
            // For example, 32 shr 3 = 4.
            sideAContent.invoke(groupComposer, dirty shr 3 and 14)
            groupComposer.X()
        } else {
            groupComposer.D(1009767482)
            val modifier4 = androidx.compose.ui.k_2.O
            // The back block depends only on startFlipped, so a changing angle never rebuilds it.
            val backChanged: Boolean = groupComposer.Y(startFlipped)
            var backLayerBlock: Any? = groupComposer.F()
            if (backChanged || backLayerBlock == androidx.compose.runtime.i_2.a.a()) {
                backLayerBlock = BackSideGraphicsLayerLambda(startFlipped)
                groupComposer.u(backLayerBlock)
            }
            val modifier5 =
                androidx.compose.ui.graphics.f2_2
                    .a(
                        modifier4,
                        backLayerBlock as Function1<Any?, Unit>,
                    )
            val measurePolicy2 =
                BoxKt.g(
                    alignment.o(),
                    false,
                )
            val keyHash2 = androidx.compose.runtime.f_2.a(groupComposer, 0)
            val localMap2 = groupComposer.s()
            val modifier6 = ComposedModifierKt.f(groupComposer, modifier5)
            val factory2 = nodeCompanion.a()
            if (groupComposer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            groupComposer.K()
            if (groupComposer.h()) {
                groupComposer.O(factory2)
            } else {
                groupComposer.t()
            }
            val updater2 = Updater.a(groupComposer)
            Updater.c(updater2, measurePolicy2, nodeCompanion.e())
            Updater.c(updater2, localMap2, nodeCompanion.g())
            val setKeyHash2 = nodeCompanion.b()
            if (updater2.h() || updater2.F() != keyHash2) {
                applyCompositeKeyHash(keyHash2, updater2, keyHash2, setKeyHash2)
            }
            Updater.c(updater2, modifier6, nodeCompanion.f())
            // sideBContent's slot (mask 896) is shifted right by 6 into the mask-14 position. For
            // example, 256 shr 6 = 4.
            sideBContent.invoke(groupComposer, dirty shr 6 and 14)
            // This w() closes the inner Box before X() ends the branch group. The outer Box is
            // closed by the w() after the if/else.
            groupComposer.w()
            groupComposer.X()
        }
        groupComposer.w()
        // O() is guarded by the same H() check as the earlier P() call, so each trace start gets a
        // matching end.
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
    } else {
        groupComposer.P()
    }
    // This runs whether or not the body was skipped. With a null scope, nothing is registered.
    val scope = groupComposer.m()
    if (scope == null) {
        return
    }
    scope.a(
        ComposableWrapperLambda2(
            flipped,
            sideAContent,
            sideBContent,
            modifier,
            durationMillis,
            startFlipped,
            changed,
            defaults,
        ),
    )
}
