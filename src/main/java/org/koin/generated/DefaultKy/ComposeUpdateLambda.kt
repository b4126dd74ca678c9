/*
 * Restart lambda that holds the eight callbacks, the modifier and both masks for WebViewWithClose,
 * and passes them back in the same order with the composer it receives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ComposeUpdateLambda(
    private val onSecondary: () -> Unit,
    private val modifier: Modifier,
    private val onTertiary: () -> Unit,
    private val onQuaternary: () -> Unit,
    private val onQuinary: () -> Unit,
    private val onInput: (String) -> Unit,
    private val onChange: (String) -> Unit,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit,
    private val changed: Int,
    private val defaultsChanged: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer:Composer,
        flags:Int) {
        // Bit 0 is set in the stored change mask before updateChangedFlags is applied;
        // defaultsChanged is passed on exactly as it was stored.
        WebViewWithClose(onSecondary, modifier, onTertiary, onQuaternary, onQuinary, onInput, onChange, onOpen, onClose, composer, updateChangedFlags(changed or 1), defaultsChanged)

    }
}
