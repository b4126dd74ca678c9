/*
 * Text layout callback that discards every TextLayoutResult it receives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

object NoOpTextLayoutAltLambda : (TextLayoutResult) -> Unit {
    override fun invoke(p1: TextLayoutResult) {}
}
