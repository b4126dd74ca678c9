/*
 * Calls TextComponents.coloredText again with the stored arguments and the given composer. Bit 0
 * is set on changed before it passes through t1_2.a.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class StringComposeLambda(
    val text: String,
    val modifier: androidx.compose.ui.k_2?,
    val formatArguments: Long,
    val changed: Int,
    val default: Int,
) : Lambda<Unit>(2), om.n_2<androidx.compose.runtime.i_2, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.i_2, force: Int) {
        TextComponents.coloredText(
            text, modifier, formatArguments, composer,
            androidx.compose.runtime.t1_2.a(changed or 1), default
        )
    }
}
