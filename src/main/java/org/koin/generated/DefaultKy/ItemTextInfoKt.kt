/*
 * Renders ElkTextInfo as a column: a title when it is not blank, a spacer, then the HTML text
 * converted into an annotated string with bold, italic, underline, color and link styles. Each
 * link range also carries a "URL_TAG" annotation with its URL. A UrlClickHandler holding the
 * annotated text and the click callback is rebuilt only when either of them reports a change. The
 * dirty mask built first from changed and defaults decides whether the body is skipped. The
 * function ends by handing ItemTextInfoRestartLambda, with the resolved arguments, to the scope
 * from composer.m().
 */
@file:JvmName("ItemTextInfoKt")

package org.koin.generated.DefaultKy

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

/**
 * Shows an optional title and an optional HTML text in a column; links in the text are passed to [onClick].
 */
fun ItemTextInfo(
    data: ElkTextInfo,
    modifier: androidx.compose.ui.k_2?,
    onClick: Function1<*, *>?,
    parentComposer: androidx.compose.runtime.i_2,
    changed: Int,
    defaults: Int,
) {
    // dirty holds three parameter slots: data under mask 0xe, modifier under 0x70 and onClick
    // under 0x380. Bit 0 of changed is checked separately further down.
    val composer = parentComposer.j(-1539362688)
    var dirty: Int
    // Bit 0 of defaults marks data as defaulted and forces its slot to 6. Otherwise, when the
    // caller gave nothing under 0xe, composer.Y(data) picks 4 or 2. Example: changed 0, defaults 0
    // and Y true give dirty 4.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.Y(data)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Bit 1 of defaults marks the modifier as defaulted and sets 0x30. Otherwise its slot gets 32
    // or 16, but only when changed holds nothing under 0x70.
    val modifierDefaulted = defaults and 2
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.Y(modifier)) 32 else 16)
    }
    var currentOnClick = onClick
    // The onClick slot is filled only when changed holds nothing under 0x380. A defaulted onClick
    // (defaults bit 2) always counts as 128 without calling composer.H.
    if ((changed and 0x380) == 0) {
        val onClickChanged = if ((defaults and 4) == 0) {
            if (composer.H(onClick)) 256 else 128
        } else {
            128
        }
        dirty = dirty or onClickChanged
    }
    // Mask 0x2db keeps bit 0 plus each slot's value bits, and 146 is 2 | 16 | 128. The body is
    // skipped only when all three slots show exactly those values and composer.k() is true.
    // Example: changed 0 and defaults 0, with Y and H false, give dirty 146.
    if ((dirty and 0x2db) == 146 && composer.k()) {
        composer.P()
    } else {
        composer.I()
        // When bit 0 of changed is set and composer.R() is false, no defaults are filled in. A
        // defaulted onClick still has its slot bits cleared.
        if ((changed and 1) != 0 && !composer.R()) {
            composer.P()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else {
            // Fills in defaults: the modifier becomes k_2.O and onClick becomes
            // ItemTextInfoDefaults.onClick. Its slot is cleared because the caller's flags no
            // longer describe that value.
            if (modifierDefaulted != 0) {
                currentModifier = androidx.compose.ui.k_2.O
            }
            if ((defaults and 4) != 0) {
                val defaultOnClick = ItemTextInfoDefaults.onClick
                dirty = dirty and 0x380.inv()
                currentOnClick = defaultOnClick
            }
        }
        composer.x()
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(
                -1539362688, dirty, -1,
                "sid.sdk.ui.base_components.elements.ItemTextInfo (ItemTextInfo.kt:29)"
            )
        }
        // A null title becomes empty, so the isBlank checks below hide both the title and its
        // spacing.
        val title = data.title ?: ""
        val text = data.text
        composer.D(463097107)
        val description: androidx.compose.ui.text.c_2?
        if (text == null) {
            description = null
        } else {
            if (ColorGroupHelper.startColorGroup(androidx.compose.ui.graphics.o1_2.b, "<this>", composer, -197750538)) {
                androidx.compose.runtime.k_2.P(
                    -197750538, 8, -1,
                    "sid.sdk.ui.design_system.<get-SbGreen2> (Colors.kt:33)"
                )
            }
            // The link color is picked per theme from ThemeState.isDarkTheme and tints only
            // URLSpan ranges.
            val linkColor = androidx.compose.ui.graphics.q1_2.d(
                if (ThemeState.isDarkTheme(composer)) 4279537451L else 4280595006L
            )
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
            composer.X()
            // Converts the HTML text into styled text; links keep their URL under "URL_TAG"
            val builder = androidx.compose.ui.text.c_2.b_2(0, 1, null)
            val spanned: Spanned = u1.b_2.a(text, 63)
            // Trailing newlines from the parsed HTML are dropped before building, and spans are
            // read only over the kept length.
            val plainText = spanned.toString().trimEnd('\n')
            builder.h(plainText)
            val spans = spanned.getSpans(0, plainText.length, Any::class.java)
            // A span of any type other than the four handled below adds nothing.
            for (span in spans) {
                val spanStart = spanned.getSpanStart(span)
                val spanEnd = spanned.getSpanEnd(span)
                // Styles 1, 2 and 3 are the Typeface bold, italic and bold-italic values; each
                // gets its own span style over the same range, and any other style adds nothing.
                if (span is StyleSpan) {
                    val style = span.style
                    if (style != 1) {
                        if (style != 2) {
                            if (style == 3) {
                                builder.b(
                                    androidx.compose.ui.text.w_2(
                                        0L, 0L,
                                        androidx.compose.ui.text.font.w_2.b.a(),
                                        androidx.compose.ui.text.font.r_2.c(androidx.compose.ui.text.font.r_2.b.a()),
                                        null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65523,
                                        null
                                    ), spanStart, spanEnd
                                )
                            }
                        } else {
                            builder.b(
                                androidx.compose.ui.text.w_2(
                                    0L, 0L, null,
                                    androidx.compose.ui.text.font.r_2.c(androidx.compose.ui.text.font.r_2.b.a()),
                                    null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65527, null
                                ), spanStart, spanEnd
                            )
                        }
                    } else {
                        builder.b(
                            androidx.compose.ui.text.w_2(
                                0L, 0L, androidx.compose.ui.text.font.w_2.b.a(), null,
                                null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65531, null
                            ), spanStart, spanEnd
                        )
                    }
                } else if (span is UnderlineSpan) {
                    builder.b(
                        androidx.compose.ui.text.w_2(
                            0L, 0L, null, null, null, null, null, 0L, null, null,
                            null, 0L, androidx.compose.ui.text.style.j_2.b.d(), null, null, null, 61439, null
                        ), spanStart, spanEnd
                    )
                } else if (span is ForegroundColorSpan) {
                    // Keeps the span's own color, whereas links always get linkColor instead of
                    // any color from the HTML.
                    builder.b(
                        androidx.compose.ui.text.w_2(
                            androidx.compose.ui.graphics.q1_2.b(span.foregroundColor), 0L, null, null, null, null,
                            null, 0L, null, null, null, 0L, null, null, null, null, 65534, null
                        ), spanStart, spanEnd
                    )
                } else if (span is URLSpan) {
                    builder.b(
                        androidx.compose.ui.text.w_2(
                            linkColor, 0L, null, null, null, null, null, 0L, null, null, null,
                            0L, null, null, null, null, 65534, null
                        ), spanStart, spanEnd
                    )
                    // The "URL_TAG" annotation covers the same range as the link color, tying each
                    // URL to its visible text.
                    val url = span.url
                    builder.a("URL_TAG", url, spanStart, spanEnd)
                }
            }
            description = builder.k()
        }
        composer.X()
        // Covers the null-text case, so annotatedText is never null below.
        val annotatedText = description ?: androidx.compose.ui.text.c_2.b_2(0, 1, null).k()
        val measurePolicy = androidx.compose.foundation.layout.i_2.a(
            Arrangement.a.g(),
            androidx.compose.ui.e_2.a.k(), composer, 0
        )
        val compositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
        val localMap = composer.s()
        val materializedModifier = ComposedModifierKt.f(composer, currentModifier)
        val nodeCompanion = ComposeUiNode.S
        val nodeFactory = nodeCompanion.a()
        // The column node is created from nodeFactory only when composer.h() is true, otherwise
        // composer.t() is called. The updater then sets the measure policy, locals, key hash and
        // modifier in that order.
        if (composer.l() == null) {
            androidx.compose.runtime.f_2.c()
        }
        composer.K()
        if (composer.h()) {
            composer.O(nodeFactory)
        } else {
            composer.t()
        }
        val updater = Updater.a(composer)
        Updater.c(updater, measurePolicy, nodeCompanion.e())
        Updater.c(updater, localMap, nodeCompanion.g())
        val setCompositeKeyHash = nodeCompanion.b()
        // The key hash is written only when updater.h() is true or the value from updater.F()
        // differs from compositeKeyHash.
        if (updater.h() || updater.F() != compositeKeyHash) {
            CompositeKeyHashUpdater.update(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.c(updater, materializedModifier, nodeCompanion.f())
        val columnScope = androidx.compose.foundation.layout.k_2.a
        composer.D(-2035955910)
        if (!title.isBlank()) {
            TextComponents.titleText(
                title, null, null, AppColors.getTitleColor(androidx.compose.ui.graphics.o1_2.b, composer),
                false, null, composer, 0, 54
            )
        }
        composer.X()
        // Uses Dimens.spacingBetween only when both title and description are non-blank. For
        // example, title "A" with null text gives spacingNone.
        androidx.compose.foundation.layout.k1_2.a(
            SizeKt.i(
                androidx.compose.ui.k_2.O,
                if (!title.isBlank() && !annotatedText.isBlank()) Dimens.spacingBetween else Dimens.spacingNone
            ), composer,
            0
        )
        composer.D(463097440)
        if (!annotatedText.isBlank()) {
            if (ColorGroupHelper.startColorGroup(androidx.compose.ui.graphics.o1_2.b, "<this>", composer, 2115336590)) {
                androidx.compose.runtime.k_2.P(
                    2115336590, 8, -1,
                    "sid.sdk.ui.design_system.<get-Primary> (Colors.kt:41)"
                )
            }
            // The text color follows the theme, chosen the same way as linkColor.
            val textColor = if (ThemeState.isDarkTheme(composer)) {
                androidx.compose.ui.graphics.q1_2.d(4294967295L)
            } else {
                androidx.compose.ui.graphics.q1_2.d(4278716424L)
            }
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
            composer.X()
            // Rebuilds the handler when annotatedText or currentOnClick reports a change through
            // composer.Y, or when composer.F() returns i_2.a.a(). Otherwise the earlier handler is
            // passed again.
            val invalid = composer.Y(annotatedText) or composer.Y(currentOnClick)
            var clickHandler = composer.F()
            if (invalid || clickHandler == androidx.compose.runtime.i_2.a.a()) {
                clickHandler = UrlClickHandler(annotatedText, currentOnClick)
                composer.u(clickHandler)
            }
            // The link text receives the same annotatedText the handler was built with.
            TextComponents.linkText(
                annotatedText, null, textColor, false, null, clickHandler as Function1<*, *>,
                composer, 0, 26
            )
        }
        if (ColumnGroupHelper.endColumn(composer)) {
            androidx.compose.runtime.k_2.O()
        }
    }
    // When composer.m() is null, nothing is registered. Otherwise the restart lambda gets the
    // resolved modifier and onClick together with the original changed and defaults.
    val scope = composer.m() ?: return
    scope.a(ItemTextInfoRestartLambda(data, currentModifier, currentOnClick, changed, defaults))
}
