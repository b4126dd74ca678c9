/*
 * Restart callback for InfoCardLongShimmerType2 that replays the captured trigger and modifier
 * with the stored defaultMask, sets the lowest changed bit via changed or 1, and ignores the flags
 * given to invoke.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableCallLambda(
    private val changed: Int,
    private val defaultMask: Int,
    private val shimmerChangeTrigger: Long,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        InfoCardLongShimmerType2(
            shimmerChangeTrigger,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            defaultMask
        )
    }
}
