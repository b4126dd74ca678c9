/*
 * Holds the ten arguments of one ProfileImage call together with its two flag words. Each invoke
 * with a Composer repeats that call with exactly those stored values.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ComposeTextLambda(
    private val text: String?,
    private val modifier: Modifier,
    private val fontSize: Float,
    private val contentDescription: String?,
    private val lineHeight: Float,
    private val layout: androidx.compose.ui.layout.g_2,
    private val letterSpacing: Float,
    private val color: androidx.compose.ui.graphics.p1_2,
    private val fontStyle: Long,
    private val style: String?,
    private val flags: Int,
    private val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // Only the first flag word changes here: bit 1 is set and the result goes through
        // updateChangedFlags. The second word is passed as stored, and the Int argument is never
        // read.
        ProfileImage(text, modifier, fontSize, contentDescription, lineHeight, layout, letterSpacing, color, fontStyle, style, composer, updateChangedFlags(flags or 1), changedFlags)
    }
}
