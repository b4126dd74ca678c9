/*
 * Keeps a modifier and two change masks so that a later Composer call can rerun ElkLoadingContent
 * with them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ElkLoadingContentWrapper(
    private val modifier: Modifier,
    private val changed: Int,
    private val changed2: Int
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // The first mask gets its lowest bit set by or 1 before updateChangedFlags, and the second
        // is passed on as is.
        ElkLoadingContent(
            modifier,
            p1,
            updateChangedFlags(changed or 1),
            changed2
        )
    }
}
