/*
 * Holds the arguments for UserInfoPhoneText so that the composable can be run again later with
 * whatever Composer is passed in.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ListItemContent(
    private val text: String,
    private val modifier: Modifier,
    private val color: Long,
    private val phoneFontSize: Int,
    private val fontSize: Int,
    private val fontWeight: Int
) : Function2<Composer, Int, Unit> {

    // Re-runs the phone text composable with the captured arguments and change flags
    override operator fun invoke(p: Composer, q: Int) {
        // Arguments are passed by position: the field named fontSize, with its lowest bit set,
        // becomes the change-flag mask, and fontWeight fills the last parameter after the
        // Composer.
        UserInfoPhoneText(
            text,
            modifier,
            color,
            phoneFontSize,
            p,
            updateChangedFlags(fontSize or 1),
            fontWeight,
        )
    }
}
