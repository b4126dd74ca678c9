/*
 * Stores the arguments of an InfoCardType1ContentText call so a Composer can replay it, passing
 * the stored changed flags through updateChangedFlags with the lowest bit set.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class BubbleTextLambda(
    private val text: String?,
    private val modifier: Modifier,
    private val currentColor: Color,
    private val `$changed`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(`$composer`: Composer, changed: Int) {
        // The changed argument given to invoke is not used; only the captured flags reach the
        // call.
        InfoCardType1ContentText(
            text,
            modifier,
            currentColor,
            `$composer`,
            updateChangedFlags(`$changed` or 0x1),
            `$default`
        )
    }
}
