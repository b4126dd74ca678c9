/*
 * Captures every argument of one showRowWay call and replays it on each invoke, passing the
 * supplied p1 in the sixth position between the paddings and modifier.
 */
package org.koin.generated.DefaultKy

internal class ComposeContentLambda8(
    private val changed: Int,
    private val changed1: Int,
    private val paddingVertical: Long,
    private val paddingStart: Long,
    private val paddingEnd: Long,
    private val modifier: androidx.compose.ui.k_2,
    private val previewStyle: androidx.compose.ui.graphics.p1_2,
    private val type: String,
    private val description: String,
    private val textType: String,
    private val onClick: Function1<Any, Unit>,
    private val clickDirection: Type2,
    private val active: Boolean,
) : om.n_2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(p1: androidx.compose.runtime.i_2, p2: Int) {
        // Only the first flag word gets its lowest bit forced on, so 6 becomes 7; changed1 goes
        // through as stored, and p2 is never read.
        showRowWay(
            androidx.compose.runtime.t1_2.a(changed or 1),
            androidx.compose.runtime.t1_2.a(changed1),
            paddingVertical,
            paddingStart,
            paddingEnd,
            p1,
            modifier,
            previewStyle,
            type,
            description,
            textType,
            onClick,
            clickDirection,
            active
        )
    }
}
