/*
 * Stores the arguments of one ListSectionTitle call and repeats that call on each invoke, passing
 * p1 through and ignoring p2.
 */
package org.koin.generated.DefaultKy

internal class ComposableCallLambda2(
    private val label: String,
    private val modifier: androidx.compose.ui.k_2,
    private val textColor: Long,
    private val changed: Int,
    private val defaults: Int,
) : om.n_2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(p1: androidx.compose.runtime.i_2, p2: Int) {
        // The changed flags get their lowest bit set, so 4 becomes 5.
        ListSectionTitle(
            label,
            modifier,
            textColor,
            p1,
            androidx.compose.runtime.t1_2.a(changed or 1),
            defaults
        )
    }
}
