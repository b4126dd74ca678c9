/*
 * Calls InfoCardLongShimmerType1 again with the captured modifier and count, passing the captured
 * changed value with bit 1 set through t1_2.a and ignoring the incoming flags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.i_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.k_2

internal class ShimmerPlaceholderLambda(
    private val modifier: k_2,
    private val changed: Int,
    private val count: Int,
) : Function2<i_2?, Int, Unit> {
    override fun invoke(composer: i_2?, changedFlags: Int) {
        InfoCardLongShimmerType1(modifier, composer, t1_2.a(changed or 1), count)
    }
}
