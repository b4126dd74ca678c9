/*
 * Re-runs ListSection with all captured arguments when invoked. The changed value passed in is
 * ignored. Instead, the saved flags get their lowest bit set before updateChangedFlags adjusts
 * them, while extraFlags pass through unchanged.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class StyledContentLambda(
    val theme: ListSectionData, val modifier: Modifier, val containerColor: Long, val contentColor: Long, val borderColor: Long, val shadowColor: Long, val textColor: Long, val content: (Composer, Int) -> Unit, val flags: Int, val extraFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ListSection(
            theme,
            modifier,
            containerColor,
            contentColor,
            borderColor,
            shadowColor,
            textColor,
            content,
            composer,
            updateChangedFlags(flags or 1),
            extraFlags
        )
    }
}
