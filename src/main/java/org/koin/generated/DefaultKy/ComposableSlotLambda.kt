/*
 * Keeps the arguments of one ItemDataButton.render call and repeats that call with whatever
 * composer invoke receives.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

/**
 * Restart lambda of [ItemDataButton]: recomposes it with the same arguments.
 */
class ComposableSlotLambda(
    val holder: ButtonData,
    val modifier: androidx.compose.ui.k_2,
    val color: Long,
    val content: (androidx.compose.runtime.i_2, Int) -> Unit,
    val changedFlags: Int,
    val defaultMask: Int,
) : Lambda<Unit>(2), (androidx.compose.runtime.i_2, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.i_2,
        changed: Int
    ) {
        // The incoming changed value is ignored: the stored changedFlags, with their lowest bit
        // set, and the stored defaultMask are passed on instead.
        ItemDataButton.render(
            holder,
            modifier,
            color,
            content,
            composer,
            androidx.compose.runtime.t1_2.a(changedFlags or 1),
            defaultMask
        )
    }
}
