/*
 * Restart lambda that calls WebViewNavigationBar again with the callbacks, modifier and optional
 * left and right content it captured, so the bar is redrawn with the same arguments.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ComposeRecomposeLambda(
    private val onSecondary: () -> Unit,
    private val modifier: Modifier,
    private val onTertiary: () -> Unit,
    private val leftContent: (() -> Unit)?,
    private val rightContent: (String.() -> Unit)?,
    private val changed: Int,
    private val defaultsChanged: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer:Composer,
        flags:Int) {
        // The change mask is the stored value with bit 0 set, run through updateChangedFlags;
        // defaultsChanged is passed on unchanged.
        WebViewNavigationBar(onSecondary, modifier, onTertiary, leftContent, rightContent, composer,
            updateChangedFlags(changed or 1), defaultsChanged)

    }
}
