/*
 * Keeps the arguments of a shimmer call so Compose can run it again on recomposition, calling
 * showShimmer with the same content, modifier, timestamp and default flags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer

internal class ComposeContentLambda10(
    private val content: InfoCardLongData,
    private val modifier: androidx.compose.ui.k_2,
    private val timestamp: Long,
    private val changed: Int,
    private val defaultFlags: Int
) : om.n_2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        composition: Int
    ) {
        // The stored changed mask has its lowest bit set before it is converted.
        showShimmer(
            content,
            modifier,
            timestamp,
            composer,
            androidx.compose.runtime.t1_2.a(changed or 1),
            defaultFlags
        )
    }
}
