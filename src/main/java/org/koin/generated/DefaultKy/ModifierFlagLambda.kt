/*
 * Compose restart callback for FlagIndicator. Each invoke repeats the call with the captured flag,
 * the modifier, the two color values and the defaults mask. It also passes the captured change
 * flags with the lowest bit set, through updateChangedFlags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ModifierFlagLambda(private val flag: Boolean, private val modifier: Modifier, private val firstColor: Long, private val secondColor: Long, private val changed: Int, private val defaults: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        FlagIndicator(flag, modifier, firstColor, secondColor, composer, updateChangedFlags(changed or 1), defaults)
    }
}
