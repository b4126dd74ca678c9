/*
 * Lets ItemDataButtonBlockText be called as a function of a Composer and flags, with its text,
 * modifier, color and mask captured in advance. The incoming flags are unused and are replaced by
 * the stored changed value with its lowest bit set.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

public class ComposeLabelLambda(
    private val text: String,
    private val modifier: Modifier,
    private val color: Long,
    private val changed: Int,
    private val mask: Int
) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, flags: Int): Unit = ItemDataButtonBlockText(text,
            modifier, color, composer, updateChangedFlags(changed or 1), mask)
}
