/*
 * Draws a panel on a background colour. The outer column holds a header row, with the title and a
 * close icon box, and a description row, with the message text and the result of
 * CachedImageLoader. Each of the four nodes is emitted by hand in the same sequence: its values
 * are read, the node is opened, filled through Updater, and closed by composer.w() in reverse
 * order of opening.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode

/**
 * backgroundColor is passed to BackgroundKt.d as a raw Long. caption is never drawn as text; it is
 * handed to AsyncImageWithCache. message is the only text in the description row.
 */
class ShowHideSideLambda(
    val backgroundColor: Long, val title: String,
    val onAction: Function2<androidx.compose.runtime.i_2, Int, Unit>,
    val actionState: ExtendedElkData, val onDismiss: Function0<Unit>,
    val message: String, val caption: String
) : Function3<androidx.compose.foundation.layout.j_2, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.layout.j_2, composer: androidx.compose.runtime.i_2, changed: Int) {
        // 0x51 is 81, so only those bits of changed are tested. changed = 16 gives 16 and 81 = 16,
        // and the body is skipped through composer.P() if composer.k() is also true. changed = 17
        // gives 17 and is never skipped.
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.P()
        } else {
            // This call is matched by k_2.O() at the end under the same k_2.H() test, so either
            // both run or neither does. Keep them paired when editing the body.
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(
                    1755110290,
                    changed,
                    -1,
                    "sid.sdk.ui.base_components.elements.ShowHideSide.<anonymous> (OfferMedium.kt:519)"
                )
            }
            // k_2.O is the starting value of every modifier chain below, so each child adds only
            // its own size, alignment or padding to it.
            val modifier = androidx.compose.ui.k_2.O
            val background = BackgroundKt.d(SizeKt.f(modifier, 0.0f, 1, null), backgroundColor, null, 2, null)
            val paddingStart = AppDimens.paddingStart
            val paddingEnd = AppDimens.paddingEnd
            val paddingVertical = AppDimens.paddingVertical
            // paddingVertical is passed twice, so the top and bottom insets are always equal. The
            // padding is chained after the background modifier.
            val paddedModifier = PaddingKt.l(background, paddingStart, paddingVertical, paddingEnd, paddingVertical)
            val arrangement = Arrangement.a
            val columnArrangement = arrangement.g()
            val alignment = androidx.compose.ui.e_2.a

            // Outer column node
            val columnPolicy = androidx.compose.foundation.layout.i_2.a(columnArrangement, alignment.k(), composer, 0)
            val columnKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val columnLocals = composer.s()
            val columnModifier = ComposedModifierKt.f(composer, paddedModifier)
            val uiNode: ComposeUiNode.Companion = ComposeUiNode.S
            val columnFactory = uiNode.a()
            // f_2.c() runs only when composer.l() returns null, before the node is opened. Each
            // block repeats the same check.
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            // Exactly one of composer.O(factory) and composer.t() runs per pass, chosen by
            // composer.h(). The factory is used only on the O branch.
            if (composer.h()) {
                composer.O(columnFactory)
            } else {
                composer.t()
            }
            val columnUpdater = Updater.a(composer)
            Updater.c(columnUpdater, columnPolicy, uiNode.e())
            Updater.c(columnUpdater, columnLocals, uiNode.g())
            val columnHashSetter = uiNode.b()
            // The key hash is written only when h() is true or the stored F() differs from it. For
            // example, a stored 5 against a new 7 triggers the write, while equal values skip it.
            if (columnUpdater.h() || columnUpdater.F() != columnKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, columnHashSetter)
            }
            Updater.c(columnUpdater, columnModifier, uiNode.f())
            val columnScope = androidx.compose.foundation.layout.k_2.a

            // Header row with the title and the close button
            val headerPolicy = androidx.compose.foundation.layout.b1_2.b(arrangement.f(), alignment.l(), composer, 0)
            val headerKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val headerLocals = composer.s()
            val headerModifier = ComposedModifierKt.f(composer, modifier)
            val headerFactory = uiNode.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(headerFactory)
            } else {
                composer.t()
            }
            val headerUpdater = Updater.a(composer)
            Updater.c(headerUpdater, headerPolicy, uiNode.e())
            Updater.c(headerUpdater, headerLocals, uiNode.g())
            val headerHashSetter = uiNode.b()
            if (headerUpdater.h() || headerUpdater.F() != headerKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(headerKeyHash, headerUpdater, headerKeyHash, headerHashSetter)
            }
            Updater.c(headerUpdater, headerModifier, uiNode.f())
            val rowScope = androidx.compose.foundation.layout.d1_2.a
            // The title gets rowScope.a(modifier, 1.0f, true) and shares the row with the close
            // box, which is sized by AppDimens.closeButtonSize.
            TextCollection.OfferMediumTitleText(title, rowScope.a(modifier, 1.0f, true), null, 0L, false, null, composer, 0, 60)

            // Close button box
            val closeModifier = ComposedModifierKt.c(
                SizeKt.y(rowScope.c(modifier, alignment.i()), AppDimens.closeButtonSize), null,
                ActionLambda(onDismiss, onAction, actionState), 1, null
            )
            val boxPolicy = BoxKt.g(alignment.o(), false)
            val boxKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val boxLocals = composer.s()
            val boxModifier = ComposedModifierKt.f(composer, closeModifier)
            val boxFactory = uiNode.a()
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
            Updater.c(boxUpdater, boxPolicy, uiNode.e())
            Updater.c(boxUpdater, boxLocals, uiNode.g())
            val boxHashSetter = uiNode.b()
            if (boxUpdater.h() || boxUpdater.F() != boxKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxHashSetter)
            }
            Updater.c(boxUpdater, boxModifier, uiNode.f())
            val boxScope = BoxScopeInstance.a
            val painter: Painter = p0.c_2.c(sid.sdk.auth.R.drawable.ic_cross_without_curve, composer, 0)
            val colorFilter = androidx.compose.ui.graphics.p1_2.a_2.c(
                androidx.compose.ui.graphics.p1_2.b,
                ColorProvider.iconTint(androidx.compose.ui.graphics.o1_2.b, composer), 0, 2, null
            )
            // The cross icon has an empty content description, is sized by
            // AppDimens.closeIconSize, and is tinted with the value from ColorProvider.iconTint.
            ImageKt.a(
                painter, "", boxScope.g(SizeKt.t(modifier, AppDimens.closeIconSize), alignment.f()), null, null, 0.0f,
                colorFilter, composer, 56, 56
            )
            // These calls close the box first and then the header row, the reverse of the order in
            // which their K() calls opened them.
            composer.w()
            composer.w()
            androidx.compose.foundation.layout.k1_2.a(SizeKt.t(modifier, AppDimens.rowSpacing), composer, 6)

            // Description row with the text and the image
            val descriptionRowModifier = androidx.compose.foundation.layout.j_2.b(columnScope, modifier, 1.0f, false, 2, null)
            val descriptionPolicy = androidx.compose.foundation.layout.b1_2.b(arrangement.f(), alignment.l(), composer, 0)
            val descriptionKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val descriptionLocals = composer.s()
            val descriptionNodeModifier = ComposedModifierKt.f(composer, descriptionRowModifier)
            val descriptionFactory = uiNode.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(descriptionFactory)
            } else {
                composer.t()
            }
            val descriptionUpdater = Updater.a(composer)
            Updater.c(descriptionUpdater, descriptionPolicy, uiNode.e())
            Updater.c(descriptionUpdater, descriptionLocals, uiNode.g())
            val descriptionHashSetter = uiNode.b()
            if (descriptionUpdater.h() || descriptionUpdater.F() != descriptionKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(descriptionKeyHash, descriptionUpdater, descriptionKeyHash, descriptionHashSetter)
            }
            Updater.c(descriptionUpdater, descriptionNodeModifier, uiNode.f())
            val textModifier = androidx.compose.foundation.layout.c1_2.b(rowScope, modifier, 1.0f, false, 2, null)
            val descriptionPadding = AppDimens.descriptionPadding
            // descriptionPadding is the only non-zero padding value and sits in the second
            // position. The image below receives the same value in the fourth position.
            TextCollection.OfferMediumDescriptionText(
                message, PaddingKt.m(textModifier, 0.0f, descriptionPadding, 0.0f, 0.0f, 13, null), null, 0L, false, null,
                composer, 0, 60
            )
            // caption is the first argument and the content description is empty.
            // AppDimens.imageMaxWidth and imageMaxHeight go into SizeKt.x.
            CachedImageLoader.AsyncImageWithCache(
                caption, "",
                PaddingKt.m(
                    SizeKt.x(modifier, 0.0f, 0.0f, AppDimens.imageMaxWidth, AppDimens.imageMaxHeight, 3, null), 0.0f, 0.0f, 0.0f,
                    descriptionPadding, 7, null
                ), null, null, null, null, null, null, null, null, 0.0f, null, 0, composer, 432, 0, 16376
            )
            // These calls close the description row and then the outer column, the last two of the
            // four nodes still open.
            composer.w()
            composer.w()
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        }
    }
}
