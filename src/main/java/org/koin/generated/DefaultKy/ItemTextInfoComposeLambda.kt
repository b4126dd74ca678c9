/*
 * Calls ElkPhoneBlockComponent.phoneBlock again with the stored arguments and the given composer.
 * The changed flags get bit 0 set and pass through t1_2.a, while the default flags pass through
 * unchanged.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ItemTextInfoComposeLambda(
    val data: ELKPhoneBlockData,
    val modifier: androidx.compose.ui.k_2?,
    val formatArguments: Long,
    val content: om.n_2<androidx.compose.runtime.i_2, Int, Unit>?,
    val changed: Int,
    val default: Int,
) : Lambda<Unit>(2), om.n_2<androidx.compose.runtime.i_2, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.i_2, force: Int) {
        ElkPhoneBlockComponent.phoneBlock(
            data, modifier, formatArguments, content, composer,
            androidx.compose.runtime.t1_2.a(changed or 1), default
        )
    }
}
