/*
 * Restart lambda that calls UserInfoMiniShimmerType2 again with the background and modifier it
 * captured, the stored change mask with its lowest bit set, and the stored defaults mask.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal class ComposeLongLambda(
    private val changed: Int,
    private val defaultsChanged: Int,
    private val background: Color,
    private val modifier: Modifier,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer:Composer,
        flags:Int) {
        // The change mask comes from the captured value, not from the flags parameter.
        UserInfoMiniShimmerType2(updateChangedFlags(changed or 1), defaultsChanged, background, composer, modifier)

    }
}
