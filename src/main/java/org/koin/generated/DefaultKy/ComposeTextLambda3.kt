/*
 * Restart lambda that calls WebViewWithHeader again with the text, enabled state and both
 * callbacks it captured, plus the composer it receives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class ComposeTextLambda3(
    private val text: String,
    private val enabled: Boolean,
    private val onValueChange: (String) -> Unit,
    private val onSecondary: () -> Unit,
    private val changed: Int,
    private val defaultsChanged: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer:Composer,
        flags:Int) {
        // The change mask comes from the captured value with its lowest bit set, not from the
        // flags parameter.
        WebViewWithHeader(text, enabled, onValueChange, onSecondary, composer, updateChangedFlags(changed or 1), defaultsChanged)

    }
}
