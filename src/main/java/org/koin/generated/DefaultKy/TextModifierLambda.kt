/*
 * Holds the arguments of a DsDescriptionText call and replays them when invoked with a Composer,
 * setting the lowest bit of the stored changed flags; the changed argument passed to invoke is
 * ignored.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class TextModifierLambda(
    private val `$value`: Int,
    private val `$changed`: Int,
    private val `$default`: Int,
    private val `$modifier`: Modifier,
    private val `$text`: String
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(`$composer`: Composer, changed: Int) {
        DsDescriptionText(
            `$value`,
            updateChangedFlags(`$changed` or 0x1),
            `$default`,
            `$composer`,
            `$modifier`,
            `$text`
        )
    }
}
