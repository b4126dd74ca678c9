/*
 * Keeps LoadingSsoGraph's arguments so that LoadingSsoGraph can be called again later through the
 * two-argument composer callback shape.
 */
package org.koin.generated.DefaultKy

class ComposableContentLambda5(
    val value: Long,
    val action: Function0<Unit>,
    val changed: Int,
    val defaults: Int,
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.i_2,
        force: Int,
    ) {
        // The force argument is ignored. The lowest bit of the stored changed is always set before
        // t1_2.a, and defaults passes through unchanged.
        LoadingSsoGraph(
            value,
            action,
            composer,
            androidx.compose.runtime.t1_2.a(changed or 1),
            defaults,
        )
    }
}
