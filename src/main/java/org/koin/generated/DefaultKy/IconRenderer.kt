package org.koin.generated.DefaultKy

/**
 * Recomposition callback that calls the divider composable again with the captured arguments.
 */
class IconRenderer(
    val iconSizeTwoComponentSize: Float,
    val flags: Int,
    val flags2: Int,
    val color: Long,
    val modifier: androidx.compose.ui.k_2
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.i_2,
        changed: Int
    ) {
        // flags has its lowest bit forced on before going to t1_2.a. flags2 passes unchanged, and
        // composer comes before modifier.
        ElementDivider(iconSizeTwoComponentSize, androidx.compose.runtime.t1_2.a(flags or 1), flags2, color, composer, modifier)
    }
}
