/*
 * Holds the arguments of one infoCardLong call so that it can be repeated with a new composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ELKBottomSheetLambda(
    val state: InfoCardLongData,
    val content: Function2<*, *, *>,
    val modifier: Modifier,
    val background: Long,
    val contentColor: Long,
    val accentColor: Long,
    val borderColor: Long,
    val bits: Int,
    val mask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // bits gets bit 0 set before updateChangedFlags, mask passes through as stored, and the
        // changed value given to invoke is ignored.
        infoCardLong(
            state,
            content,
            modifier,
            background,
            contentColor,
            accentColor,
            borderColor,
            composer,
            updateChangedFlags(bits or 1),
            mask
        )
    }
}
