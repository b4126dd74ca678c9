/*
 * Builds the info card body as nested layout nodes inside the given column scope: a padded outer
 * column holds a weighted row and then the click indicator. Inside the row, a first column shows
 * the subtitle text and, when value is non-blank, an image loaded from value; a second column
 * shows the title text and an optional image loaded from desc; a status text follows when status
 * is non-blank. Each image has its own Boolean state, stored through the composer and created
 * false, and the image and its spacer are drawn only while that state is false. Every text
 * receives expanded.value and the click handler, or NoOpClickHandler.instance when click is null.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.b1_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.d1_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.i_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.o1_2
import androidx.compose.ui.graphics.p1_2
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.node.ComposeUiNode
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Body of the info card bubble: subtitle with its optional image, title with its optional image,
 * status line and the click indicator.
 */
class InfoCardContent(
    val endPadding: Float,
    val isClickable: Boolean,
    val title: String?,
    val subtitle: String?,
    val status: String?,
    val click: Function1<Any?, Unit>?,
    val value: String?,
    val expanded: e1_2<Boolean>,
    val color: p1_2,
    val desc: String?
) : Lambda<Unit>(3), Function3<j_2, i_2, Int, Unit> {

    /**
     * Takes the scope j_2, the composer i_2 and the changed mask. All layout work goes through
     * composer calls in the fixed order below, so moving a block changes where its node lands in
     * the tree.
     */
    override fun invoke(
        columnScope: j_2,
        composer: i_2,
        changed: Int
    ) {
        // The body is skipped, with only P() called, when changed masked with 81 equals 16 and k()
        // returns true. For example, changed = 16 gives 16 and 81 = 16, so it may be skipped,
        // while changed = 17 gives 17 and the content is built.
        if ((changed and 81) == 16 && composer.k()) {
            composer.P()
        } else {
            // The trace call with this key and source label runs only when k_2.H() is true; the
            // matching k_2.O() at the very end is guarded by the same check.
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(
                    -511604476,
                    changed,
                    -1,
                    "sid.sdk.ui.base_components.elements.ShowContent.<anonymous> (InfoCard.kt:148)"
                )
            }
            // k_2.O is the base modifier that every size, padding and alignment chain below starts
            // from; it is kept again as localModifier.
            val modifier = androidx.compose.ui.k_2.O
            val defaultSize = SizeKt.f(modifier, 0.0f, 1, null)
            val padding = AppDimens.cardPadding
            // cardPadding fills three of the padding slots and the endPadding field fills the
            // third slot, so one side of the card body can differ from the rest.
            val paddingModifier = PaddingKt.l(defaultSize, padding, padding, endPadding, padding)
            // The fields are copied into locals once, and the rest of the body reads only these
            // copies.
            val isClickable = this.isClickable
            val title = this.title
            val subtitle = this.subtitle
            val status = this.status
            val click = this.click
            val value = this.value
            val expanded = this.expanded
            val color = this.color
            val desc = this.desc
            val arrangement = Arrangement.a
            val verticalArrangementSpaced = arrangement.f()
            val align = e_2.a.l()
            val localModifier = modifier
            // Outer column policy from the vertical arrangement f() and the horizontal alignment
            // l(), with flags 0.
            val columnMeasurePolicy = b1_2.b(verticalArrangementSpaced, align, composer, 0)
            // Setup pattern repeated for every column, row and box below: a composite index from
            // f_2.a, the scope from s(), the modifier passed through ComposedModifierKt.f and the
            // factory from ComposeUiNode.S.a(), then K(), then O(factory) when h() is true or t()
            // otherwise.
            val compositeIndex = androidx.compose.runtime.f_2.a(composer, 0)
            val compositionScope = composer.s()
            val finalModifier = ComposedModifierKt.f(composer, paddingModifier)
            val onMeasureFactory = ComposeUiNode.S.a()
            // f_2.c() runs only when l() returns null, and it comes before K() so that check
            // happens ahead of any node work.
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(onMeasureFactory)
            } else {
                composer.t()
            }
            // Updater.c pairs the measure policy with S.e(), the scope with S.g() and, after the
            // key check, the modifier with S.f(); the same order is used for every node here.
            val mainColumnComposer = Updater.a(composer)
            Updater.c(mainColumnComposer, columnMeasurePolicy, ComposeUiNode.S.e())
            Updater.c(mainColumnComposer, compositionScope, ComposeUiNode.S.g())
            val compositeKeyAction = ComposeUiNode.S.b()
            // updateCompositeKeyHash runs when h() is true or F() returns something other than
            // compositeIndex; when neither holds, the step is skipped.
            if (mainColumnComposer.h() || mainColumnComposer.F() != compositeIndex) {
                ComposeNodeHelper.updateCompositeKeyHash(compositeIndex, mainColumnComposer, compositeIndex, compositeKeyAction)
            }
            Updater.c(mainColumnComposer, finalModifier, ComposeUiNode.S.f())
            val columnBoxScope = d1_2.a
            // The row chain starts with a minimum of AppDimens.contentMinSize, and SizeKt.d is
            // applied to the result.
            val rowSizeModifier = SizeKt.d(
                SizeKt.k(localModifier, AppDimens.contentMinSize, 0.0f, 2, null),
                0.0f,
                1,
                null
            )
            // c1_2.b puts the row modifier in the column scope d1_2.a with factor 1.0f and false.
            val rowModifier = c1_2.b(columnBoxScope, rowSizeModifier, 1.0f, false, 2, null)
            // Row policy from arrangement b() and alignment e_2.a.k(), with flags 6.
            val rowMeasurePolicy = androidx.compose.foundation.layout.i_2.a(arrangement.b(), e_2.a.k(), composer, 6)
            val rowIndex = androidx.compose.runtime.f_2.a(composer, 0)
            val rowCompositionScope = composer.s()
            val rowFinalModifier = ComposedModifierKt.f(composer, rowModifier)
            val rowOnMeasureFactory = ComposeUiNode.S.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(rowOnMeasureFactory)
            } else {
                composer.t()
            }
            val rowComposer = Updater.a(composer)
            Updater.c(rowComposer, rowMeasurePolicy, ComposeUiNode.S.e())
            Updater.c(rowComposer, rowCompositionScope, ComposeUiNode.S.g())
            val rowKeyAction = ComposeUiNode.S.b()
            if (rowComposer.h() || rowComposer.F() != rowIndex) {
                ComposeNodeHelper.updateCompositeKeyHash(rowIndex, rowComposer, rowIndex, rowKeyAction)
            }
            Updater.c(rowComposer, rowFinalModifier, ComposeUiNode.S.f())
            // The first inner column uses alignment i() and arrangement f(), unlike the outer
            // column's l().
            val boxCompositionInstance = androidx.compose.foundation.layout.k_2.a
            val horizontalAlignment = e_2.a.i()
            val startVerticalArrangement = arrangement.f()
            val intrinsicMeasureModifier = SizeKt.h(localModifier, 0.0f, 1, null)
            // The first inner column is sized by SizeKt.h and then by IntrinsicKt.a with
            // IntrinsicSize.Max.
            val fillModifier = IntrinsicKt.a(intrinsicMeasureModifier, IntrinsicSize.Max)
            val columnMeasurePolicy1 = b1_2.b(
                startVerticalArrangement,
                horizontalAlignment,
                composer,
                54
            )
            val compositeIndex1 = androidx.compose.runtime.f_2.a(composer, 0)
            val compositionScope1 = composer.s()
            val finalModifier1 = ComposedModifierKt.f(composer, fillModifier)
            val onMeasureFactory1 = ComposeUiNode.S.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(onMeasureFactory1)
            } else {
                composer.t()
            }
            val mainColumnComposer1 = Updater.a(composer)
            Updater.c(mainColumnComposer1, columnMeasurePolicy1, ComposeUiNode.S.e())
            Updater.c(mainColumnComposer1, compositionScope1, ComposeUiNode.S.g())
            val compositeKeyAction1 = ComposeUiNode.S.b()
            if (mainColumnComposer1.h() || mainColumnComposer1.F() != compositeIndex1) {
                ComposeNodeHelper.updateCompositeKeyHash(
                    compositeIndex1,
                    mainColumnComposer1,
                    compositeIndex1,
                    compositeKeyAction1
                )
            }
            Updater.c(mainColumnComposer1, finalModifier1, ComposeUiNode.S.f())
            // The subtitle block needs a non-null, non-blank subtitle; isBlank counts
            // whitespace-only text such as "   " as absent, so no empty box is built.
            composer.D(277759672)
            if (subtitle != null && !subtitle.isBlank()) {
                val subtitleSizeModifier = SizeKt.k(
                    localModifier,
                    AppDimens.subtitleMinSize,
                    0.0f,
                    2,
                    null
                )
                // The subtitle box has a minimum of subtitleMinSize, smallSpacing in the fourth
                // padding slot with mask 7, and columnBoxScope.a with factor 1.0f.
                val subtitleModifier = columnBoxScope.a(
                    PaddingKt.m(
                        subtitleSizeModifier,
                        0.0f,
                        0.0f,
                        0.0f,
                        AppDimens.smallSpacing,
                        7,
                        null
                    ),
                    1.0f,
                    false
                )
                val boxNoPadding = false
                val boxAlignment = e_2.a.o()
                // A box policy from alignment o() with the flag false; the value and title boxes
                // below use the same pair.
                val boxMeasurePolicy = BoxKt.g(boxAlignment, boxNoPadding)
                val boxIndex = androidx.compose.runtime.f_2.a(composer, 0)
                val boxCompositionScope = composer.s()
                val boxFinalModifier = ComposedModifierKt.f(composer, subtitleModifier)
                val boxOnMeasureFactory = ComposeUiNode.S.a()
                if (composer.l() == null) {
                    androidx.compose.runtime.f_2.c()
                }
                composer.K()
                if (composer.h()) {
                    composer.O(boxOnMeasureFactory)
                } else {
                    composer.t()
                }
                val boxComposer = Updater.a(composer)
                Updater.c(boxComposer, boxMeasurePolicy, ComposeUiNode.S.e())
                Updater.c(boxComposer, boxCompositionScope, ComposeUiNode.S.g())
                val boxKeyAction = ComposeUiNode.S.b()
                if (boxComposer.h() || boxComposer.F() != boxIndex) {
                    ComposeNodeHelper.updateCompositeKeyHash(boxIndex, boxComposer, boxIndex, boxKeyAction)
                }
                Updater.c(boxComposer, boxFinalModifier, ComposeUiNode.S.f())
                // The subtitle text is placed in its box through BoxScopeInstance with alignment
                // e_2.a.h().
                val subtitleAlignment = BoxScopeInstance.a.g(localModifier, e_2.a.h())
                val subtitleBoxVal = expanded.value
                // A null click becomes NoOpClickHandler.instance, so the text always receives a
                // non-null handler.
                val subtitleClickHandler = click ?: NoOpClickHandler.instance
                // The subtitle color comes from ColorProvider.subtitleTextColor, and
                // expanded.value is read at this point, so a new expanded value reaches this text
                // on the next pass.
                InfoCardTextCollection.OfferMediumTitleText(
                    subtitle,
                    subtitleAlignment,
                    null,
                    ColorProvider.subtitleTextColor(o1_2.b, composer),
                    subtitleBoxVal,
                    subtitleClickHandler,
                    composer,
                    0,
                    4
                )
                composer.w()
            }
            // The value image state lookup below comes after this X(), outside the subtitle's D()
            // group, so it runs whether or not a subtitle is shown.
            composer.X()
            // The state is keyed by value. If Y(value) is true, or F() returns the i_2.a.a()
            // sentinel, a new false state from a3_2.i is stored with u(); otherwise the stored one
            // is reused. On the first pass F() gives the sentinel, so the state starts false.
            val titleBoxRemembered = composer.Y(value)
            var titleBoxState = composer.F()
            val shouldCreateTitleState = titleBoxRemembered || titleBoxState == androidx.compose.runtime.i_2.a.a()
            if (shouldCreateTitleState) {
                val newState = androidx.compose.runtime.a3_2.i(false, null, 2, null)
                composer.u(newState)
                titleBoxState = newState
            }
            // This unchecked cast relies on the slot holding the state from a3_2.i created above.
            val valueImageState = titleBoxState as e1_2<Boolean>
            composer.D(772545553)
            // The value image and its spacer need a non-blank value while valueImageState is still
            // false; once that state is true, both are left out on later passes.
            if (value != null && !value.isBlank() && !valueImageState.value) {
                val spacingHeight = AppDimens.smallSpacing
                val heightModifier = SizeKt.y(localModifier, spacingHeight)
                // Spacer of height smallSpacing before the value image box, with flags 6.
                androidx.compose.foundation.layout.k1_2.a(heightModifier, composer, 6)
                val titleBoxBottomPadding = AppDimens.smallSpacing
                // The value box has a minimum of subtitleMinSize and smallSpacing in the fourth
                // padding slot with mask 7, but unlike the subtitle box it gets no
                // columnBoxScope.a factor.
                val finalTitleModifier = PaddingKt.m(
                    SizeKt.k(localModifier, AppDimens.subtitleMinSize, 0.0f, 2, null),
                    0.0f,
                    0.0f,
                    0.0f,
                    titleBoxBottomPadding,
                    7,
                    null
                )
                val titleBoxNoPadding = false
                val titleBoxAlignment = e_2.a.o()
                val titleBoxMeasurePolicy = BoxKt.g(titleBoxAlignment, titleBoxNoPadding)
                val titleBoxIndex = androidx.compose.runtime.f_2.a(composer, 0)
                val titleBoxCompositionScope = composer.s()
                val titleBoxFinalModifier = ComposedModifierKt.f(composer, finalTitleModifier)
                val titleBoxOnMeasureFactory = ComposeUiNode.S.a()
                if (composer.l() == null) {
                    androidx.compose.runtime.f_2.c()
                }
                composer.K()
                if (composer.h()) {
                    composer.O(titleBoxOnMeasureFactory)
                } else {
                    composer.t()
                }
                val titleBoxComposer = Updater.a(composer)
                Updater.c(titleBoxComposer, titleBoxMeasurePolicy, ComposeUiNode.S.e())
                Updater.c(titleBoxComposer, titleBoxCompositionScope, ComposeUiNode.S.g())
                val titleBoxKeyAction = ComposeUiNode.S.b()
                if (titleBoxComposer.h() || titleBoxComposer.F() != titleBoxIndex) {
                    ComposeNodeHelper.updateCompositeKeyHash(
                        titleBoxIndex,
                        titleBoxComposer,
                        titleBoxIndex,
                        titleBoxKeyAction
                    )
                }
                Updater.c(titleBoxComposer, titleBoxFinalModifier, ComposeUiNode.S.f())
                // The image size is set by SizeKt.i with AppDimens.iconSize, and e_2.a.e() sets
                // its alignment inside the box.
                val imageSizeModifier = SizeKt.i(localModifier, AppDimens.iconSize)
                val imageAlignment = e_2.a.e()
                val imageSizedModifier = BoxScopeInstance.a.g(imageSizeModifier, imageAlignment)
                // The handler is keyed by valueImageState. An ErrorStateSetter wrapping that same
                // state is built on the first pass, or when Y(valueImageState) is true, and reused
                // otherwise, so the loader and the condition above share one state.
                val shouldUpdateImageHandler = composer.Y(valueImageState)
                var imageHandler = composer.F()
                val shouldCreateNewHandler = shouldUpdateImageHandler || imageHandler == androidx.compose.runtime.i_2.a.a()
                if (shouldCreateNewHandler) {
                    imageHandler = ErrorStateSetter(valueImageState)
                    composer.u(imageHandler)
                }
                // value is the image source, subtitle the second argument, the stored handler the
                // ninth and color the thirteenth; the other optional slots are null or zero.
                CachedImageLoader.AsyncImageWithCache(
                    value,
                    subtitle,
                    imageSizedModifier,
                    null,
                    null,
                    null,
                    null,
                    null,
                    imageHandler as Function1<Any?, Unit>,
                    null,
                    null,
                    0.0f,
                    color,
                    0,
                    composer,
                    0,
                    0,
                    12024
                )
                composer.w()
            }
            composer.X()
            // This w() is the counterpart of the first inner column's K(), so the title column
            // built below is its sibling inside the row.
            composer.w()
            composer.D(772546222)
            // The title block needs a non-blank title; the subtitle, value image and title blocks
            // do not depend on each other.
            if (title != null && !title.isBlank()) {
                // The second padding slot is titleTopSpacing when a subtitle is shown and
                // compactSpacing otherwise; for example, a subtitle of "  " gives compactSpacing.
                val bottomPadding = if (subtitle != null && !subtitle.isBlank()) {
                    AppDimens.titleTopSpacing
                } else {
                    AppDimens.compactSpacing
                }
                // The value 13 is the mask argument of PaddingKt.m; the status padding passes the
                // same value.
                val startPadding = 13
                val titleSizeModifier = SizeKt.h(
                    PaddingKt.m(
                        localModifier,
                        0.0f,
                        bottomPadding,
                        0.0f,
                        0.0f,
                        startPadding,
                        null
                    ),
                    0.0f,
                    1,
                    null
                )
                val titleColumnVerticalArrangement = arrangement.f()
                val titleColumnAlignment = e_2.a.l()
                val titleColumnMeasurePolicy = b1_2.b(
                    titleColumnVerticalArrangement,
                    titleColumnAlignment,
                    composer,
                    0
                )
                val titleColumnIndex = androidx.compose.runtime.f_2.a(composer, 0)
                val titleColumnCompositionScope = composer.s()
                val titleColumnFinalModifier = ComposedModifierKt.f(composer, titleSizeModifier)
                val titleColumnOnMeasureFactory = ComposeUiNode.S.a()
                if (composer.l() == null) {
                    androidx.compose.runtime.f_2.c()
                }
                composer.K()
                if (composer.h()) {
                    composer.O(titleColumnOnMeasureFactory)
                } else {
                    composer.t()
                }
                val titleColumnComposer = Updater.a(composer)
                Updater.c(titleColumnComposer, titleColumnMeasurePolicy, ComposeUiNode.S.e())
                Updater.c(
                    titleColumnComposer,
                    titleColumnCompositionScope,
                    ComposeUiNode.S.g()
                )
                val titleColumnKeyAction = ComposeUiNode.S.b()
                if (titleColumnComposer.h() || titleColumnComposer.F() != titleColumnIndex) {
                    ComposeNodeHelper.updateCompositeKeyHash(
                        titleColumnIndex,
                        titleColumnComposer,
                        titleColumnIndex,
                        titleColumnKeyAction
                    )
                }
                Updater.c(
                    titleColumnComposer,
                    titleColumnFinalModifier,
                    ComposeUiNode.S.f()
                )
                // The title box has a minimum of titleMinSize and columnBoxScope.a with factor
                // 1.0f, as the subtitle box does.
                val titleBoxSizeModifier = SizeKt.k(localModifier, AppDimens.titleMinSize, 0.0f, 2, null)
                val titleBoxNoPadding2 = false
                val titleBoxWeightModifier = columnBoxScope.a(
                    titleBoxSizeModifier,
                    1.0f,
                    titleBoxNoPadding2
                )
                val titleTextAlignment = e_2.a.o()
                val titleTextMeasurePolicy = BoxKt.g(titleTextAlignment, false)
                val titleTextIndex = androidx.compose.runtime.f_2.a(composer, 0)
                val titleTextCompositionScope = composer.s()
                val titleTextFinalModifier = ComposedModifierKt.f(composer, titleBoxWeightModifier)
                val titleTextOnMeasureFactory = ComposeUiNode.S.a()
                if (composer.l() == null) {
                    androidx.compose.runtime.f_2.c()
                }
                composer.K()
                if (composer.h()) {
                    composer.O(titleTextOnMeasureFactory)
                } else {
                    composer.t()
                }
                val titleTextComposer = Updater.a(composer)
                Updater.c(titleTextComposer, titleTextMeasurePolicy, ComposeUiNode.S.e())
                Updater.c(
                    titleTextComposer,
                    titleTextCompositionScope,
                    ComposeUiNode.S.g()
                )
                val titleTextKeyAction = ComposeUiNode.S.b()
                if (titleTextComposer.h() || titleTextComposer.F() != titleTextIndex) {
                    ComposeNodeHelper.updateCompositeKeyHash(
                        titleTextIndex,
                        titleTextComposer,
                        titleTextIndex,
                        titleTextKeyAction
                    )
                }
                Updater.c(
                    titleTextComposer,
                    titleTextFinalModifier,
                    ComposeUiNode.S.f()
                )
                val titleTextBoxScope = BoxScopeInstance.a
                val titleTextValue = title
                // The title text gets localModifier rather than the box modifier, plus
                // expanded.value and the same handler fallback as the subtitle.
                InfoCardTextCollection.InfoCardTitleType2Text(
                    titleTextValue,
                    localModifier,
                    expanded.value,
                    click ?: NoOpClickHandler.instance,
                    composer,
                    48,
                    0
                )
                composer.w()
                // The desc image state is keyed by title, not by desc: a new false state is stored
                // when Y(title) is true or on the first pass, and desc plays no part in that
                // check.
                val stateRemembered = composer.Y(title)
                var state = composer.F()
                val shouldCreateState = stateRemembered || state == androidx.compose.runtime.i_2.a.a()
                if (shouldCreateState) {
                    val newState = androidx.compose.runtime.a3_2.i(false, null, 2, null)
                    composer.u(newState)
                    state = newState
                }
                val titleStateVal = state as e1_2<Boolean>
                composer.D(772546902)
                // The spacer and desc image need non-blank desc text and a false titleStateVal
                // before desc is passed to the loader.
                if (desc != null && !desc.isBlank() && !titleStateVal.value) {
                    // Spacer of height smallSpacing before the desc image, with flags 6.
                    val spacerHeight = AppDimens.smallSpacing
                    val titleActiveHeightModifier = SizeKt.y(localModifier, spacerHeight)
                    androidx.compose.foundation.layout.k1_2.a(
                        titleActiveHeightModifier,
                        composer,
                        6
                    )
                    // The desc image is placed directly with columnBoxScope.c, iconSize and
                    // alignment i(), without a box node of its own.
                    val imageAlignmentModifier = columnBoxScope.c(
                        SizeKt.i(localModifier, AppDimens.iconSize),
                        e_2.a.i()
                    )
                    // Same reuse rule as the value image handler, here with a
                    // TitleErrorStateSetter wrapping titleStateVal, so the loader and the desc
                    // condition share one state.
                    val imageHandlerRemembered = composer.Y(titleStateVal)
                    var imageHandler = composer.F()
                    val shouldUseExistingImageHandler = imageHandlerRemembered || imageHandler == androidx.compose.runtime.i_2.a.a()
                    if (shouldUseExistingImageHandler) {
                        imageHandler = TitleErrorStateSetter(titleStateVal)
                        composer.u(imageHandler)
                    }
                    // desc is the image source and title the second argument; the other slots
                    // match the value image call.
                    CachedImageLoader.AsyncImageWithCache(
                        desc,
                        title,
                        imageAlignmentModifier,
                        null,
                        null,
                        null,
                        null,
                        null,
                        imageHandler as Function1<Any?, Unit>,
                        null,
                        null,
                        0.0f,
                        color,
                        0,
                        composer,
                        0,
                        0,
                        12024
                    )
                }
                composer.X()
                // This w() is the counterpart of the title column's K().
                composer.w()
            }
            composer.X()
            composer.D(-1669329786)
            // The status block needs a non-blank status; it adds no node setup of its own and
            // passes its modifier straight to InfoCardValueText.
            if (status != null && !status.isBlank()) {
                // Lowercasing with Locale.ROOT makes the comparison ignore letter case without
                // depending on the device locale; a status written in capitals still equals the
                // fixed lowercase text.
                val statusLowercase = status.lowercase(Locale.ROOT)
                val isOzhidaetOplatu = statusLowercase == "ожидает оплаты"
                // The matching status takes ColorProvider.pendingPaymentStatusColor; any other
                // status takes a color picked by theme in the else branch.
                val textColor = if (isOzhidaetOplatu) {
                    composer.D(772547508)
                    val pendingPaymentColor = ColorProvider.pendingPaymentStatusColor(o1_2.b, composer)
                    composer.X()
                    pendingPaymentColor
                } else {
                    composer.D(772547561)
                    val isComposed = ComposeUtils.checkComposition(o1_2.b, "<this>", composer, -2114749826)
                    if (isComposed) {
                        androidx.compose.runtime.k_2.P(
                            -2114749826,
                            8,
                            -1,
                            "sid.sdk.ui.design_system.<get-DescriptionInfoCard> (Colors.kt:100)"
                        )
                    }
                    // isDarkTheme chooses between two fixed color constants, and q1_2.d turns the
                    // chosen one into the text color.
                    val darkMode = ThemeColorMode.isDarkTheme(composer)
                    val textColorValue = q1_2.d(if (darkMode) 4287269772L else 4285166195L)
                    if (androidx.compose.runtime.k_2.H()) {
                        androidx.compose.runtime.k_2.O()
                    }
                    composer.X()
                    composer.X()
                    textColorValue
                }
                val isExpandedValue = expanded.value
                val clickHandler = click ?: NoOpClickHandler.instance
                val statusBoxPadding = 13
                // The second padding slot of the status is smallSpacing after a non-blank title
                // and compactSpacing when there is no title, so the gap follows what sits above
                // it.
                val titleStartPadding = if (title != null && !title.isBlank()) {
                    AppDimens.smallSpacing
                } else {
                    AppDimens.compactSpacing
                }
                // The status has a minimum of statusMinSize; 13 is passed as the mask, as in the
                // title padding.
                val statusSizeModifier = PaddingKt.m(
                    SizeKt.k(localModifier, AppDimens.statusMinSize, 0.0f, 2, null),
                    0.0f,
                    titleStartPadding,
                    0.0f,
                    0.0f,
                    statusBoxPadding,
                    null
                )
                // Both trailing integer arguments of InfoCardValueText are zero.
                val stateChanged = 0
                val stateChangedRepeated = 0
                // The status text gets the computed color, expanded.value and the same
                // NoOpClickHandler fallback as the other texts.
                InfoCardTextCollection.InfoCardValueText(
                    status,
                    statusSizeModifier,
                    textColor,
                    isExpandedValue,
                    clickHandler,
                    composer,
                    stateChangedRepeated,
                    stateChanged
                )
            }
            composer.X()
            // This w() is the counterpart of the row's K(), so the click indicator below is placed
            // in the outer column after the row.
            composer.w()
            // Called on every pass with columnBoxScope and isClickable; any decision based on
            // isClickable is made inside ClickIndicator.
            ClickIndicator.ShowClickIndicatorIfClickable(
                columnBoxScope,
                isClickable,
                null,
                0L,
                0.0f,
                composer,
                6,
                14
            )
            // This w() is the counterpart of the outer column's K() and is the last node call of
            // the body.
            composer.w()
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        }
    }
}
