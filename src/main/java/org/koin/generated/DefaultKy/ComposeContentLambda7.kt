/*
 * Holds the arguments for a SliderSectionSimmer call so the composition can run that call again
 * with the same values. invoke forwards the composer and the captured flags with bit 0 set, and it
 * does not use the flags passed to invoke.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Перезапускает компоновку SliderSectionSimmer с захваченными параметрами
 */
internal class ComposeContentLambda7(
    weight: Float,
    changed: Int,
    index: Int,
    iconColor: Long,
    modifier: Modifier
) : Function2<Composer?, Int, Unit> {

    private val weight = weight

    private val changed = changed

    private val index = index

    private val iconColor = iconColor

    private val modifier = modifier

    override operator fun invoke(composer: Composer?, changedFlags: Int) {
        // updateChangedFlags is applied to the captured flags after bit 0 is set, not to
        // changedFlags.
        SliderSectionSimmer(weight, updateChangedFlags(changed or 1), index, iconColor, composer, modifier)
    }

}
