/*
 * Redraws the styled text with its stored arguments through TextComposables.styledText whenever
 * invoked, ignoring the incoming changedFlags.
 */
package org.koin.generated.DefaultKy

class OfferMediumShimmerWrapper(
    private val title: String,
    private val modifier: androidx.compose.ui.k_2,
    private val backgroundColor: Long,
    private val cornerRadius: Int,
    private val iconTint: Long,
    private val changed: Int,
    private val defaults: Int
) : om.n_2<androidx.compose.runtime.i_2, Int, Unit> {

    /**
     * The saved changed value goes through t1_2.a with bit 0 forced on: 4 becomes 5, while 5 stays
     * 5.
     */
    override fun invoke(composer: androidx.compose.runtime.i_2, changedFlags: Int) {
        TextComposables.styledText(
            title,
            modifier,
            backgroundColor,
            cornerRadius,
            iconTint,
            composer,
            androidx.compose.runtime.t1_2.a(changed or 1),
            defaults
        )
    }
}
