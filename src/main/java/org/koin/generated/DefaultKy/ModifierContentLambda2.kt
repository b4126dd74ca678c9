/*
 * Holds a modifier, a color and flags so that InfoCardLongShimmerType4 can be called later with
 * only a composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Обёртка, чтобы @Composable можно было сохранить как Function2.
 */
class ModifierContentLambda2(
    val changedFlags: Int,
    val defaultFlags: Int,
    val color: Long,
    val modifier: Modifier,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument is cast but ignored; changedFlags gets its lowest bit set before
        // updateChangedFlags, and defaultFlags passes unchanged.
        val composer = p1 as Composer
        (p2 as Number).toInt()
        InfoCardLongShimmerType4(
            modifier = modifier,
            color = color,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
            default = defaultFlags,
        )
        return Unit
    }
}
