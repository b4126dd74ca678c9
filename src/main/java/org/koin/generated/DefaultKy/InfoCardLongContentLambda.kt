/*
 * Draws a long info card's column content in one of two layouts chosen by shouldExpand. When it is
 * true, onClick runs and showColumnWay draws the expanded layout; otherwise showRowWay draws the
 * compact one. Both receive the same card fields plus a flags value rebuilt from changedFlags.
 * Each branch sits in its own replaceable group, and the whole body is skipped when the flags and
 * the composer allow it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class InfoCardLongContentLambda(
    val onClick: Function0<Unit>,
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val text: String,
    val style: Click,
    val enabled: Boolean,
    val color: Color,
    val textColor: Color,
    val borderColor: Color,
    val background: Brush?,
    val content: Function1<String, Unit>?,
    val changedFlags: Int,
    val shouldExpand: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(thisContent: ColumnScope, composer: Composer, changed: Int) {
        if (changed and 0x51 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -946511845,
                    changed,
                    -1,
                    "sid.sdk.ui.base_components.elements.infocardlong.InfoCardLongType2.<anonymous> (InfoCardLongType2.kt:92)"
                )
            }
            // Reading shouldExpand.value here makes any change to it recompose this body and
            // switch branches.
            if (this.shouldExpand.value) {
                // The two branches use different group keys, so switching between them replaces
                // the group's slots instead of reusing them.
                composer.startReplaceableGroup(-639532253)
                // onClick is called during every composition of the expanded branch, before
                // showColumnWay, not in response to a tap.
                this.onClick.invoke()
                // The first argument moves bit ranges of changedFlags to the positions the callee
                // reads: for example, changedFlags shr 6 and 0xe takes bits 7 to 9 and places them
                // at bits 1 to 3, and each shl 9 term moves a three-bit range up by nine.
                showColumnWay(
                    (this.changedFlags shr 6 and 0xe) or (this.changedFlags shl 9 and 0x380000) or (this.changedFlags shl 9 and 0x1c00000) or (this.changedFlags shl 9 and 0xe000000),
                    0,
                    this.color,
                    this.textColor,
                    this.borderColor,
                    composer,
                    this.modifier,
                    this.background,
                    this.title,
                    this.subtitle,
                    this.text,
                    this.content,
                    this.style,
                    this.enabled,
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-639531853)
                // Here the ranges are moved differently: shl 6 and 0x1ff0000 moves bits 10 to 18
                // up to bits 16 to 24, and shl 21 and 0x70000000 moves bits 7 to 9 up to bits 28
                // to 30.
                showRowWay(
                    (this.changedFlags shl 6 and 0x1ff0000) or (this.changedFlags shl 21 and 0x70000000),
                    0,
                    this.color,
                    this.textColor,
                    this.borderColor,
                    composer,
                    this.modifier,
                    this.background,
                    this.title,
                    this.subtitle,
                    this.text,
                    this.content,
                    this.style,
                    this.enabled,
                )
                composer.endReplaceableGroup()
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
