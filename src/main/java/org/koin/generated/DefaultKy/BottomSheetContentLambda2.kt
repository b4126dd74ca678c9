/*
 * When invoked with a Composer, it calls ElkSheetBody again with the captured row scope and
 * content, passing the stored flags with their lowest bit set through updateChangedFlags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class BottomSheetContentLambda2(
    val rowScope: RowScope,
    val sheetContent: Click,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, restartCount: Int) {
        ElkSheetBody(rowScope, sheetContent, composer, updateChangedFlags(changedFlags or 1))
    }
}
