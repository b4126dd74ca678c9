/*
 * Stateless callback that accepts an h0_2 value and discards it, returning Unit.
 */
package org.koin.generated.DefaultKy

// Signature: kotlin.jvm.functions.Function1
object TextResultIgnorer : Function1<androidx.compose.ui.text.h0_2, Unit> {
    override operator fun invoke(it: androidx.compose.ui.text.h0_2): Unit = Unit
}
