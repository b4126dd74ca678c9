/*
 * Draws the loading placeholder of a medium offer card as a Compose content lambda taking a layout
 * scope, the composer and change bits. It nests four layout blocks: a full-width box, a row, a
 * padded column on the row's left and an inner text column, each set up by the same sequence of
 * calls before its children. The text column holds spacers and two shimmer bars in the given
 * color, and an image shimmer bar follows to the right.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

/**
 * The modifier field reaches only the title and subtitle bars, and color reaches only those two,
 * since the image bar is given modifierCompanion and 0L; flags contributes just its 0x70 bits.
 */
class OfferMediumShimmerContent(
    private val modifier: androidx.compose.ui.k_2,
    private val color: Long,
    private val flags: Int
) : Function3<androidx.compose.foundation.layout.j_2, androidx.compose.runtime.i_2, Int, Unit> {

    override fun invoke(
        scope: androidx.compose.foundation.layout.j_2,
        composer: androidx.compose.runtime.i_2,
        changed: Int
    ) {
        // Skips the body only when, of the bits in 0x51, exactly 16 is set and composer.k() is
        // true. Example: changed 16 masks to 16 and goes on to check k(); changed 17 masks to 17
        // and 80 masks to 80, so both run the body.
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.P()
        } else {
            // P(...) here and O() at the bottom sit behind the same H() check and must stay
            // paired.
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(
                    -807204240,
                    changed,
                    -1,
                    "sid.sdk.ui.base_components.shimmers.OfferMediumShimmer.<anonymous> (OfferMediumShimmer.kt:52)"
                )
            }
            val modifierCompanion = androidx.compose.ui.k_2.O
            val alignments = androidx.compose.ui.e_2.a
            val nodeCompanion = ComposeUiNode.S

            // Outer box
            val boxModifier = SizeKt.f(modifierCompanion, 0.0f, 1, null)
            // The box block sets the pattern that the row, column and text column repeat. Policy,
            // key hash, locals and materialized modifier are read from the composer before K() and
            // the O/t branch, then written through one Updater in that order.
            val boxPolicy = BoxKt.g(alignments.o(), false)
            val boxKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val boxLocals = composer.s()
            val boxMaterialized = ComposedModifierKt.f(composer, boxModifier)
            val boxFactory = nodeCompanion.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(boxFactory)
            } else {
                composer.t()
            }
            val boxUpdater = Updater.a(composer)
            Updater.c(boxUpdater, boxPolicy, nodeCompanion.e())
            Updater.c(boxUpdater, boxLocals, nodeCompanion.g())
            val boxSetKeyHash = nodeCompanion.b()
            // The key hash is written only when h() is true or F() differs from the hash computed
            // above, so an equal hash is not written again.
            if (boxUpdater.h() || boxUpdater.F() != boxKeyHash) {
                NodeUpdates.setCompositeKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxSetKeyHash)
            }
            Updater.c(boxUpdater, boxMaterialized, nodeCompanion.f())

            // Row holding the text column and the image placeholder
            val rowModifier = SizeKt.f(modifierCompanion, 0.0f, 1, null)
            val arrangement = Arrangement.a
            val rowPolicy = androidx.compose.foundation.layout.b1_2.b(arrangement.f(), alignments.l(), composer, 0)
            val rowKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val rowLocals = composer.s()
            val rowMaterialized = ComposedModifierKt.f(composer, rowModifier)
            val rowFactory = nodeCompanion.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(rowFactory)
            } else {
                composer.t()
            }
            val rowUpdater = Updater.a(composer)
            Updater.c(rowUpdater, rowPolicy, nodeCompanion.e())
            Updater.c(rowUpdater, rowLocals, nodeCompanion.g())
            val rowSetKeyHash = nodeCompanion.b()
            if (rowUpdater.h() || rowUpdater.F() != rowKeyHash) {
                NodeUpdates.setCompositeKeyHash(rowKeyHash, rowUpdater, rowKeyHash, rowSetKeyHash)
            }
            Updater.c(rowUpdater, rowMaterialized, nodeCompanion.f())

            // Padded column on the left
            val rowScope = androidx.compose.foundation.layout.d1_2.a
            // The left column uses factor 1.53 and the image uses 1.0 through the same rowScope
            // call; change both together to keep their ratio of 1.53 to 1.
            val columnWeighted = androidx.compose.foundation.layout.c1_2.b(rowScope, modifierCompanion, 1.53f, false, 2, null)
            val paddingStart = AppDimens.offerPaddingStart
            val paddingEnd = AppDimens.offerPaddingEnd
            val paddingVertical = AppDimens.offerPaddingVertical
            // paddingVertical is passed twice, in the second and the fourth slot, so those two
            // sides always match.
            val columnModifier = PaddingKt.l(columnWeighted, paddingStart, paddingVertical, paddingEnd, paddingVertical)
            val columnPolicy = androidx.compose.foundation.layout.i_2.a(arrangement.g(), alignments.k(), composer, 0)
            val columnKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val columnLocals = composer.s()
            val columnMaterialized = ComposedModifierKt.f(composer, columnModifier)
            val columnFactory = nodeCompanion.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(columnFactory)
            } else {
                composer.t()
            }
            val columnUpdater = Updater.a(composer)
            Updater.c(columnUpdater, columnPolicy, nodeCompanion.e())
            Updater.c(columnUpdater, columnLocals, nodeCompanion.g())
            val columnSetKeyHash = nodeCompanion.b()
            if (columnUpdater.h() || columnUpdater.F() != columnKeyHash) {
                NodeUpdates.setCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
            }
            Updater.c(columnUpdater, columnMaterialized, nodeCompanion.f())

            // Inner column with the text line placeholders
            val textColumnModifier = PaddingKt.m(
                androidx.compose.foundation.layout.k_2.a.a(modifierCompanion, 1.0f, true), 0.0f,
                0.0f, x0.h_2.q(44), 0.0f, 11, null
            )
            val textColumnPolicy = androidx.compose.foundation.layout.i_2.a(arrangement.g(), alignments.k(), composer, 0)
            val textColumnKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val textColumnLocals = composer.s()
            val textColumnMaterialized = ComposedModifierKt.f(composer, textColumnModifier)
            val textColumnFactory = nodeCompanion.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(textColumnFactory)
            } else {
                composer.t()
            }
            val textColumnUpdater = Updater.a(composer)
            Updater.c(textColumnUpdater, textColumnPolicy, nodeCompanion.e())
            Updater.c(textColumnUpdater, textColumnLocals, nodeCompanion.g())
            val textColumnSetKeyHash = nodeCompanion.b()
            if (textColumnUpdater.h() || textColumnUpdater.F() != textColumnKeyHash) {
                NodeUpdates.setCompositeKeyHash(textColumnKeyHash, textColumnUpdater, textColumnKeyHash, textColumnSetKeyHash)
            }
            Updater.c(textColumnUpdater, textColumnMaterialized, nodeCompanion.f())

            // Spacing: offerTopSpacing comes before the title, then lineSpacing comes between
            // title and subtitle and again after the subtitle.
            androidx.compose.foundation.layout.k1_2.a(SizeKt.i(modifierCompanion, AppDimens.offerTopSpacing), composer, 6)
            val titleRadius = AppDimens.titleShimmerRadius
            val titleModifier = SizeKt.h(SizeKt.i(modifier, x0.h_2.q(20)), 0.0f, 1, null)
            val titleContent = OfferMediumShimmerLambdas.titleContent
            // Keeps bits 4 to 6 of flags and sets the bits of 0x6000180. For example, flags 0x30
            // gives 0x60001B0 and flags 0x1FF gives 0x60001F0. Title and subtitle share this
            // value.
            val shimmerChanged = (flags and 0x70) or 0x6000180
            ShimmerBoxes.shimmerBox(
                titleModifier, color, titleRadius, 0.0f, null, null, null, null, titleContent, composer,
                shimmerChanged, 248
            )
            val lineSpacing = AppDimens.offerLineSpacing
            androidx.compose.foundation.layout.k1_2.a(SizeKt.i(modifierCompanion, lineSpacing), composer, 6)
            val subtitleRadius = AppDimens.subtitleShimmerRadius
            ShimmerBoxes.shimmerBox(
                SizeKt.h(SizeKt.i(modifier, x0.h_2.q(32)), 0.0f, 1, null), color, subtitleRadius, 0.0f, null, null,
                null, null, OfferMediumShimmerLambdas.subtitleContent, composer, shimmerChanged, 248
            )
            androidx.compose.foundation.layout.k1_2.a(SizeKt.i(modifierCompanion, lineSpacing), composer, 6)
            // There is one w() call for each column block opened above, so the image bar that
            // follows belongs to the row, as the row comment says; moving these calls changes
            // which block it lands in.
            composer.w()
            composer.w()

            // Image placeholder on the right
            val imageRadius = AppDimens.imageShimmerRadius
            // Built from modifierCompanion, not modifier, so the caller's modifier does not reach
            // the image bar.
            val imageModifier = SizeKt.d(
                androidx.compose.foundation.layout.c1_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null),
                0.0f, 1, null
            )
            val imageMinHeight = AppDimens.offerImageMinHeight
            val imageWidth = AppDimens.offerImageWidth
            // imageWidth fills the first and third size slots with imageMinHeight between them.
            // The change bits 100663680 equal 0x6000180, the title's constant without any flags
            // bits, and 250 differs from the bars' 248 only by 2.
            ShimmerBoxes.shimmerBox(
                PaddingKt.i(SizeKt.x(imageModifier, imageWidth, imageMinHeight, imageWidth, 0.0f, 8, null), paddingVertical),
                0L, imageRadius, 0.0f, null, null, null, null, OfferMediumShimmerLambdas.imageContent, composer,
                100663680, 250
            )
            // These two w() calls match the row and box blocks, the last two still unmatched, in
            // reverse order of their opening.
            composer.w()
            composer.w()
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        }
    }
}
