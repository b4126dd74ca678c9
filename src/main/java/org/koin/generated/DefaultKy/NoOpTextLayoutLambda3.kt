/*
 * Text layout callback that accepts an h0_2 value and does nothing with it.
 */
package org.koin.generated.DefaultKy

object NoOpTextLayoutLambda3 : (androidx.compose.ui.text.h0_2) -> Unit {
    override fun invoke(value: androidx.compose.ui.text.h0_2) = Unit
}
