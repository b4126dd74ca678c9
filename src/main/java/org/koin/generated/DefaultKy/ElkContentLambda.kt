/*
 * Holds the arguments of one showBottomSheet call so that the call can be repeated later with a
 * new composer; invoke passes the stored bottom-sheet config, state, modifier and default bits
 * back to showBottomSheet.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

public class ElkContentLambda(
    public val elkData: BottomSheetConfig,
    public val state: androidx.fragment.app.r_2,
    public val modifier: androidx.compose.ui.k_2,
    public val changed: Int,
    public val defaultBits: Int
) : Lambda<Unit>(2),
    Function2<androidx.compose.runtime.i_2, Int, Unit> {
    public override fun invoke(
        composer: androidx.compose.runtime.i_2,
        changedArg: Int
    ) {
        // Re-runs the composable with the captured arguments and the forced-recompose bit set
        showBottomSheet(elkData,state,modifier,composer,androidx.compose.runtime.t1_2.a(changed or 1),defaultBits)
    }
}
