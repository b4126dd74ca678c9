/*
 * Accepts a value of type h0_2 and returns without doing anything.
 */
package org.koin.generated.DefaultKy

object TextResultLambda : Function1<androidx.compose.ui.text.h0_2, Unit> {
    override fun invoke(it: androidx.compose.ui.text.h0_2) {
    }
}
