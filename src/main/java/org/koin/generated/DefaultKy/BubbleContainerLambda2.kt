/*
 * Draws a bubble label in Compose. If the changed mask and the composer do not allow a skip, it
 * emits a Box-layout node by hand and uses the updater to set the node's measure policy,
 * composition locals, key hash and modifier, in that order. It then emits a layer coloured with
 * backgroundColor, followed by the label text in textColor with the bubble padding. The optional
 * trace start and trace end are both guarded by the same check.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Lambda

/**
 * Captures two colours as Long values and the label text; invoke receives the layout scope, the
 * composer and the changed bitmask.
 */
public class BubbleContainerLambda2(
    public val backgroundColor: Long,
    public val text: String,
    public val textColor: Long
) : Lambda<Unit>(3),
    Function3<androidx.compose.foundation.layout.j_2, androidx.compose.runtime.i_2, Int, Unit> {
    public override operator fun invoke(
        scope: androidx.compose.foundation.layout.j_2,
        composer: androidx.compose.runtime.i_2,
        changed: Int
    ) {
        // Skips the group when nothing changed and the composer allows skipping
        if ((changed and 81) != 16 || !composer.k()) {
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(566192309, changed, -1, "sid.sdk.ui.base_components.elements.ShowFrontSide.<anonymous>.<anonymous>.<anonymous> (OfferMedium.kt:367)")
            }
            val modifier: androidx.compose.ui.k_2.a_2 = androidx.compose.ui.k_2.O
            val measurePolicy: androidx.compose.ui.layout.e0_2 = BoxKt.g(androidx.compose.ui.e_2.a.o(), false)
            val compositeKeyHash: Int = androidx.compose.runtime.f_2.a(composer,0)
            val localMap: androidx.compose.runtime.u_2 = composer.s()
            val materializedModifier: androidx.compose.ui.k_2 = ComposedModifierKt.f(composer,modifier)
            val nodeCompanion: ComposeUiNode.Companion = ComposeUiNode.S
            val factory: Function0<ComposeUiNode> = nodeCompanion.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            // The node factory built above is handed to the composer only when composer.h() is
            // true; otherwise composer.t() runs instead.
            if (composer.h()) {
                composer.O(factory)
            } else {
                composer.t()
            }
            val updater: androidx.compose.runtime.i_2 = Updater.a(composer)
            Updater.c(updater,measurePolicy,nodeCompanion.e())
            Updater.c(updater,localMap,nodeCompanion.g())
            val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> = nodeCompanion.b()
            // The hash is written only when updater.h() is true or when the stored updater.F()
            // differs from the value computed above, so an unchanged hash skips the setter.
            if (updater.h() || updater.F() != compositeKeyHash) {
                ComposeNodeUpdates.setCompositeKeyHash(compositeKeyHash,updater,compositeKeyHash,setCompositeKeyHash)
            }
            Updater.c(updater,materializedModifier,nodeCompanion.f())
            val boxScope: BoxScopeInstance = BoxScopeInstance.a
            // In a Box, later children draw over earlier ones, so this backgroundColor layer sits
            // beneath the text emitted next.
            androidx.compose.foundation.layout.k1_2.a(BackgroundKt.d(SizeKt.f(modifier,0f,1,null),backgroundColor,null,2,null),composer,0)
            TextCollection.OfferMediumAdLabelText(text,PaddingKt.i(modifier,AppDimens.bubblePadding),null,textColor,false,null,composer,48,52)
            composer.w()
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        } else {
            composer.P()
        }
    }
}
