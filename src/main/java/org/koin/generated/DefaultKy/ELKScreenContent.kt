/*
 * Holds the arguments of one showContent call and replays them when invoked with a composer. It
 * passes changedFlags with bit 1 set through t1_2.a. The Int p2 is never read, so every call
 * reuses the stored flags.
 */
package org.koin.generated.DefaultKy

class ELKScreenContent(
    val modifier: androidx.compose.ui.k_2,
    val state: BottomSheetConfig,
    val backgroundColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val iconColor: Long,
    val rippleColor: Long,
    val elevation: Float,
    val content: Function2<androidx.compose.runtime.i_2, Int, Unit>,
    val changedFlags: Int,
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        p1: androidx.compose.runtime.i_2,
        p2: Int
    ) {
        sid.sdk.ui.screens.compose.elk.root.showContent(
            modifier,
            state,
            backgroundColor,
            contentColor,
            borderColor,
            iconColor,
            rippleColor,
            elevation,
            content,
            p1,
            androidx.compose.runtime.t1_2.a(changedFlags or 1)
        )
    }
}
