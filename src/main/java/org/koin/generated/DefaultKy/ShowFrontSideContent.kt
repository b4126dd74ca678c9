/*
 * Draws one side of an offer card as a Compose layout tree. It builds an outer box holding a row
 * plus a second bubble laid over that row. The row holds two children: a content column (text
 * column and a clickable icon box) and a first bubble with the description text. Every node is
 * opened with startReusableNode and must be closed by a matching endNode in strict nesting order,
 * or the composer's slot table falls out of step. Texts, colors and callbacks come from the
 * constructor values, which are read on every invoke.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import functions.BiCallback
import kotlin.jvm.internal.Lambda
import resources.PainterResolver
import units.DpValue

/**
 * Holds the values one invoke reads. The Long color fields are passed as they are to the text
 * calls, ColorFilter and bubble contents. onButtonClick, actionHandler and offerData go only to
 * the clickable icon modifier, and offerData may be null.
 */
class ShowFrontSideContent(
    @JvmField val title: String,
    @JvmField val titleColor: Long,
    @JvmField val subtitle: String,
    @JvmField val subtitleColor: Long,
    @JvmField val onButtonClick: Function0<Unit>,
    @JvmField val actionHandler: BiCallback,
    @JvmField val offerData: ExtendedElkData?,
    @JvmField val iconTint: Long,
    @JvmField val description: String,
    @JvmField val descriptionColor: Long,
    @JvmField val bodyColor: Long,
    @JvmField val bodyText: String,
    @JvmField val bodyTextColor: Long
) : Lambda<Unit>(3), Function3<androidx.compose.foundation.layout.j_2, Composer, Int, Unit> {
    /**
     * Runs as a three-argument composable lambda: the layout scope, the current composer, and the
     * changed bitmask the caller passes down.
     */
    override fun invoke(bubbleScope: androidx.compose.foundation.layout.j_2, composer: Composer, changed: Int) {
        // When the masked changed bits show the inputs unchanged and the composer allows skipping,
        // the whole group is left as it was. No nodes are opened, so no endNode calls may run.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start only happens while a trace is recording, and the closing check near the
            // end pairs with it.
            if (isTraceInProgress()) {
                traceEventStart(942310941, changed, -1, "sid.sdk.ui.base_components.elements.ShowFrontSide.<anonymous> (OfferMedium.kt:277)")
            }
            val modifier = Modifier.Companion
            val fillModifier = SizeKt.f(modifier, 0.0f, 1, null)
            val alignment = Alignment.Companion

            // Outer box node
            val boxPolicy = BoxKt.g(alignment.o(), false)
            // Node setup is repeated for the box, row, columns and icon box. The composite key
            // hash is read, then the composition locals and the materialized modifier, then the
            // node is opened. Setters follow in order: measure policy, locals, hash, modifier.
            val boxHash = androidx.compose.runtime.f_2.a(composer, 0)
            val boxLocals = composer.currentCompositionLocalMap
            val boxModifier = ComposedModifierKt.f(composer, fillModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val boxFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                androidx.compose.runtime.f_2.c()
            }
            // On the first composition the composer is inserting and a fresh node is built from
            // the factory. On recomposition the existing node at this slot is reused through
            // useNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxFactory)
            } else {
                composer.useNode()
            }
            val boxUpdater = Updater.a(composer)
            Updater.c(boxUpdater, boxPolicy, nodeCompanion.SetMeasurePolicy)
            Updater.c(boxUpdater, boxLocals, nodeCompanion.SetResolvedCompositionLocals)
            val boxSetHash = nodeCompanion.SetCompositeKeyHash
            // The key hash setter only runs when the node is new or the stored hash differs. For
            // example, a reused node whose stored hash equals boxHash skips the write.
            if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxHash) {
                CompositeKeyHashes.update(boxHash, boxUpdater, boxHash, boxSetHash)
            }
            Updater.c(boxUpdater, boxModifier, nodeCompanion.SetModifier)
            val boxScope = BoxScopeInstance

            // Row holding the content and the first bubble
            val rowModifier = SizeKt.f(modifier, 0.0f, 1, null)
            val arrangement = Arrangement
            // The row's measure policy comes from the arrangement and alignment chosen here. The
            // composer is passed so the policy can be remembered across recompositions.
            val rowPolicy = androidx.compose.foundation.layout.b1_2.b(arrangement.f(), alignment.l(), composer, 0)
            val rowHash = androidx.compose.runtime.f_2.a(composer, 0)
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = ComposedModifierKt.f(composer, rowModifier)
            val rowFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater.a(composer)
            Updater.c(rowUpdater, rowPolicy, nodeCompanion.SetMeasurePolicy)
            Updater.c(rowUpdater, rowLocals, nodeCompanion.SetResolvedCompositionLocals)
            val rowSetHash = nodeCompanion.SetCompositeKeyHash
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowHash) {
                CompositeKeyHashes.update(rowHash, rowUpdater, rowHash, rowSetHash)
            }
            Updater.c(rowUpdater, rowMaterialized, nodeCompanion.SetModifier)
            val rowScope = androidx.compose.foundation.layout.d1_2.a
            // The content column gets factor 1.53 through this row-scope call, and the first
            // bubble gets 1.0 through the same call. Their shares of the row therefore stand at
            // 1.53 to 1, roughly 60% and 40%.
            val contentWeight = androidx.compose.foundation.layout.c1_2.b(rowScope, modifier, 1.53f, false, 2, null)
            val paddingStart = AppTokens.paddingStart
            val paddingEnd = AppTokens.paddingEnd
            val paddingVertical = AppTokens.paddingVertical
            // The start, end and vertical tokens give the content column its inner padding.
            // paddingVertical is used for both top and bottom.
            val contentModifier = PaddingKt.l(contentWeight, paddingStart, paddingVertical, paddingEnd, paddingVertical)

            // Content column
            val contentPolicy = androidx.compose.foundation.layout.i_2.a(arrangement.g(), alignment.k(), composer, 0)
            val contentHash = androidx.compose.runtime.f_2.a(composer, 0)
            val contentLocals = composer.currentCompositionLocalMap
            val contentMaterialized = ComposedModifierKt.f(composer, contentModifier)
            val contentFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(contentFactory)
            } else {
                composer.useNode()
            }
            val contentUpdater = Updater.a(composer)
            Updater.c(contentUpdater, contentPolicy, nodeCompanion.SetMeasurePolicy)
            Updater.c(contentUpdater, contentLocals, nodeCompanion.SetResolvedCompositionLocals)
            val contentSetHash = nodeCompanion.SetCompositeKeyHash
            if (contentUpdater.inserting || contentUpdater.rememberedValue() != contentHash) {
                CompositeKeyHashes.update(contentHash, contentUpdater, contentHash, contentSetHash)
            }
            Updater.c(contentUpdater, contentMaterialized, nodeCompanion.SetModifier)

            // Text column
            val textModifier = androidx.compose.foundation.layout.k_2.a.a(modifier, 1.0f, true)
            val textPolicy = androidx.compose.foundation.layout.i_2.a(arrangement.g(), alignment.k(), composer, 0)
            val textHash = androidx.compose.runtime.f_2.a(composer, 0)
            val textLocals = composer.currentCompositionLocalMap
            val textMaterialized = ComposedModifierKt.f(composer, textModifier)
            val textFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(textFactory)
            } else {
                composer.useNode()
            }
            val textUpdater = Updater.a(composer)
            Updater.c(textUpdater, textPolicy, nodeCompanion.SetMeasurePolicy)
            Updater.c(textUpdater, textLocals, nodeCompanion.SetResolvedCompositionLocals)
            val textSetHash = nodeCompanion.SetCompositeKeyHash
            if (textUpdater.inserting || textUpdater.rememberedValue() != textHash) {
                CompositeKeyHashes.update(textHash, textUpdater, textHash, textSetHash)
            }
            Updater.c(textUpdater, textMaterialized, nodeCompanion.SetModifier)
            // The title gets a top gap from titleTopSpacing. The same textSpacing gap then sits
            // between title and subtitle and again after the subtitle.
            androidx.compose.foundation.layout.k1_2.a(SizeKt.i(modifier, AppTokens.titleTopSpacing), composer, 6)
            // Title and subtitle use different text styles but the same call shape. Only the
            // string and color differ, and the trailing flags are identical.
            TextCollection.OfferMediumTitleText(title, null, null, titleColor, false, null, composer, 0, 54)
            val textSpacing = AppTokens.textSpacing
            androidx.compose.foundation.layout.k1_2.a(SizeKt.i(modifier, textSpacing), composer, 6)
            TextCollection.OfferMediumDescriptionText(subtitle, null, null, subtitleColor, false, null, composer, 0, 54)
            androidx.compose.foundation.layout.k1_2.a(SizeKt.i(modifier, textSpacing), composer, 6)
            // This closes only the text column, so the icon box that follows is a sibling inside
            // the content column.
            composer.endNode()

            // "More" icon box
            val moreModifier = ComposedModifierKt.c(
                SizeKt.t(modifier, AppTokens.moreIconSize), null,
                ClickableMoreModifier(onButtonClick, actionHandler, offerData), 1, null
            )
            val morePolicy = BoxKt.g(alignment.o(), false)
            val moreHash = androidx.compose.runtime.f_2.a(composer, 0)
            val moreLocals = composer.currentCompositionLocalMap
            val moreMaterialized = ComposedModifierKt.f(composer, moreModifier)
            val moreFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(moreFactory)
            } else {
                composer.useNode()
            }
            val moreUpdater = Updater.a(composer)
            Updater.c(moreUpdater, morePolicy, nodeCompanion.SetMeasurePolicy)
            Updater.c(moreUpdater, moreLocals, nodeCompanion.SetResolvedCompositionLocals)
            val moreSetHash = nodeCompanion.SetCompositeKeyHash
            if (moreUpdater.inserting || moreUpdater.rememberedValue() != moreHash) {
                CompositeKeyHashes.update(moreHash, moreUpdater, moreHash, moreSetHash)
            }
            Updater.c(moreUpdater, moreMaterialized, nodeCompanion.SetModifier)
            // The icon is the dots drawable, tinted with iconTint through a color filter. Its
            // content description string is passed to the image so accessibility services can read
            // it.
            val painter: Painter = PainterResolver.painter(sid.sdk.auth.R.drawable.ic_dots, composer, 0)
            val iconFilter = ColorFilter.Companion.c(ColorFilter.Companion, iconTint, 0, 2, null)
            // The image is aligned inside the icon box through the outer box scope. It is also
            // padded at the bottom by paddingVertical so it lines up with the column's lower
            // padding.
            ImageKt.a(
                painter, "Узнать больше",
                PaddingKt.m(boxScope.g(modifier, alignment.d()), 0.0f, 0.0f, 0.0f, paddingVertical, 7, null),
                null, null, 0.0f, iconFilter, composer, 56, 56
            )
            // The first endNode closes the icon box and the second closes the content column.
            // Their order must mirror the two opens above.
            composer.endNode()
            composer.endNode()

            // First bubble
            val bubbleCornerRadius = AppTokens.bubbleCornerRadius
            // The first bubble takes the 1.0 share of the row and is then bounded using
            // bubbleWidth and bubbleMinHeight. It is padded on all sides by paddingVertical.
            val bubbleFill = SizeKt.d(androidx.compose.foundation.layout.c1_2.b(rowScope, modifier, 1.0f, false, 2, null), 0.0f, 1, null)
            val bubbleMinHeight = AppTokens.bubbleMinHeight
            val bubbleWidth = AppTokens.bubbleWidth
            // The description text is drawn inside BubbleContainer through a remembered composable
            // lambda keyed by its own number. The lambda is rebuilt only when description or
            // descriptionColor change.
            BubbleContainer(
                PaddingKt.i(SizeKt.x(bubbleFill, bubbleWidth, bubbleMinHeight, bubbleWidth, 0.0f, 8, null), paddingVertical),
                0L, bubbleCornerRadius, 0.0f, null, null, null, null,
                androidx.compose.runtime.internal.b_2.b(composer, 915429785, true, BubbleContainer2(description, descriptionColor)),
                composer, 100663680, 250
            )
            // Closes the row, so the second bubble below becomes a direct child of the outer box.
            composer.endNode()

            // Second bubble; its value is remembered per display scale state
            val scaleChanged = isDeviceScaleOrDensityChanged(composer)
            // composer.changed reports true when scaleChanged differs from the value recorded in
            // this slot on the previous composition.
            val scaleStateChanged = composer.changed(scaleChanged)
            var remembered = composer.rememberedValue()
            // The corner radius is recomputed only when the scale state flipped or nothing is
            // stored yet. If scaleChanged is true it uses scaledBubbleCornerRadius, otherwise
            // defaultBubbleCornerRadius. The result is kept boxed in a state holder.
            if (scaleStateChanged || remembered === Composer.Empty) {
                remembered = androidx.compose.runtime.a3_2.i(
                    DpValue.box(if (scaleChanged) AppTokens.scaledBubbleCornerRadius else AppTokens.defaultBubbleCornerRadius),
                    null, 2, null
                )
                composer.updateRememberedValue(remembered)
            }
            // The remembered holder is read back and unboxed to the Dp value passed to the second
            // bubble. The cast assumes this slot only ever holds the value written above.
            val secondCornerRadius = ((remembered as androidx.compose.runtime.e1_2).value as DpValue).unbox()
            val backgroundColor = Color.Companion.h()
            val maxSize = IntrinsicSize.Max
            // As a later child of the outer box, this bubble is drawn over the row. It is sized by
            // IntrinsicSize.Max on both axes, aligned by the box scope and padded by paddingEnd.
            // It draws bodyText with its colors on the chosen background.
            BubbleContainer(
                PaddingKt.i(
                    boxScope.g(
                        SizeKt.G(SizeKt.C(IntrinsicKt.d(IntrinsicKt.a(modifier, maxSize), maxSize), null, false, 3, null), null, false, 3, null),
                        alignment.n()
                    ),
                    paddingEnd
                ),
                backgroundColor, secondCornerRadius, 0.0f, null, null, null, null,
                androidx.compose.runtime.internal.b_2.b(composer, 566192309, true, BubbleContainer3(bodyColor, bodyText, bodyTextColor)),
                composer, 100663344, 248
            )
            // Closes the outer box, the last node opened in this method.
            composer.endNode()
            // Ends the trace section only when one was started above, keeping start and end
            // balanced.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
