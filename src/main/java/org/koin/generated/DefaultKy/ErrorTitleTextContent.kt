/*
 * Stores the arguments of one TextCollection.ErrorTitleText call so it can be replayed later with
 * a new composer. invoke sets bit 0 of the stored changed flags, passes the result through t1_2.a,
 * and forwards the stored defaults unchanged.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ErrorTitleTextContent(
    val text         : String,
    val modifier     : androidx.compose.ui.k_2?,
    val textAlign    : Int,
    val overflow     : Int,
    val color        : Long,
    val changed      : Int,
    val defaults     : Int
) : Lambda<Unit>(2), Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.i_2, changedParam: Int) {
        TextCollection.ErrorTitleText(
            text,
            modifier,
            textAlign,
            overflow,
            color,
            composer,
            androidx.compose.runtime.t1_2.a(changed or 1),
            defaults
        )
    }
}
