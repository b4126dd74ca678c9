/*
 * Calls LoadingSsoScreen again with the captured Boolean state, passing the captured changed value
 * with bit 1 set through t1_2.a; the incoming flags are unused.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.i_2
import androidx.compose.runtime.j3_2
import androidx.compose.runtime.t1_2

internal class ShimmerPlaceholderLambda2(private val state: j3_2<Boolean>, private val changed: Int) :
    Function2<i_2?, Int, Unit> {
    override fun invoke(composer: i_2?, changedFlags: Int) {
        LoadingSsoScreen(state, composer, t1_2.a(changed or 1))
    }
}
