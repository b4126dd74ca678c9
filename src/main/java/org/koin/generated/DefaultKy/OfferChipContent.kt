/*
 * Renders an offer chip's content as a composable lambda that takes a layout scope, a composer and
 * change flags. It builds a padded modifier holding an OfferClickHandler made from onClick and
 * offer, and emits one layout node with that modifier. Inside the node it places an image loaded
 * from label, then a text showing value in textColor.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import callbacks.BiCallback
import kotlin.jvm.internal.Lambda

class OfferChipContent(
    val onClick: BiCallback,
    val offer: Offer,
    val label: String,
    val value: String,
    val textColor: Long
) : Lambda<Unit>(3), Function3<androidx.compose.foundation.layout.j_2, Composer, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.layout.j_2, composer: Composer, changed: Int) {
        // When the change flags masked with 0x51 equal 16 and composer.k() returns true, only
        // composer.P() runs and nothing is emitted.
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.P()
        } else {
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(-1818351693, changed, -1, "sid.sdk.ui.base_components.elements.OfferChip.<anonymous> (OfferChip.kt:36)")
            }
            val modifierCompanion: Modifier.Companion = Modifier
            val padding = AppDimens.chipPadding
            // chipEndPadding is the third of the four dimension arguments; the other three use
            // chipPadding.
            val paddedModifier = PaddingKt.l(modifierCompanion, padding, padding, AppDimens.chipEndPadding, padding)
            // The handler captures both onClick and offer, so the modifier given to the node
            // carries them.
            val modifier = ComposedModifierKt.c(paddedModifier, null, OfferClickHandler(onClick, offer), 1, null)
            val contentAlignment = androidx.compose.ui.e_2.a.i()
            val image = label
            val description = value
            val textColor_ = textColor
            val measurePolicy = androidx.compose.foundation.layout.b1_2.b(Arrangement.a.f(), contentAlignment, composer, 48)
            val compositeKeyHash2 = androidx.compose.runtime.f_2.a(composer, 0)
            val localMap = composer.s()
            val materializedModifier = ComposedModifierKt.f(composer, modifier)
            val factory = ComposeUiNode.S
            val nodeFactory = factory.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            // Emit the row layout node
            composer.K()
            // The node factory is handed to the composer only when composer.h() returns true.
            if (composer.h()) {
                composer.O(nodeFactory)
            } else {
                composer.t()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, factory.e())
            Updater.c(updater, localMap, factory.g())
            val setCompositeKeyHash = factory.b()
            // The key hash is reapplied only when updater.h() is true or the stored hash differs
            // from the one read from the composer.
            if (updater.h() || updater.F() != compositeKeyHash2) {
                CompositionHelpers.applyCompositeKeyHash(compositeKeyHash2, updater, compositeKeyHash2, setCompositeKeyHash)
            }
            Updater.c(updater, materializedModifier, factory.f())
            val row = androidx.compose.foundation.layout.d1_2.a
            // label is the image source, and the image is sized to chipIconSize.
            AsyncImages.AsyncImageWithCache(image, "", SizeKt.t(modifierCompanion, AppDimens.chipIconSize), null, null, null, null, null, null, null, null, 0.0f, null, 0, composer, 432, 0, 16376)
            // value is drawn in textColor, and chipIconTextSpacing is the only nonzero padding
            // argument.
            TextCollection.OfferMediumChipText(description, PaddingKt.m(modifierCompanion, AppDimens.chipIconTextSpacing, 0.0f, 0.0f, 0.0f, 14, null), null, textColor_, false, null, composer, 48, 52)
            // Both children are emitted between composer.K() and this call.
            composer.w()
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        }
    }
}
