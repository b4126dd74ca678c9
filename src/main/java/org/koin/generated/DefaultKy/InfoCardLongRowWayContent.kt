/*
 * Captures every argument of InfoCardLong.showRowWay so that a later (Composer, Int) call can
 * rerun it with the same values and the Composer it is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.p1_2

class InfoCardLongRowWayContent(
    private val changed: Int,
    private val changed2: Int,
    private val value1: Long,
    private val value2: Long,
    private val value3: Long,
    private val modifier: Modifier,
    private val color: p1_2,
    private val text1: String,
    private val text2: String,
    private val text3: String,
    private val onClick: (String) -> Unit,
    private val click: InfoCardClick,
    private val clickable: Boolean
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // Only the first mask is ORed with 1 before updateChangedFlags, so changed 6 becomes 7.
        // The Composer is passed between the three Longs and the modifier.
        InfoCardLong.showRowWay(
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed2),
            value1,
            value2,
            value3,
            p1,
            modifier,
            color,
            text1,
            text2,
            text3,
            onClick,
            click,
            clickable
        )
    }
}
